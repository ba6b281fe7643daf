/*
 * Stand-in for the UPnP casting library's com.bzdoo.candy.upnp.UpnpService (not served by any registry here):
 * the casting service and the TV renderers it reaches. Search finds the renderers given in `network`; the
 * controller of a renderer keeps its play state, position, duration and volume as a TV would, the position
 * advancing with the clock while it plays.
 */
package com.bzdoo.candy.upnp

import android.os.SystemClock

class UpnpService {

    var started = false
        private set

    fun start() {
        started = true
    }

    /** The renderers on the network that answer a search; empty before `start`. */
    fun search(): List<RemoteDevice> = if (started) network.toList() else emptyList()

    /** One controller per renderer, so its state lasts as long as the renderer does. */
    fun controller(device: RemoteDevice): Controller =
        controllers.getOrPut(device.udnId.orEmpty()) { Controller(device) }

    class Controller(val device: RemoteDevice) {

        /** Declaration order is read by ordinal (UpnpControlLayout): keep it. */
        enum class PlayState {
            IDLE, STARTING, SEARCHING, CONNECTING, PLAYING, PAUSED, STOPPED, INVALID, ERROR, DISCONNECTED, INTERRUPTED
        }

        var state = PlayState.IDLE
            private set
        var uri: String? = null
            private set
        /** Milliseconds; 0 while unknown. */
        var duration = 0
            private set
        var volume = 30
            private set
        val minVolume = 0
        val maxVolume = 100

        private var basePosition = 0
        private var since = 0L

        /** Milliseconds played, moving on while the renderer plays and stopping at the end. */
        val position: Int
            get() {
                if (state != PlayState.PLAYING) return basePosition
                val now = basePosition + (SystemClock.elapsedRealtime() - since).toInt()
                if (duration in 1..now) {
                    basePosition = duration
                    state = PlayState.STOPPED
                    return duration
                }
                return now
            }

        fun play(uri: String, duration: Int, position: Int) {
            this.uri = uri
            this.duration = duration
            state = PlayState.CONNECTING
            basePosition = position.coerceIn(0, if (duration > 0) duration else Int.MAX_VALUE)
            resume()
        }

        fun pause() {
            if (state == PlayState.PLAYING) {
                basePosition = position
                state = PlayState.PAUSED
            }
        }

        fun resume() {
            if (uri != null && state != PlayState.PLAYING) {
                since = SystemClock.elapsedRealtime()
                state = PlayState.PLAYING
            }
        }

        fun seek(position: Int) {
            if (!isActive(state, false)) return
            basePosition = position.coerceIn(0, if (duration > 0) duration else Int.MAX_VALUE)
            since = SystemClock.elapsedRealtime()
        }

        fun setVolume(volume: Int) {
            this.volume = volume.coerceIn(minVolume, maxVolume)
        }

        fun stop() {
            basePosition = 0
            uri = null
            state = PlayState.STOPPED
        }

        companion object {
            /** Playing or paused; with `connecting` a renderer still connecting counts too. */
            @JvmStatic
            fun isActive(state: PlayState?, connecting: Boolean): Boolean =
                state == PlayState.PLAYING || state == PlayState.PAUSED || (connecting && state == PlayState.CONNECTING)
        }
    }

    companion object {
        /** The renderers a search finds (the TVs on this stand-in's network). */
        @JvmField
        val network = mutableListOf<RemoteDevice>()

        private val controllers = HashMap<String, Controller>()
    }
}
