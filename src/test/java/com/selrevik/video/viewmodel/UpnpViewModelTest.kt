/*
 * Walks UpnpViewModel through a whole cast session against one renderer placed in
 * UpnpService.network: search, select, the position clock, pause, seek, reaching the end, volume
 * and stop. CastSession holds the series, episode and URL to cast, and the saved PlayRecord gives
 * the starting position. Playback time moves as the main looper is advanced with idleFor, so three
 * seconds of idling move a playing position by 3,000 ms. At the end, a new UpnpViewModel inside a
 * fresh UpnpPanelDialog picks the same renderer again and plays.
 */
package com.selrevik.video.viewmodel

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.bzdoo.candy.upnp.UpnpService.Controller.PlayState
import com.selrevik.video.activity.detail.UpnpPanelDialog
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series
import config.CastDeviceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.CastState
import playback.PlayRecord
import playback.PlayRecordStore
import upnp.CastSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpnpViewModelTest {

    private val tv = RemoteDevice("uuid:tv-1", "Living room TV")

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun castFindsTheRendererPlaysPausesSeeksStopsAndRemembersIt() {
        // The network list is shared static state, so it is cleared first to hold exactly the one
        // TV.
        UpnpService.network.clear()
        UpnpService.network += tv
        val episode = Episode(7, "s1", "E7")
        CastSession.series = Series("s1", "Show", 1)
        CastSession.episode = episode
        CastSession.url = "http://127.0.0.1/s1/7.mp4"
        // the cast starts where the play record left the episode
        PlayRecordStore.instance.save(PlayRecord("s1", 7, "Show", "E7", 60_000, 600_000, 1L))
        val vm = UpnpViewModel()
        vm.mediaDuration = 600_000

        // Before start and search no device is chosen, so playOnDevice returns false.
        assertFalse(vm.playOnDevice(false))
        vm.start()
        vm.search()
        assertEquals(listOf(tv), vm.devices().value)

        // Choosing the device starts playback at once, mirrors the state into CastState and stores
        // the device name.
        vm.selectedDevice().value = tv
        assertEquals(PlayState.PLAYING, vm.playState.value)
        assertEquals(PlayState.PLAYING, CastState.current)
        assertTrue(vm.isCasting(false))
        assertEquals("Living room TV", CastDeviceStore.selectedName())
        idle(3)
        // The record's 60,000 ms plus the 3 s idled gives 63,000.
        assertEquals(63_000, vm.position.value)

        vm.pause()
        idle(2)
        assertEquals(PlayState.PAUSED, vm.playState.value)
        // While paused, the two idle seconds add nothing.
        assertEquals(63_000, vm.position.value)
        vm.seekBy(-15)
        // seekBy counts in seconds: 63,000 − 15,000 = 48,000.
        assertEquals(48_000, vm.position.value)
        // Seeks to one second before the 600,000 ms duration, so resuming and idling 2 s runs past
        // the end.
        vm.seekTo(599_000)
        vm.resume()
        idle(2)
        // the renderer stops at the end of the media
        assertEquals(PlayState.STOPPED, vm.playState.value)
        assertEquals(600_000, vm.position.value)

        vm.adjustVolume(true, 0.1f)
        // Raising by 0.1 is expected to leave GestureState's current volume at 40.
        assertEquals(40, upnp.GestureState.currentVolume)

        vm.stopCast()
        assertFalse(vm.isCasting(false))
        assertNull(CastDeviceStore.selectedName())

        // the next cast panel finds the renderer and takes the remembered one again, without asking
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The Material theme is set before setup() so that the panel's Material views can inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val next = UpnpViewModel()
        UpnpPanelDialog(controller.setup().get(), next).show()
        idle(1)
        assertEquals(tv, next.selectedDevice().value)
        assertEquals(PlayState.PLAYING, next.playState.value)
    }
}
