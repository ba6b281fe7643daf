package com.selrevik.video.fragment

import account.UserManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.MedalItem
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.Source
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.download.DownloadFragment
import com.selrevik.video.fragment.download.EpDownloadFragment
import com.selrevik.video.fragment.history.HistoryFragment
import com.selrevik.video.fragment.home.ChannelFragment
import com.selrevik.video.fragment.home.RecommendFragment
import com.selrevik.video.fragment.home.UserProfileFragment
import com.selrevik.video.fragment.home.VideoFilterFragment
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.view.dialog.MedalDialog
import com.selrevik.video.viewmodel.PlayerViewModel
import config.PathHolder
import directions.ChannelDirections
import download.DownloadStore
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import playback.PlayRecord
import playback.PlayRecordStore

@RunWith(RobolectricTestRunner::class)
class PagesTest {
    private val shows = listOf(Series("s1", "Dune", 1), Series("s2", "Heat", 1))
    private val server = BackendServer().start().apply {
        shows.forEach { s -> addShow(s, listOf(Episode(1, s.idCode, "E1")), listOf(PlayInfo(1, listOf(Source("HD", "http://127.0.0.1/1.mp4"))))) }
        channels[Channel(1, "Films")] = listOf("s2")
        channels[Channel(2, "Series")] = listOf("s1")
        System.setProperty(PathHolder.BASE_URL, baseUrl)
    }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private val host = NavHostFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    @After
    fun stop() {
        UserManager.logout()
        server.stop()
    }

    private fun open(start: Int, args: Bundle? = null): NavController = host.navController.apply {
        graph = createGraph(100, HOME) {
            fragment<RecommendFragment>(HOME)
            fragment<VideoFilterFragment>(VIDEO)
            fragment<UserProfileFragment>(PROFILE)
            fragment<EpDownloadFragment>(EP_DOWNLOAD)
            fragment<DownloadFragment>(DOWNLOAD)
            fragment<HistoryFragment>(HISTORY)
            fragment<ChannelFragment>(CHANNEL)
            action(R.id.action_global_channel) { destinationId = CHANNEL }
            action(R.id.action_global_download) { destinationId = DOWNLOAD }
        }
        if (start != HOME) navigate(start, args)
        settle()
    }

    private fun settle(until: () -> Boolean = { false }) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (it > 20 && until()) return
            Thread.sleep(10)
        }
    }

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    private fun list() = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun homeListsTheChannelsShowsAndOpensTheChannelPage() {
        val nav = open(HOME)
        settle { (host.childFragmentManager.primaryNavigationFragment as RecommendFragment).viewModel().shows[1]?.value?.isNotEmpty() == true }
        val home = host.childFragmentManager.primaryNavigationFragment as RecommendFragment
        val page = (home.binding.viewPager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
        assertEquals(listOf("Heat"), page.texts())

        nav.navigate(ChannelDirections(null, "HOME_RECOMMEND", 2))
        settle { list().childCount > 0 }
        assertEquals(listOf("Dune"), list().texts())
    }

    @Test
    fun theVideoTabListsTheShowsAndATapPlaysOne() {
        open(VIDEO)
        assertEquals(listOf("Dune", "Heat"), list().texts())
        list().getChildAt(1).performClick()
        val player = ViewModelProvider(activity)[PlayerViewModel::class.java]
        settle { player.currentSource.value != null }
        assertEquals("s2", player.series.value!!.idCode)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // room for the medal dialog's level grid
    fun profileAsksToLogInThenShowsTheMedalsAndTheDialogWearsOne() = runBlocking {
        server.medals += Medal(7, "Fan", type = 0, curLevel = 1, medalDefines = listOf(MedalItem(1, requirement = "Watch 1"), MedalItem(2, requirement = "Watch 10")))
        open(PROFILE)
        assertTrue(ShadowDialog.getLatestDialog() is EmailLoginSheetDialog)

        ServiceHolder.userApi.sendCode("ann@example.com")
        UserManager.register("ann@example.com", server.codeSentTo("ann@example.com")!!, "pw")
        settle { list().childCount > 0 }
        list().getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MedalDialog
        settle()
        assertEquals("Watch 1", dialog.binding.tvMedalRequirement.text.toString())
        dialog.binding.recyclerView.getChildAt(1).performClick()
        assertEquals("Watch 10", dialog.binding.tvMedalRequirement.text.toString())
        assertEquals(1, dialog.selectedIndex)

        dialog.binding.tvMedalWear.performClick()
        settle { dialog.binding.tvMedalWear.text == "Remove" }
        assertEquals("Remove", dialog.binding.tvMedalWear.text)
        dialog.binding.tvMedalWear.performClick()
        settle { dialog.binding.tvMedalWear.text == "Wear" }
        assertEquals("Wear", dialog.binding.tvMedalWear.text)
    }

    @Test
    fun aSeriesDownloadsListItsEpisodesAndFallBackToAllDownloads() {
        DownloadStore.instance.save(Episode(3, "s1", "E3"))
        val nav = open(EP_DOWNLOAD, bundleOf("seriesIdCode" to "s1"))
        assertEquals(listOf("E3"), list().texts())

        nav.navigate(EP_DOWNLOAD, bundleOf("seriesIdCode" to "s2"))
        settle { nav.currentDestination?.id == DOWNLOAD && list().childCount > 0 }
        assertEquals(listOf("Dune"), list().texts())
    }

    @Test
    fun historyListsWhatWasPlayed() {
        PlayRecordStore.instance.save(PlayRecord("s1", 1, "Dune", "E1", 1000, 60000, 1L))
        open(HISTORY)
        assertEquals(listOf("Dune E1"), list().texts())
    }

    private companion object {
        const val HOME = 1
        const val VIDEO = 2
        const val PROFILE = 3
        const val EP_DOWNLOAD = 4
        const val DOWNLOAD = 5
        const val HISTORY = 6
        const val CHANNEL = 7
    }
}
