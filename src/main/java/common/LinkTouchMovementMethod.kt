/*
 * Handles touches on texts with clickable spans. onTouchEvent maps a touch to a character offset
 * and hands it to LinkMovementMethod only when a span lies there. getInstance shares one lazily
 * built instance.
 */
package common

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/** Clicks the links of a text; touches beside them are left to the view, so the text neither scrolls nor selects. */
class LinkTouchMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Before layout there are no lines to hit-test, so the touch is not handled.
        val layout = widget.layout ?: return false
        // Padding is subtracted and scroll added to get layout coordinates; e.g. x 50 with 16 left
        // padding and no scroll gives 34.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
            Selection.removeSelection(buffer)
            // Returning false leaves the touch unconsumed by the movement method.
            return false
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val instance by lazy { LinkTouchMovementMethod() }

        fun getInstance(): MovementMethod = instance
    }
}
