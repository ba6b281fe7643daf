/*
 * Checks that the message fragment's input bar rises with the keyboard, and that the emoji toggle
 * swaps between the keyboard and emoji icons. The test hosts the fragment in a bare activity whose
 * content view carries the keyboard_helper and popup_content ids that the fragment uses. It opens
 * and closes the keyboard by dispatching window insets with a bottom inset to the decor view, then
 * idling the main looper.
 */
package com.selrevik.video.fragment.home

import android.graphics.Insets
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selrevik.video.delightful.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    @Test
    fun theInputBarFollowsTheKeyboardAndTheEmojiPanel() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The helper starts GONE, so the assertions can see the keyboard turn it VISIBLE and back.
        val helper = FrameLayout(activity).apply { id = R.id.keyboard_helper; visibility = View.GONE }
        val content = FrameLayout(activity).apply { id = R.id.popup_content; addView(helper) }
        activity.setContentView(content)
        val fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.popup_content, fragment).commitNow()
        val bar = fragment.binding().inputContainer
        val toggle = fragment.binding().toggleEmoji
        // Four dp rounded to pixels is the bar's resting bottom padding; at density 2.0 this is (8
        // + 0.5).toInt() = 8, so a 600 px keyboard gives 608.
        val dp4 = (4 * activity.resources.displayMetrics.density + 0.5).toInt()
        // Runs the main-looper tasks due within 200 ms, so posted inset and layout work has landed
        // before an assertion.
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        fun keyboard(height: Int) = activity.window.decorView.dispatchApplyWindowInsets(
            WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, height)).build()
        ).also { idle() }
        idle()

        keyboard(600)
        assertEquals(dp4 + 600, bar.paddingBottom)
        assertEquals(View.VISIBLE, helper.visibility)

        // The panel opens once the keyboard it asks for reports its height.
        toggle.performClick()
        keyboard(600)
        assertEquals(R.drawable.ic_keyboard, shadowOf(toggle.drawable).createdFromResId)

        // A second click goes back to the keyboard, so the toggle shows the emoji category icon
        // again.
        toggle.performClick()
        idle()
        assertEquals(R.drawable.emoji_googlecompat_category_smileysandpeople, shadowOf(toggle.drawable).createdFromResId)
        // A zero bottom inset closes the keyboard: the padding falls back to the four dp and the
        // helper is hidden again.
        keyboard(0)
        assertEquals(dp4, bar.paddingBottom)
        assertEquals(View.GONE, helper.visibility)
    }
}
