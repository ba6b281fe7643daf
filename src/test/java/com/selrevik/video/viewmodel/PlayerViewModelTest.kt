/*
 * Drives PlayerViewModel against a BackendServer seeded with one series of two episodes, each with
 * a single HD source. Loading a series fills the episode and source state, then picks the first
 * episode or the one passed in. awaitMain waits on those values because the loads finish on the
 * main looper after network calls. The second test saves a play record and reads it back through
 * queryPlaybackRecord.
 */
package com.selrevik.video.viewmodel

import android.os.Looper
import backend.BackendServer
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.Source
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import config.PathHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitMain
import org.robolectric.Shadows.shadowOf
import upnp.CastSession

@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {

    private val show = Series("s1", "Show", 1)
    private val eps = listOf(Episode(1, "s1", "E1"), Episode(2, "s1", "E2"))
    private val server = BackendServer().start().apply {
        // Each episode's source URL ends in its id, so the URL shows which episode is playing.
        addShow(show, eps, eps.map { PlayInfo(it.id, listOf(Source("HD", "http://127.0.0.1/s1/${it.id}.mp4"))) })
        System.setProperty(PathHolder.BASE_URL, baseUrl)
    }
    private val vm = PlayerViewModel()

    @After
    fun stop() = server.stop()

    @Test
    fun loadPlaysTheEpisodeNextStopsAtTheLastAndAFailureLeavesNothing() {
        vm.loadVideo("s1", null, Page(PageType.NONE))
        awaitMain { vm.currentSource.value != null }
        assertEquals(eps, vm.episodes.value)
        assertEquals(eps[0], vm.playingEpisode.value)
        assertEquals("http://127.0.0.1/s1/1.mp4", vm.currentSource.value!!.url)
        // Loading also hands the chosen URL to CastSession for casting.
        assertEquals("http://127.0.0.1/s1/1.mp4", CastSession.url)

        vm.nextEpisode()
        awaitMain { vm.playingEpisode.value == eps[1] }
        assertEquals("http://127.0.0.1/s1/2.mp4", vm.currentSource.value!!.url)
        // Calling nextEpisode on the last episode leaves currentEpisode on the second episode.
        vm.nextEpisode()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(eps[1], vm.currentEpisode.value)

        // An unknown series id brings a feedback notice and empties the lists and the current
        // source, instead of keeping the previous show.
        vm.loadVideo("unknown", null, Page(PageType.NONE))
        awaitMain { vm.feedbackNotice.value != null }
        assertEquals(emptyList<Episode>(), vm.episodes.value)
        assertEquals(emptyList<Source>(), vm.sources.value)
        assertNull(vm.currentSource.value)
    }

    @Test
    fun aPlayRecordIsSavedAndReadBack() {
        // Passing eps[1] starts playback at the second episode instead of the first.
        vm.loadVideo("s1", eps[1], Page(PageType.NONE))
        awaitMain { vm.playingEpisode.value != null }
        // Position of 30 s in a 10 min episode, both in milliseconds.
        vm.savePlayRecord(30_000, 600_000)
        val record = runBlocking { vm.queryPlaybackRecord(show, eps[1]).first() }
        assertEquals(30_000, record.position)
        assertEquals("Show", record.seriesTitle)
    }
}
