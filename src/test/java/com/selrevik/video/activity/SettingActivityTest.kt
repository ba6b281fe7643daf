/*
 * Robolectric tests drive SettingActivity against a BackendServer whose address is written to
 * PathHolder.BASE_URL before any activity is built. Every test starts the page through launch(),
 * which waits out the update check the activity starts on create, so no check is left running
 * while assertions are made. Network answers arrive on other threads, so idle() and waitFor() pump
 * the paused main looper until the expected toast, dialog or started intent shows up. The tests
 * cover the account row, the cache and link rows, the cast switch, the debug-only rows and the
 * update flow with its install-permission detour.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import account.UserManager
import appinfo.AppVersion
import backend.BackendServer
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.ConfirmDialog
import config.CastDeviceStore
import config.PathHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import update.UpdateManager
import java.io.File
import testing.clearFileProviderPaths

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own started server, and
     * stop() shuts it down afterwards.
     */
    private val server = BackendServer().start()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        // This runs at construction, before any test method builds an activity, so the app's base
        // URL names this instance's server.
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        clearFileProviderPaths()
        // a download an earlier test left running would hold off the automatic update check
        UpdateManager.backgroundJob?.cancel()
    }

    @After
    fun stop() = server.stop()

    /**
     * Launches the page and returns only after its automatic update check has emitted a version
     * and the main looper has run what that result posted.
     */
    private fun launch(): ActivityController<SettingActivity> {
        // the check it starts on create
        val check = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) { UpdateManager.versionFlow.first() }
        val page = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()
        // The timeout turns a check that never emits into a test failure after 10 seconds instead
        // of a hang.
        runBlocking { withTimeout(10_000) { check.await() } }
        idle()
        return page
    }

    /**
     * Under Robolectric's paused looper, work posted to the main thread runs only when the looper
     * is idled.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 10 seconds: each round runs the main looper, checks done() and sleeps 10 ms,
     * then the test fails with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * The dialog of the most recently added ConfirmDialog fragment, or null while none is
     * attached.
     */
    private fun SettingActivity.confirmDialog() =
        supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().lastOrNull()?.dialog

    @Test
    fun accountRowLogsInWhenOutAndLogsOutToTheFirstTab() {
        // Starts logged out whatever an earlier test left, so the row reads as a login entry.
        UserManager.logout()
        val page = launch()
        assertEquals(app.getString(R.string.login), page.get().binding.loginLabel.text)
        page.get().binding.clAccount.performClick()
        val sheet = page.get().loginDialog!!
        assertTrue(sheet.isShowing)
        // Pausing and stopping the activity must dismiss the login sheet, which the next line
        // asserts.
        page.pause().stop()
        assertFalse(sheet.isShowing)

        // With a restored user, a fresh launch labels the same row as logout, and confirming the
        // dialog clears the user.
        UserManager.restore(UserInfo(7, "a@b.cn", token = "t"))
        val activity = launch().get()
        assertEquals(app.getString(R.string.profile_logout), activity.binding.loginLabel.text)
        activity.binding.clAccount.performClick()
        // Runs the main looper so the ConfirmDialog fragment shown by the click is attached before
        // it is looked up.
        idle()
        activity.confirmDialog()!!.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertNull(UserManager.currentUser())
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The default of -1 tells a missing "tab" extra apart from the expected first tab, 0.
        assertEquals(0, main.getIntExtra("tab", -1))
    }

    @Test
    fun rowsClearTheCacheAndOpenPrivacyFeedbackAndDownloadPaths() {
        val activity = launch().get()
        // A nested file under cacheDir checks that clearing removes subfolders too, not just
        // top-level files.
        val cached = File(activity.cacheDir, "img/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        activity.binding.clClearCache.performClick()
        // Clearing finishes off the main thread, so the test waits for the confirmation toast
        // before checking the file.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.cache_cleared) }
        assertFalse(cached.exists())

        activity.binding.clPrivacy.performClick()
        // The privacy row opens a view intent whose data is the server's base URL plus
        // "privacy.html".
        assertEquals(server.baseUrl + "privacy.html", shadowOf(activity).nextStartedActivity.dataString)
        activity.binding.clFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.clDownloadPath.performClick()
        assertEquals(DownloadPathActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun castSwitchIsStoredAndReadBack() {
        val activity = launch().get()
        // With fresh preferences the cast switch starts checked.
        assertTrue(activity.binding.switchCast.isChecked)
        activity.binding.switchCast.performClick()
        idle()
        // Unchecking stores mode 0, and a second launch reads it back as unchecked.
        assertEquals(0, CastDeviceStore.mode())
        assertFalse(launch().get().binding.switchCast.isChecked)
    }

    @Test
    fun debugRowsShowOnlyInDebugBuilds() {
        // The Robolectric application is not debuggable by default, so the media-codec row stays
        // GONE.
        assertFalse(AppVersion.isDebug())
        assertEquals(View.GONE, launch().get().binding.clMediaCodecOnly.visibility)

        // Setting FLAG_DEBUGGABLE on the shared applicationInfo makes the next launch show all
        // three debug rows.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val debug = launch().get().binding
        assertTrue(debug.clMediaCodecOnly.isShown && debug.clPreferSoftware.isShown && debug.clTestHost.isShown)
        debug.cbPreferSoftware.performClick()
        // Checking prefer-software stores decoder_mode 2.
        assertEquals(2, CastDeviceStore.prefs.getInt("decoder_mode", 0))
    }

    @Test
    fun aboutRowSaysLatestOrOffersTheNewVersionForInstall() {
        val activity = launch().get()
        assertEquals("检查更新(${AppVersion.versionName()})", activity.binding.tvUpdate.text)
        val current = AppVersion.currentVersionCode()
        // A server version equal to the installed code makes the about row report that the app is
        // already up to date.
        server.version = VersionInfo(current, AppVersion.versionName(), server.baseUrl + "files/app.apk", "")
        activity.binding.clAbout.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.update_already_latest) }

        server.addFile("app.apk", File.createTempFile("app", ".apk").apply { writeText("apk") })
        // One version code above the installed one, with these fields, yields an update dialog
        // whose cancel button is GONE.
        server.version = VersionInfo(current + 1, "9.9", server.baseUrl + "files/app.apk", "新版本", 2)
        // With installs from unknown sources not allowed, confirming first asks for that
        // permission instead of installing.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        activity.binding.clAbout.performClick()
        waitFor { activity.confirmDialog() != null }
        val dialog = activity.confirmDialog()!!
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel).visibility)
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(dialog.isShowing)

        // the permission's settings screen first, the install once it is granted
        var asked: Intent? = null
        // Robolectric removes a started-for-result intent when it is read, so also() keeps it for
        // the checks below.
        waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { asked = it } != null }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked!!.action)
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        // The result code is 0, yet the install intent still follows because the permission is now
        // granted.
        shadowOf(activity).receiveResult(asked!!, 0, null)
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).nextStartedActivity.type)
    }
}
