/*
 * Shows the soft keyboard by focusing the view first and then asking the input method service,
 * either at once or later from a runnable posted on the view.
 */
package ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    fun showKeyboard(activity: Activity, view: View) = show(activity, view)

    /** Shows the keyboard for [view] after [delayMillis], unless [activity] is finishing by then. */
    fun showKeyboardDelayed(context: Context, activity: Activity, view: View, delayMillis: Int) {
        // The finishing check runs when the post fires, so a screen closed during the delay gets
        // no keyboard.
        view.postDelayed({ if (!activity.isFinishing) show(context, view) }, delayMillis.toLong())
    }

    private fun show(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
