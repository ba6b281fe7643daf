package com.selrevik.video.viewmodel

import upnp.GestureState
import upnp.PanelViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.bzdoo.candy.upnp.UpnpService.Controller
import com.bzdoo.candy.upnp.UpnpService.Controller.PlayState
import com.selrevik.video.bean.parcel.Episode
import config.CastDeviceStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import playback.CastState
import playback.PlayRecordStore
import upnp.CastSession
import kotlin.math.roundToInt

/**
 * Casting to a TV: the renderers a search finds, the one selected (remembered through CastDeviceStore), and the
 * renderer's play state and position, read every second while a cast runs. Positions and durations are in
 * milliseconds; seekBy takes seconds.
 */
class UpnpViewModel : ViewModel(), PanelViewModel {

    private val service = UpnpService()
    private var controller: Controller? = null
    private var castEpisode: Episode? = null
    private var polling: Job? = null

    val playState = MutableLiveData(PlayState.IDLE)
    val position = MutableLiveData(0)
    private val devices = MutableLiveData<List<RemoteDevice>>()
    private val selectedDevice = MutableLiveData<RemoteDevice>()
    private val panelOpen = MutableLiveData(0)

    /** The last known position of the cast episode. */
    var currentPosition = 0

    /** The duration of the media as the local player knows it. */
    var mediaDuration = 0

    val remoteDuration: Int get() = controller?.duration ?: 0

    // Choosing a renderer remembers it and casts the player's media on it.
    private val selectObserver = Observer<RemoteDevice> { device ->
        if (device != null && device != controller?.device) {
            CastDeviceStore.select(device)
            controller?.stop()
            controller = null
            playOnDevice(true)
        }
    }

    init {
        selectedDevice.observeForever(selectObserver)
    }

    /**
     * Plays the player's media on the selected renderer, when a cast runs or `force` asks for it; false when
     * nothing was cast, so the caller plays locally.
     */
    fun playOnDevice(force: Boolean): Boolean {
        val device = selectedDevice.value ?: return false
        val url = CastSession.url ?: return false
        if (controller == null && !force) return false
        val c = service.controller(device)
        controller = c
        val episode = CastSession.episode
        val start = if (episode == castEpisode) currentPosition
        else PlayRecordStore.instance.query(CastSession.series?.idCode, episode?.id)?.position ?: 0
        castEpisode = episode
        update(PlayState.CONNECTING)
        c.play(url, mediaDuration, start)
        polling?.cancel()
        polling = viewModelScope.launch {
            while (true) {
                refresh()
                delay(1000)
            }
        }
        return true
    }

    fun isCasting(playing: Boolean): Boolean =
        controller != null && (!playing || Controller.isActive(playState.value, false))

    fun isUpnpActive(playing: Boolean) = isCasting(playing)

    override fun start() {
        service.start()
        if (controller == null) update(PlayState.STARTING)
    }

    override fun search() {
        if (controller == null) update(PlayState.SEARCHING)
        devices.value = service.search()
    }

    override fun seekTo(position: Int) {
        controller?.seek(position)
        currentPosition = position
        refresh()
    }

    fun seekBy(seconds: Int) {
        seekTo((currentPosition + seconds * 1000).coerceAtLeast(0))
    }

    override fun pause() {
        controller?.pause()
        refresh()
    }

    override fun resume() {
        controller?.resume()
        refresh()
    }

    override fun adjustVolume(up: Boolean, amount: Float) {
        val c = controller ?: return
        val step = (c.maxVolume * amount).roundToInt().coerceAtLeast(1)
        c.setVolume(c.volume + if (up) step else -step)
        refresh()
    }

    /** Stops the renderer and ends the cast; the device stays remembered for the next one. */
    fun stopCast() {
        polling?.cancel()
        controller?.stop()
        refresh()
        controller = null
        castEpisode = null
        CastDeviceStore.select(null)
        selectedDevice.value = null
    }

    private fun refresh() {
        val c = controller ?: return
        currentPosition = c.position
        position.value = currentPosition
        GestureState.currentVolume = c.volume
        GestureState.minVolume = c.minVolume
        GestureState.maxVolume = c.maxVolume
        update(c.state)
    }

    private fun update(state: PlayState) {
        CastState.current = state
        if (playState.value != state) playState.value = state
    }

    override fun duration() = remoteDuration
    override fun fallbackDuration() = mediaDuration
    override fun playState(): LiveData<PlayState> = playState
    override fun progress(): LiveData<Int> = position
    override fun devices(): LiveData<List<RemoteDevice>> = devices
    override fun selectedDevice() = selectedDevice
    override fun panelOpen(): LiveData<Int> = panelOpen
    override fun onDialogStart() {
        panelOpen.value = (panelOpen.value ?: 0) + 1
    }

    override fun onDialogStop() {
        panelOpen.value = (panelOpen.value ?: 1) - 1
    }

    override fun playingEpisode() = CastSession.series to CastSession.episode
    override fun currentPosition() = currentPosition

    override fun onCleared() {
        selectedDevice.removeObserver(selectObserver)
    }
}
