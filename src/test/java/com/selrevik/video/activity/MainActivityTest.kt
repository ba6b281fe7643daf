/*
 * Drives MainActivity end to end against a local BackendServer that serves one series, s1, of 120
 * episodes, each with a different playback URL. The helpers work together: launch records each
 * controller for teardown, idle moves the main looper's clock, await polls a condition while
 * drawing the motion layout, and play opens episode 1 and waits for the portrait player. The tests
 * cover tabs, the player's max, min and closed states, casting, QR login, sharing, updates,
 * notices, back handling, recreation, the episode-download intent and the episode chooser.
 * App-wide objects such as UserManager, UpdateManager and UpnpService outlive a test, so @After
 * ends every launched activity and logs out.
 */
package com.selrevik.video.activity

import account.UserManager
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import appinfo.AppVersion
import backend.BackendServer
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.bzdoo.candy.upnp.UpnpService.Controller.PlayState
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Notice
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.Source
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.HomeHolderPage
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.view.dialog.ConfirmDialog
import com.selrevik.video.viewmodel.UpnpViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.selrevik.video.viewmodel.home.ScreenOrientation
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import common.SharedPrefsHolder
import config.PathHolder
import download.DownloadStore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import update.UpdateManager
import testing.clearFileProviderPaths

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = BackendServer().start()
    /**
     * Port 1 on localhost; playback only needs the media info that ShadowMediaPlayer registers for
     * these URLs.
     */
    private val video = "http://127.0.0.1:1/v.mp4"
    /**
     * Ids 1 to 120 in series s1, so episodes[n] has id n + 1.
     */
    private val episodes = (1..120).map { Episode(it, "s1", "第${it}集") }

    init {
        // Runs before any activity is launched, so every request of the app goes to this test's
        // server.
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        clearFileProviderPaths()
        // a download an earlier test left running would hold off the automatic update check
        UpdateManager.backgroundJob?.cancel()
        // each episode its own address
        episodes.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$video?${it.id}"), ShadowMediaPlayer.MediaInfo(600_000, 0)) }
        // Each episode gets one hd source at its own URL, so the URL shows which episode is
        // playing, for example $video?2 for episode 2.
        server.addShow(
            Series("s1", "剧", 1, 0, "好剧", "https://share.example/s1"), episodes,
            episodes.map { PlayInfo(it.id, listOf(Source("hd", "$video?${it.id}"))) }
        )
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        // Ended, so their collectors of the app-wide flows (update checks) end too.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        // Running the looper after destroy lets the cleanup that destroy posted finish before
        // logging out and stopping the server.
        idle()
        UserManager.logout()
        server.stop()
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due. With 0 it runs only
     * what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (network answers, motion frames) until [done]. */
    private fun MainActivity.await(done: () -> Boolean) {
        // Each round sleeps 5 ms of real time for background answers, advances the looper 16 ms,
        // and draws the motion layout so its transition moves on. 500 rounds give about 8 s of
        // looper time before the final assertion reports "timed out".
        val canvas = Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888))
        repeat(500) {
            if (done()) return
            Thread.sleep(5)
            idle(16)
            binding.motionLayout.draw(canvas)
        }
        assertTrue("timed out", done())
    }

    private fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        launched += controller
        return controller.setup().also { idle() }
    }

    /**
     * The title text inside the player view, built from the series and episode names, for example
     * "剧 第1集".
     */
    private fun MainActivity.title() = binding.videoView.findViewById<TextView>(R.id.title).text.toString()

    private fun MainActivity.play() {
        // Opens episode 1 and waits until the UI is in portrait with a source chosen, then lets
        // 100 ms more pass for playback to begin.
        openVideo("s1", episodes[0], Page(PageType.NONE))
        await { homeViewModel.getUiPlayState() == ScreenOrientation.Portrait && playerViewModel.currentSource.value != null }
        idle(100)
    }

    @Test
    fun tabsSwitchByNavigationAndStartWithTabAndTheServersConfigIsKept() {
        // The server's config is expected to land in the shared prefs after launch, which is what
        // the first await waits for.
        server.config["midnight_setting"] = "1"
        val activity = launch().get()
        activity.await { SharedPrefsHolder.prefs.getInt("midnight_setting", 0) == 1 }
        assertEquals(0, activity.binding.viewPager.currentItem)
        activity.binding.navView.selectedItemId = R.id.nav_menu_video
        assertEquals(1, activity.binding.viewPager.currentItem)

        // startWithTab only records an intent on the shadow; launching that intent starts a second
        // activity on tab 2, with the profile item checked.
        MainActivity.startWithTab(activity, 2)
        val started = shadowOf(activity).nextStartedActivity
        val second = launch(started).get()
        assertEquals(2, second.binding.viewPager.currentItem)
        assertTrue(second.binding.navView.menu.findItem(R.id.nav_menu_profile).isChecked)
    }

    @Test
    fun openVideoMinimizeExpandAndClose() {
        val activity = launch().get()
        // the home page's time stops while the player covers it and counts again from the min bar
        val pageTimes = { ShadowLog.getLogsForTag("AnalyticsTracker").count { it.msg.startsWith("page_time {page=RecommendFragment") } }
        activity.play()
        assertEquals(R.id.max, activity.binding.motionLayout.currentState)
        assertTrue(activity.binding.videoView.isInPlayingState())
        assertEquals(1, pageTimes())

        activity.onBackPressedDispatcher.onBackPressed()
        // With the player open, back minimizes it to the min bar instead of leaving.
        activity.await { activity.homeViewModel.getUiPlayState() == ScreenOrientation.Minibar }

        // a tap on the min bar expands it
        val bar = activity.binding.videoView
        // A DOWN and an UP at the centre of the min bar, 50 ms apart, make a tap.
        val x = bar.left + bar.width / 2f
        val y = bar.top + bar.height / 2f
        val t = SystemClock.uptimeMillis()
        activity.binding.motionLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.binding.motionLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        activity.await { activity.homeViewModel.getUiPlayState() == ScreenOrientation.Portrait }
        assertEquals(2, pageTimes())

        // Closing returns the motion layout to popup_start, resets the play state to Unset, clears
        // the playing episode and leaves the player in its normal state.
        activity.closePlayer()
        activity.await { activity.binding.motionLayout.currentState == R.id.popup_start }
        assertEquals(ScreenOrientation.Unset, activity.homeViewModel.getUiPlayState())
        assertNull(activity.playerViewModel.playingEpisode.value)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, activity.binding.videoView.currentState)
    }

    /**
     * Sends a code to the address, then registers with the code the server recorded for it,
     * leaving UserManager logged in.
     */
    private fun login() = runBlocking {
        ServiceHolder.userApi.sendCode("ann@example.com")
        UserManager.register("ann@example.com", server.codeSentTo("ann@example.com")!!, "secret")
    }

    private fun MainActivity.confirmDialog() =
        supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().lastOrNull()?.dialog

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun castAsksLoginThenPlaysTheNextEpisodePausesSeeksAndClosesOnTheChosenRenderer() {
        // One renderer in the UPnP network before launch, so the device list offers it as item 0.
        UpnpService.network.apply { clear(); add(RemoteDevice("tv-1", "客厅电视")) }
        val activity = launch().get()
        activity.play()
        assertEquals("剧 第1集", activity.title())
        val cast = activity.binding.videoView.findViewById<View>(R.id.iv_tv_cast)
        cast.performClick()
        // While logged out, the cast button opens the email login dialog instead of the device
        // list.
        assertTrue(activity.emailLoginDialog!!.isShowing)

        login()
        cast.performClick()
        idle()
        // Picking the only renderer starts the cast: the state becomes PLAYING, the control bar
        // shows and the local player stops playing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle(100)
        val upnp = ViewModelProvider(activity)[UpnpViewModel::class.java]
        val bar = activity.binding.upnpControl
        assertEquals(PlayState.PLAYING, upnp.playState.value)
        assertTrue(bar.isVisible)
        assertFalse(activity.binding.videoView.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING)
        activity.binding.videoView.findViewById<View>(R.id.next).performClick()
        // Next while casting sends episode 2's URL to the renderer, and the bar names the series
        // and that episode.
        activity.await { UpnpService().controller(UpnpService.network[0]).uri == "$video?2" }
        assertEquals("正在播放 : 剧-第2集", bar.findViewById<TextView>(R.id.tv_state).text.toString())

        bar.findViewById<View>(R.id.iv_pause_resume).performClick()
        assertEquals(PlayState.PAUSED, upnp.playState.value)
        val at = upnp.currentPosition
        bar.findViewById<View>(R.id.iv_forward).performClick()
        // Forward moves the renderer's position 15000 ms past where it was paused.
        assertEquals(at + 15_000, upnp.currentPosition)
        bar.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(PlayState.STOPPED, upnp.playState.value)
        assertFalse(bar.isVisible)
    }

    @Test
    fun qrLoginIsRememberedWhileLoggedOutAndConfirmedWhenLoggedIn() {
        val activity = launch().get()
        val uri = Uri.parse("https://scan.example/login?codeId=c1&marketId=m&deviceId=d")
        // Logged out, the code id is kept in the view model and the login dialog opens. Handled
        // again after login, it is confirmed to the server, which records the user's id under c1.
        activity.handleQrLogin(uri, "c1", "m", "d")
        assertEquals("c1", activity.homeViewModel.codeId)
        assertTrue(activity.emailLoginDialog!!.isShowing)

        login()
        activity.handleQrLogin(uri, "c1", "m", "d")
        activity.await { server.scanLogins["c1"] != null }
        assertEquals(UserManager.currentUser()!!.userId, server.scanLogins["c1"])
    }

    @Test
    fun shareSeriesSendsTheTrackedLink() {
        val activity = launch().get()
        activity.play()
        activity.shareSeries(true)
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The share chooser is started for result with request code 1000. Its inner intent's text
        // starts with the series description and carries the tracking parameters, srcTrackId being
        // empty.
        assertEquals(1000, picker.requestCode)
        val text = picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("好剧") && "srcTrackId=&utm_source=android_video_must" in text)
    }

    @Test
    fun newerVersionAsksToUpdateAndUpgradingDownloadsAndAsksToInstall() {
        // The server offers a 1000-byte apk as a version one code above the current one, with
        // update type 1.
        server.addFile("app.apk", File.createTempFile("app", ".apk").apply { writeBytes(ByteArray(1000)) })
        server.version = VersionInfo(AppVersion.currentVersionCode() + 1, "9.9", server.baseUrl + "files/app.apk", "新版本", 1)
        // The check of onCreate may answer before the activity is in front, which drops it: asked again in front.
        val activity = launch().get().also { UpdateManager.checkUpdate(false) }
        // Robolectric keeps this flag across tests.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        activity.await { activity.confirmDialog() != null }
        val dialog = activity.confirmDialog()!!
        // For update type 1 the dialog offers cancel.
        assertTrue(dialog.findViewById<View>(R.id.tv_cancel).isVisible)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming downloads the apk and, without install permission, asks for
        // ACTION_MANAGE_UNKNOWN_APP_SOURCES.
        activity.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        // A canceled result shows the no-permission toast. An OK result with the permission
        // granted starts the ACTION_VIEW install intent.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        assertEquals("没有赋予安装权限，更新失败", ShadowToast.getTextOfLatestToast())
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        // With update type 2 the dialog hides cancel, so the update cannot be declined.
        server.version = server.version!!.copy(updateType = 2)
        val forced = launch().get().also { UpdateManager.checkUpdate(false) }
        forced.await { forced.confirmDialog() != null }
        assertFalse(forced.confirmDialog()!!.findViewById<View>(R.id.tv_cancel).isVisible)
    }

    @Test
    fun noticesShowOneAfterAnother() {
        // Two notices are queued in the shared list before launch. The first shows at once, and
        // confirming it brings up the second, which carries a link, offers cancel and opens the
        // link on confirm.
        HomeViewModel.fetchedNotices.addAll(listOf(Notice(1, "维护通知"), Notice(2, "新剧上线", "https://x.example/n")))
        val activity = launch().get()
        val first = activity.confirmDialog()!!
        assertEquals("维护通知", first.findViewById<TextView>(R.id.tv_msg).text.toString())
        first.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        val second = activity.confirmDialog()!!
        assertEquals("新剧上线", second.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertTrue(second.findViewById<View>(R.id.tv_cancel).isVisible)
        second.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("https://x.example/n", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun backLeavesFullscreenMinimizesPopsThePageThenGoesHome() {
        val activity = launch().get()
        // Switches to the video tab and back before playing, so the home page is rebuilt.
        activity.binding.navView.selectedItemId = R.id.nav_menu_video
        activity.binding.navView.selectedItemId = R.id.nav_menu_home
        activity.play()
        // Back runs through four steps in order: it leaves full screen for portrait, minimizes the
        // player, pops the download page to nav_home without starting anything, and finally starts
        // the home screen.
        activity.binding.videoView.fullscreenButton!!.performClick()
        assertNotNull(activity.binding.videoView.fullWindowPlayer)
        activity.back()
        assertNull(activity.binding.videoView.fullWindowPlayer)
        assertEquals(ScreenOrientation.Portrait, activity.homeViewModel.getUiPlayState())
        activity.back()
        activity.await { activity.homeViewModel.getUiPlayState() == ScreenOrientation.Minibar }
        activity.navController!!.navigate(R.id.action_global_download)
        activity.back()
        assertEquals(R.id.nav_home, activity.navController!!.currentDestination!!.id)
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.back()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun playStateSurvivesRecreation() {
        // Recreation after minimizing keeps the Minibar state and the min motion state, and
        // playback resumes afterwards.
        val controller = launch()
        controller.get().play()
        controller.get().back()
        controller.get().await { controller.get().homeViewModel.getUiPlayState() == ScreenOrientation.Minibar }
        controller.recreate()
        idle()
        val again = controller.get()
        assertEquals(ScreenOrientation.Minibar, again.homeViewModel.getUiPlayState())
        assertEquals(R.id.min, again.binding.motionLayout.currentState)
        again.await { again.binding.videoView.isInPlayingState() }
    }

    @Test
    fun epDownloadIntentOpensTheSeriesDownloads() {
        // A saved download for episode 1 gives the series a download page to open.
        DownloadStore.instance.save(episodes[0])
        val pending = MainActivity.createEpDownloadIntent(RuntimeEnvironment.getApplication(), "s1")
        // The pending intent's saved intent brings up tab 2, whose nav controller opens epDownload
        // with seriesIdCode s1.
        val activity = launch(shadowOf(pending).savedIntent).get()
        activity.await { activity.binding.viewPager.currentItem == 2 }
        val page = activity.findPageFragment(activity.supportFragmentManager, 2) as HomeHolderPage
        activity.await { page.getNavController().currentDestination?.id == R.id.epDownload }
        assertEquals("s1", page.getNavController().currentBackStackEntry!!.arguments!!.getString("seriesIdCode"))

        // a routed component is started only when it is exported
        val app = RuntimeEnvironment.getApplication()
        // For each target, a bundle of extras names a component to route to. The test expects
        // SplashActivity to be started and SettingActivity not.
        for ((target, started) in listOf(SplashActivity::class.java to true, SettingActivity::class.java to false)) {
            val routed = Intent().putExtra("extra_component", ComponentName(app, target)).putExtra("extra_bundle", Bundle())
            assertEquals(started, shadowOf(launch(routed).get()).nextStartedActivity?.component?.className == target.name)
        }
    }

    @Test
    fun playerControlsPlayTheNextAndTheChosenEpisode() {
        val activity = launch().get()
        activity.play()
        val player = activity.binding.videoView
        // Next moves from episode 1 to episode 2, and the title follows.
        player.findViewById<View>(R.id.next).performClick()
        activity.await { activity.playerViewModel.playingEpisode.value == episodes[1] }
        assertEquals("剧 第2集", activity.title())
        player.fullscreenButton!!.performClick()
        val full = player.fullWindowPlayer!!
        full.findViewById<View>(R.id.tv_speed).performClick()
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu())
        // Lock is toggled on and then off again, so the chooser tap that follows still reaches its
        // button.
        full.findViewById<View>(R.id.lock_screen).run {
            performClick()
            assertTrue(isSelected)
            performClick()
        }
        full.findViewById<View>(R.id.tv_choose_ep).performClick()
        idle()
        val list = full.findViewById<RecyclerView>(R.id.choose_episode)
        fun layout() = list.run { measure(1080 or 1 shl 30, 4000 or 1 shl 30); layout(0, 0, 1080, 4000) }
        layout()
        // The chooser's first group covers episodes 1 to 50. After the next group is picked, child
        // 3 of the list is expected to play episode 52, which is episodes[51].
        assertEquals("1  -  50", ((list.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.toString())
        (list.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        idle()
        layout()
        list.getChildAt(3).performClick()
        activity.await { activity.playerViewModel.playingEpisode.value == episodes[51] }
        assertEquals("剧 第52集", full.findViewById<TextView>(R.id.title).text.toString())
        full.findViewById<View>(R.id.back).performClick()
        // Leaving full screen keeps episode 52's title on the normal player.
        assertEquals("剧 第52集", activity.title())
    }
}
