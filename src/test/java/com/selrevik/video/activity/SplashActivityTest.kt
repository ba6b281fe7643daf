/*
 * Robolectric tests of SplashActivity's start-up against a BackendServer. The splash gets an id
 * through SplashViewModel.oid, either the one saved in SharedPrefsHolder or one fetched from the
 * server, then starts MainActivity and finishes once splashDelayMillis has passed since it was
 * shown. A failed fetch leaves the id empty and shows an error ConfirmDialog instead. A launch
 * intent flagged as brought to front finishes at once. Notices fetched during the splash are kept
 * in HomeViewModel.fetchedNotices and later shown by MainActivity. await() pumps the main looper
 * while network replies arrive on other threads.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import com.selrevik.video.bean.parcel.Notice
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.ConfirmDialog
import com.selrevik.video.viewmodel.SplashViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import common.SharedPrefsHolder
import config.PathHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = BackendServer().start()

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    /**
     * setup() takes the activity through create, start and resume with a plain ACTION_MAIN intent
     * by default.
     */
    private fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

    /** Runs the main thread, the clock held, until [done] (the network answers come on other threads). */
    private fun await(done: () -> Boolean) {
        // 250 rounds with 20 ms sleeps give the condition about five seconds.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The splash's id, once it has one (saved or fetched). */
    private fun awaitOid(activity: SplashActivity): String {
        // A ViewModelProvider keyed on the activity hands back the same SplashViewModel instance
        // the activity uses, so this reads its live id.
        val oid = ViewModelProvider(activity)[SplashViewModel::class.java].oid
        await { oid.value != null }
        return oid.value!!
    }

    /**
     * The class name of the next started activity, or null when the splash started none.
     */
    private fun started(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun coldStartFetchesAndSavesAnIdAndOpensMainWhenTheFetchOutlastsTheSplash() {
        val activity = launch().get()
        // The clock is moved past the whole splash delay before the fetch answers, so MainActivity
        // starts as soon as the id arrives.
        ShadowSystemClock.advanceBy(Duration.ofMillis(SplashActivity.splashDelayMillis))
        val oid = awaitOid(activity)
        // Exactly one id request reached the server, and its result was saved.
        assertEquals(listOf(oid), server.oids)
        assertEquals(oid, SharedPrefsHolder.lastOid())
        assertEquals(MainActivity::class.java.name, started(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedIdSkipsTheFetchAndOpensMainAfterTheMinimumTime() {
        SharedPrefsHolder.editor.putString(SharedPrefsHolder.KEY_OID, "saved-oid").apply()
        // The minimum time is measured from this moment, taken before the activity is created.
        val shownAt = SystemClock.elapsedRealtime()
        val activity = launch().get()
        assertEquals("saved-oid", awaitOid(activity))
        val main = shadowOf(Looper.getMainLooper())
        // Idles up to 1 ms short of the deadline, e.g. shownAt 100, delay 2000 and now 150 give
        // 1949 ms, ending at 2099, so nothing has started yet.
        main.idleFor(Duration.ofMillis(shownAt + SplashActivity.splashDelayMillis - 1 - SystemClock.elapsedRealtime()))
        assertNull(started(activity))
        // The last millisecond reaches shownAt plus the delay, and MainActivity is started.
        main.idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, started(activity))
        assertTrue(activity.isFinishing)
        assertTrue(server.oids.isEmpty())
    }

    @Test
    fun failedFetchShowsTheErrorDialogWhoseButtonFinishes() {
        // With the server stopped, the id fetch fails.
        server.stop()
        val activity = launch().get()
        // A failed fetch sets the id to an empty string rather than leaving it null, and nothing
        // is saved.
        assertEquals("", awaitOid(activity))
        assertNull(SharedPrefsHolder.lastOid())
        // single() also checks that the error dialog is the only fragment attached.
        val dialog = (activity.supportFragmentManager.fragments.single() as ConfirmDialog).requireDialog()
        assertEquals(activity.getString(R.string.identity_verify_error), dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
        assertFalse(activity.isFinishing)
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
        assertNull(started(activity))
    }

    @Test
    fun taskBroughtToFrontFinishesAtOnce() {
        // Only create() runs: the brought-to-front flag makes the activity finish inside onCreate.
        val activity = Robolectric.buildActivity(
            SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        ).create().get()
        assertTrue(activity.isFinishing)
        // Five idle seconds show that no delayed start of MainActivity was left queued, and no id
        // was requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(started(activity))
        assertTrue(server.oids.isEmpty())
    }

    @Test
    fun noticesFetchedAtStartAreShownByMain() {
        // The notice list lives outside any activity and can keep entries from an earlier test, so
        // it is emptied first.
        HomeViewModel.fetchedNotices.clear()
        server.notices += Notice(1, "维护通知")
        SharedPrefsHolder.editor.putString(SharedPrefsHolder.KEY_OID, "saved-oid").apply()
        val splash = launch().get()
        await { HomeViewModel.fetchedNotices.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelayMillis))
        // MainActivity is built from the very intent the splash started, as the system would do.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().requireDialog()
        assertEquals("维护通知", dialog.findViewById<TextView>(R.id.tv_msg).text.toString())
    }
}
