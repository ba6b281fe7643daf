/*
 * On every global layout pass, pads the message input above the keyboard or emoji panel when
 * either is open, and shows or hides the activity's keyboard_helper view to match.
 */
package commentui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.util.AppUtils
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.MessageFragment
import systembar.NavigationBarUtils

class MessageKeyboardLayoutListener(private val fragment: MessageFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (fragment.keyboardVisible || fragment.emojiVisible) {
            // Bottom padding is 4 dp plus the stored keyboard height, which lifts the input above
            // the keyboard or panel.
            fragment.binding().inputContainer.setPadding(
                0, NavigationBarUtils.dpToPx(4), 0, NavigationBarUtils.dpToPx(4) + fragment.keyboardHeight
            )
            // The input view's bottom is screen height minus the bottom offset minus the container
            // height; for example, 2000 - 100 - 150 gives 1750.
            fragment.inputView()?.bottom =
                AppUtils.getScreenHeight() - fragment.bottomOffset() - fragment.binding().inputContainer.height
            val keyboardHelper = fragment.activity?.findViewById<ViewGroup>(R.id.keyboard_helper)
            keyboardHelper?.visibility = View.VISIBLE
        } else {
            fragment.binding().inputContainer.setPadding(0, NavigationBarUtils.dpToPx(4), 0, NavigationBarUtils.dpToPx(4))
            val keyboardHelper = fragment.activity?.findViewById<ViewGroup>(R.id.keyboard_helper)
            keyboardHelper?.visibility = View.GONE
        }
    }

}
