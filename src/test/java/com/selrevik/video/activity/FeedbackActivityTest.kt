/*
 * Drives FeedbackActivity against a local BackendServer and checks what reaches the server. Text
 * made only of whitespace is refused with a toast and the screen stays open. Real text is sent, a
 * done toast shows, and the activity finishes. Cancel and the title bar's back arrow only close
 * the screen. A new server is started for each test instance and stopped after the test.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.selrevik.video.delightful.R
import config.PathHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own server and its own
     * recorded feedback.
     */
    private val server = BackendServer().start()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() {
        // Set before launch() so the app's requests go to this server.
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    private fun launch() =
        Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()

    @Test
    fun submitSendsTheTextAndClosesButAnEmptyTextIsRefused() {
        val activity = launch()
        // Two spaces count as empty: the empty-feedback toast is shown and nothing finishes.
        activity.binding.etContent.setText("  ")
        activity.binding.btnSubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.binding.etContent.setText("Playback stutters")
        activity.binding.btnSubmit.performClick()
        // The send runs in the background, so the loop runs the main looper and sleeps for up to
        // 10 s until the activity finishes.
        val deadline = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        // The server received exactly the typed text, once.
        assertEquals(listOf("Playback stutters"), server.feedback)
        assertEquals(app.getString(R.string.feedback_done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cancelAndBackClose() {
        // Neither close path sends anything, so the server's list stays empty.
        launch().apply { binding.btnCancel.performClick() }.also { assertTrue(it.isFinishing) }
        launch().apply { binding.titleBar.ivBack.performClick() }.also { assertTrue(it.isFinishing) }
        assertTrue(server.feedback.isEmpty())
    }
}
