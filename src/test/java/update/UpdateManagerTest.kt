/*
 * Tests UpdateManager's version check and APK download against a BackendServer, then the two paths
 * of PackageManager.installApk. Each flow is read by starting an async collector for its first
 * value and yielding, so the collector is subscribed before the call that emits. The init block
 * points the base URL at the server and clears FileProvider's path cache, so the content URI is
 * built from this test's own data folder.
 */
package update

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import appinfo.AppVersion
import backend.BackendServer
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.util.PackageManager
import config.PathHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import network.ApiSuccessResponse
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import testing.clearFileProviderPaths

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private val server = BackendServer().start()

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        clearFileProviderPaths()
    }

    @After
    fun stop() = server.stop()

    /**
     * Unwraps the success response to its VersionInfo; any other response type fails the cast and
     * the test, and withTimeout ends a wait longer than ten seconds.
     */
    private fun check(): VersionInfo? = runBlocking {
        val answer = async { UpdateManager.versionFlow.first() }
        yield()
        UpdateManager.checkUpdate(true)
        withTimeout(10_000) { (answer.await() as ApiSuccessResponse).data.entity }
    }

    @Test
    fun checkUpdateEmitsTheServersAnswer() {
        val current = AppVersion.currentVersionCode()
        // One version code above the installed one; the answer is expected back field for field,
        // and as a forced update.
        server.version = VersionInfo(current + 1, "9.9", server.baseUrl + "files/app.apk", "新版本", 2)
        assertEquals(server.version, check())
        assertEquals(true, check()!!.isForceUpdate)

        // With the same version code as the one installed, the check still emits the server's
        // answer.
        server.version = VersionInfo(current, AppVersion.versionName(), server.baseUrl + "files/app.apk", "")
        assertEquals(current, check()!!.versionCode)
    }

    @Test
    fun downloadWritesTheApkAndEmitsItForInstall() {
        // 100,000 bytes counting up and wrapping, so the byte-for-byte comparison catches a
        // truncated or reordered download.
        val bytes = ByteArray(100_000) { it.toByte() }
        server.addFile("app.apk", File.createTempFile("app", ".apk").apply { writeBytes(bytes) })
        val file = runBlocking {
            val installed = async { UpdateManager.installFlow.first() }
            yield()
            UpdateManager.download(server.baseUrl + "files/app.apk", "9.9")
            withTimeout(10_000) { installed.await() }!!
        }
        assertArrayEquals(bytes, file.readBytes())
        assertEquals(file, UpdateManager.apkFile)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // When the app may not request installs, installApk opens the unknown-sources settings for
        // a result, with request code 1002.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        PackageManager.installApk(activity, file.absolutePath, true)
        val settings = shadow.nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to 1002, settings.intent.action to settings.requestCode)

        // With that permission, installApk starts a VIEW intent with the APK MIME type on a
        // FileProvider content URI named after the version, 9.9.apk.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        PackageManager.installApk(activity, file.absolutePath, true)
        val install = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content://com.selrevik.video.fileprovider/apk/9.9.apk", install.data.toString())
    }
}
