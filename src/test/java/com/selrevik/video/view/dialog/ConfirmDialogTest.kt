/*
 * Exercises ConfirmDialog as a fragment shown from an FSBaseActivity host. It covers links in the
 * message, the confirm and cancel callbacks, hiding an empty cancel button, and restoring after
 * the activity is recreated. show() commits the dialog under the tag "confirm" and idles the main
 * looper, since the transaction and dialog creation run there; only after that can requireDialog()
 * return the window. The controller is kept so that one test can recreate the same activity and
 * find the fragment again by tag.
 */
package com.selrevik.video.view.dialog

import android.app.Dialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.selrevik.video.FSBaseActivity
import com.selrevik.video.delightful.R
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
import org.robolectric.shadows.ShadowLooper

/**
 * An empty subclass, so the test can build an activity of the FSBaseActivity type.
 */
class HostActivity : FSBaseActivity()

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    private val controller: ActivityController<HostActivity> = Robolectric.buildActivity(HostActivity::class.java).setup()
    /**
     * A getter rather than a stored value, because recreate() replaces the activity the controller
     * returns.
     */
    private val activity get() = controller.get()

    private fun show(dialog: ConfirmDialog): Dialog {
        dialog.show(activity.supportFragmentManager, "confirm")
        ShadowLooper.idleMainLooper()
        return dialog.requireDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun confirmAndCancelRunTheirActionsAndDismiss() {
        var confirmed = 0
        var cancelled = 0
        val dialog = show(ConfirmDialog("新版本 https://example.com/notes", "升级", "取消", { confirmed++ }, { cancelled++ }))
        // The message holds one URL; the test expects exactly one ClickableSpan over it, and
        // clicking that span starts an ACTION_VIEW intent for the URL.
        val message = dialog.text(R.id.tv_msg)
        assertEquals("新版本 https://example.com/notes", message.text.toString())
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/notes", opened.dataString)

        // With autoDismiss left untouched, confirm runs its action once and closes the dialog.
        dialog.text(R.id.tv_confirm).performClick()
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)

        val second = show(ConfirmDialog("再见", "好", "取消", { confirmed++ }, { cancelled++ }))
        second.text(R.id.tv_cancel).performClick()
        // Comparing pairs checks both counters at once: cancel ran only its own action.
        assertEquals(1 to 1, confirmed to cancelled)
        assertFalse(second.isShowing)
    }

    @Test
    fun emptyCancelTextHidesTheButton() {
        // This constructor takes two string resources and a confirm action; the test expects the
        // cancel button and tv_center hidden, and the confirm button showing the text of
        // R.string.confirm.
        val dialog = show(ConfirmDialog(R.string.cancel, R.string.confirm) {})
        assertEquals(View.GONE, dialog.text(R.id.tv_cancel).visibility)
        assertEquals(View.GONE, dialog.text(R.id.tv_center).visibility)
        assertEquals("确定", dialog.text(R.id.tv_confirm).text.toString())
    }

    @Test
    fun stateSurvivesRecreation() {
        // autoDismiss = false keeps the dialog open after confirm, which the last assertion checks
        // on the restored copy.
        show(ConfirmDialog("保留", "继续", "", {}, {}).apply { autoDismiss = false })
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val restored = activity.supportFragmentManager.findFragmentByTag("confirm") as ConfirmDialog
        // The restored fragment has no onConfirm, while the texts and the hidden cancel button do
        // come back.
        assertNull(restored.onConfirm)
        val dialog = restored.requireDialog()
        assertEquals("保留", dialog.text(R.id.tv_msg).text.toString())
        assertEquals("继续", dialog.text(R.id.tv_confirm).text.toString())
        assertEquals(View.GONE, dialog.text(R.id.tv_cancel).visibility)
        // Clicking confirm with no action and autoDismiss still off leaves the dialog showing.
        dialog.text(R.id.tv_confirm).performClick()
        assertTrue(dialog.isShowing)
    }
}
