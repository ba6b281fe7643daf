/*
 * Robolectric tests of MainActivity's tab pages and the pages they navigate to. serve() starts a
 * BackendServer seeded with 45 one-episode series and two channels, and points PathHolder.BASE_URL
 * at it. The activity is then built from a field initializer, so the server exists first. settle()
 * pumps the main looper until a condition holds, and page() walks the nested navigation hosts down
 * to the fragment on screen, which the helpers query for its RecyclerView rows. The tests cover
 * the home channels and their login-guarded actions, paging with a failed page and a retry,
 * medals, the profile bar, and the download and history lists.
 */
package com.selrevik.video.fragment

import account.UserManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.journeyapps.barcodescanner.CaptureActivity
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.activity.SettingActivity
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.MedalItem
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.Source
import com.selrevik.video.databinding.FooterPagingBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.HomeHolderPage
import com.selrevik.video.fragment.home.RecommendFragment
import com.selrevik.video.fragment.home.UserProfileFragment
import com.selrevik.video.fragment.home.VideoFilterFragment
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.view.dialog.MedalDialog
import config.PathHolder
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

/** The tab pages and the pages they open, through MainActivity and its tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // room for the medal dialog's level grid
class PagesTest {
    /**
     * A var so one test can stop the server and serve a replacement on the same port.
     */
    private var server = serve()
    /**
     * Every call seeds the same shows and channels, so a server restarted on the old port answers
     * exactly like the first one.
     */
    private fun serve(port: Int = 0) = BackendServer(port = port).start().apply {
        (listOf(Series("s1", "Dune", 1), Series("s2", "Heat", 1)) + (3..45).map { Series("s$it", "Show $it", 1) }).forEach { s ->
            addShow(s, listOf(Episode(1, s.idCode, "E1")), listOf(PlayInfo(1, listOf(Source("HD", "http://127.0.0.1:1/v.mp4")))))
        }
        // Channel "Films" holds only s2, so the home page's first list shows just "Heat".
        channels[Channel(1, "Films")] = listOf("s2")
        channels[Channel(2, "Series")] = listOf("s1")
        System.setProperty(PathHolder.BASE_URL, baseUrl)
    }
    /**
     * Declared after server, so the base URL is already set when the activity is set up.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun stop() {
        // Its collectors of the app-wide flows end with it, so none is left for the next test.
        controller.pause().stop().destroy()
        UserManager.logout()
        server.stop()
    }

    /**
     * Up to 500 rounds of idling and 10 ms sleeps; the last call runs outside runCatching, so a
     * persistent exception or a false result fails the test.
     */
    private fun settle(until: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // An exception from a view or fragment that is not there yet counts as false, and a
            // predicate such as performClick() is retried until a listener handles it.
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(10)
        }
        assertTrue("timed out", until())
    }

    /**
     * The NavController of the HomeHolderPage shown at the view pager's current position.
     */
    private fun nav() = (activity.findPageFragment(activity.supportFragmentManager, activity.binding.viewPager.currentItem) as HomeHolderPage).getNavController()

    /**
     * Resolves two levels of primaryNavigationFragment below the resumed HomeHolderPage to reach
     * the destination fragment on screen.
     */
    private fun page(): Fragment = activity.supportFragmentManager.fragments.filterIsInstance<HomeHolderPage>()
        .first { it.isResumed }.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun home() = page() as RecommendFragment

    private fun list() = page().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The rows' texts; the paging footer is no TextView. */
    private fun RecyclerView.texts() = (0 until childCount).mapNotNull { (getChildAt(it) as? TextView)?.text?.toString() }

    /**
     * Requests a code, then registers with the code the server recorded for that address, which
     * leaves the user logged in.
     */
    private fun logIn() = runBlocking {
        ServiceHolder.userApi.sendCode("ann@example.com")
        UserManager.register("ann@example.com", server.codeSentTo("ann@example.com")!!, "pw")
    }

    @Test
    fun homeListsTheChannelsShowsAndItsActionsOpenTheirPagesAskingLoginForHistoryAndDownloads() {
        // The first child of home's pager is a list whose first child is the channel's own
        // RecyclerView of shows.
        settle { ((home().binding.viewPager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView).texts() == listOf("Heat") }
        home().binding.ivHistory.performClick()
        // Logged out, history opens the login sheet and navigation stays on home.
        assertTrue(ShadowDialog.getLatestDialog() is EmailLoginSheetDialog)
        assertEquals(R.id.nav_home, nav().currentDestination!!.id)

        home().binding.etSearch.performClick()
        settle { list().texts() == listOf("Heat") }
        nav().navigateUp()
        logIn()
        // Once logged in, the click is retried until the history action handles it.
        settle { home().binding.ivHistory.performClick() }
        assertEquals(R.id.history, nav().currentDestination!!.id)
        nav().navigateUp()
        settle { home().binding.ivDownload.performClick() }
        assertEquals(R.id.download, nav().currentDestination!!.id)
    }

    @Test
    fun theVideoTabLoadsPageAfterPageRetriesAFailedOneAndATapPlaysAShow() {
        activity.binding.navView.selectedItemId = R.id.nav_menu_video
        // The first loads fill 40 items before the end of the list is reached.
        settle { (page() as VideoFilterFragment).pagingAdapter().itemCount == 40 }
        val adapter = (page() as VideoFilterFragment).pagingAdapter()
        assertEquals(listOf("Dune", "Heat", "Show 3"), list().texts().take(3))

        // The old port is kept so the restarted server sits at the base URL the app already uses.
        val port = Uri.parse(server.baseUrl).port
        server.stop()
        // The paging footer is the last laid-out child; its data binding exposes the error, retry
        // and end views.
        val footer = { DataBindingUtil.getBinding<FooterPagingBinding>(list().getChildAt(list().childCount - 1))!! }
        val toEnd = { list().scrollToPosition(list().adapter!!.itemCount - 1) }
        // Scrolling to the end asks for the next page, which fails with the server down, so the
        // footer shows its error view.
        settle { toEnd(); footer().errorView.isShown }
        server = serve(port)
        footer().retryView.performClick()
        settle { toEnd(); list().texts().last() == "Show 45" }
        // Dune, Heat and Show 3 to Show 20 fill the first 20 slots, so dropping them leaves Show
        // 21 to Show 45 from the retried load.
        assertEquals((21..45).map { "Show $it" }, adapter.snapshot().drop(20).map { it!!.showTitle })

        // The footer is the last child, so the one before it is the "Show 45" row, and tapping it
        // sets the player's series to s45.
        list().getChildAt(list().childCount - 2).performClick()
        settle { activity.playerViewModel.series.value?.idCode == "s45" }
    }

    @Test
    fun profileAsksToLogInThenShowsTheMedalsWhoseDialogSelectsLevelsAndWearsThem() {
        // A medal with two levels, currently at level 1; the dialog grid shows one cell per level.
        server.medals += Medal(7, "Fan", curLevel = 1, medalDefines = listOf(MedalItem(1, requirement = "Watch 1"), MedalItem(2, requirement = "Watch 10")))
        activity.binding.navView.selectedItemId = R.id.nav_menu_profile
        // Opening the profile tab while logged out shows the login sheet first.
        settle { ShadowDialog.getLatestDialog() is EmailLoginSheetDialog }
        logIn()
        settle { list().childCount > 0 }
        list().getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MedalDialog
        settle { dialog.binding.recyclerView.childCount == 2 }
        assertEquals("Watch 1", dialog.binding.tvMedalRequirement.text.toString())
        // Tapping the second level switches the requirement text and the selected index.
        dialog.binding.recyclerView.getChildAt(1).performClick()
        assertEquals("Watch 10", dialog.binding.tvMedalRequirement.text.toString())
        assertEquals(1, dialog.selectedIndex)

        // Each tap toggles the wear state through the server, and the label flips once the answer
        // is applied.
        dialog.binding.tvMedalWear.performClick()
        settle { dialog.binding.tvMedalWear.text == "摘下" }
        dialog.binding.tvMedalWear.performClick()
        settle { dialog.binding.tvMedalWear.text == "佩戴" }
    }

    @Test
    fun profileTopBarStartsTheScanAndOpensTheSettings() {
        activity.binding.navView.selectedItemId = R.id.nav_menu_profile
        settle { page() is UserProfileFragment }
        page().requireView().findViewById<View>(R.id.iv_scan).performClick()
        // The scan button starts the barcode CaptureActivity for a result.
        assertEquals(CaptureActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        page().requireView().findViewById<View>(R.id.tv_setting).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSeriesDownloadsListItsEpisodesAndFallBackToAllDownloadsAndHistoryListsWhatWasPlayed() {
        // A download saved only for s1 and a play record only for s2.
        DownloadStore.instance.save(Episode(3, "s1", "E3"))
        PlayRecordStore.instance.save(PlayRecord("s2", 1, "Heat", "E1", 1000, 60000, 1L))
        settle { page() is RecommendFragment }
        nav().navigate(R.id.action_global_epDownload, bundleOf("seriesIdCode" to "s1"))
        settle { list().texts() == listOf("E3") }

        // s2 has no downloads, so navigation falls back to the all-downloads page, which lists the
        // series with downloads, Dune.
        nav().navigate(R.id.action_global_epDownload, bundleOf("seriesIdCode" to "s2"))
        settle { nav().currentDestination!!.id == R.id.download && list().texts() == listOf("Dune") }
        nav().navigate(R.id.action_history)
        // The history row joins the record's show title and episode name.
        settle { list().texts() == listOf("Heat E1") }
    }
}
