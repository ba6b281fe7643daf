package com.selrevik.video.activity

import account.UserManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.view.dialog.ConfirmDialog
import com.selrevik.video.viewmodel.home.ScreenOrientation
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import config.PathHolder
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import java.time.Duration
import android.app.Activity
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import appinfo.AppVersion
import com.selrevik.video.viewmodel.UpnpViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import update.UpdateManager
import java.io.File
import testing.clearFileProviderPaths

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = BackendServer().start()
    private val video = "http://127.0.0.1:1/v.mp4"
    private val episodes = (1..120).map { Episode(it, "s1", "第${it}集") }

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        clearFileProviderPaths()
        // a download an earlier test left running would hold off the automatic update check
        UpdateManager.backgroundJob?.cancel()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(600_000, 0))
        server.addShow(
            Series("s1", "剧", 1, 0, "好剧", "https://share.example/s1"), episodes,
            episodes.map { PlayInfo(it.id, listOf(Source("hd", video))) }
        )
    }

    private val launched = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun stop() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        UserManager.logout()
        server.stop()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (network answers, motion frames) until [done]. */
    private fun MainActivity.await(done: () -> Boolean) {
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
        // The tab pages are the pages issue's: a page class not written yet shows blank.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String): Fragment =
                try { super.instantiate(loader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        return controller.setup().also { launched += it; idle() }
    }

    private fun MainActivity.play() {
        openVideo("s1", episodes[0], Page(PageType.NONE))
        await { homeViewModel.getUiPlayState() == ScreenOrientation.Portrait && playerViewModel.currentSource.value != null }
        idle(100)
    }

    @Test
    fun tabsSwitchByNavigationAndStartWithTab() {
        val activity = launch().get()
        assertEquals(0, activity.binding.viewPager.currentItem)
        activity.binding.navView.selectedItemId = R.id.nav_menu_video
        assertEquals(1, activity.binding.viewPager.currentItem)

        MainActivity.startWithTab(activity, 2)
        val started = shadowOf(activity).nextStartedActivity
        val second = launch(started).get()
        assertEquals(2, second.binding.viewPager.currentItem)
        assertTrue(second.binding.navView.menu.findItem(R.id.nav_menu_profile).isChecked)
    }

    @Test
    fun openVideoMinimizeExpandAndClose() {
        val activity = launch().get()
        activity.play()
        assertEquals(R.id.max, activity.binding.motionLayout.currentState)
        assertTrue(activity.binding.videoView.isInPlayingState())

        activity.onBackPressedDispatcher.onBackPressed()
        activity.await { activity.homeViewModel.getUiPlayState() == ScreenOrientation.Minibar }

        // a tap on the min bar expands it
        val bar = activity.binding.videoView
        val x = bar.left + bar.width / 2f
        val y = bar.top + bar.height / 2f
        val t = SystemClock.uptimeMillis()
        activity.binding.motionLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.binding.motionLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        activity.await { activity.homeViewModel.getUiPlayState() == ScreenOrientation.Portrait }

        activity.closePlayer()
        activity.await { activity.binding.motionLayout.currentState == R.id.popup_start }
        assertEquals(ScreenOrientation.Unset, activity.homeViewModel.getUiPlayState())
        assertNull(activity.playerViewModel.playingEpisode.value)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, activity.binding.videoView.currentState)
    }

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
    fun castAsksLoginThenPlaysPausesSeeksAndClosesOnTheChosenRenderer() {
        UpnpService.network.apply { clear(); add(RemoteDevice("tv-1", "客厅电视")) }
        val activity = launch().get()
        activity.play()
        val cast = activity.binding.videoView.findViewById<View>(R.id.iv_tv_cast)
        cast.performClick()
        assertTrue(activity.emailLoginDialog!!.isShowing)

        login()
        cast.performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle(100)
        val upnp = ViewModelProvider(activity)[UpnpViewModel::class.java]
        val bar = activity.binding.upnpControl
        assertEquals(PlayState.PLAYING, upnp.playState.value)
        assertTrue(bar.isVisible)
        assertFalse(activity.binding.videoView.isInPlayingState() && activity.binding.videoView.currentState == 2)

        bar.findViewById<View>(R.id.iv_pause_resume).performClick()
        assertEquals(PlayState.PAUSED, upnp.playState.value)
        val at = upnp.currentPosition
        bar.findViewById<View>(R.id.iv_forward).performClick()
        assertEquals(at + 15_000, upnp.currentPosition)
        bar.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(PlayState.STOPPED, upnp.playState.value)
        assertFalse(bar.isVisible)
    }

    @Test
    fun qrLoginIsRememberedWhileLoggedOutAndConfirmedWhenLoggedIn() {
        val activity = launch().get()
        val uri = Uri.parse("https://scan.example/login?codeId=c1&marketId=m&deviceId=d")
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
        assertEquals(1000, picker.requestCode)
        val text = picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("好剧") && "srcTrackId=&utm_source=android_video_must" in text)
    }

    @Test
    fun newerVersionAsksToUpdateAndUpgradingDownloadsAndAsksToInstall() {
        server.addFile("app.apk", File.createTempFile("app", ".apk").apply { writeBytes(ByteArray(1000)) })
        server.version = VersionInfo(AppVersion.currentVersionCode() + 1, "9.9", server.baseUrl + "files/app.apk", "新版本", 1)
        // The check of onCreate may answer before the activity is in front, which drops it: asked again in front.
        val activity = launch().get().also { UpdateManager.checkUpdate(false) }
        // Robolectric keeps this flag across tests.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        activity.await { activity.confirmDialog() != null }
        val dialog = activity.confirmDialog()!!
        assertTrue(dialog.findViewById<View>(R.id.tv_cancel).isVisible)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        activity.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.intent.action)
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        server.version = server.version!!.copy(updateType = 2)
        val forced = launch().get().also { UpdateManager.checkUpdate(false) }
        forced.await { forced.confirmDialog() != null }
        assertFalse(forced.confirmDialog()!!.findViewById<View>(R.id.tv_cancel).isVisible)
    }

    @Test
    fun noticesShowOneAfterAnother() {
        HomeViewModel.fetchedNotices.addAll(listOf(Notice(1, "维护通知"), Notice(2, "新剧上线", "https://x.example/n")))
        val activity = launch().get()
        val first = activity.confirmDialog()!!
        assertEquals("维护通知", first.findViewById<TextView>(R.id.tv_msg).text.toString())
        first.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        val second = activity.confirmDialog()!!
        assertEquals("新剧上线", second.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertFalse(second.findViewById<View>(R.id.tv_cancel).isVisible)
        second.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("https://x.example/n", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun backLeavesFullscreenMinimizesPopsThePageThenGoesHome() {
        val activity = launch().get()
        activity.binding.navView.selectedItemId = R.id.nav_menu_video
        activity.binding.navView.selectedItemId = R.id.nav_menu_home
        activity.play()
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
}
