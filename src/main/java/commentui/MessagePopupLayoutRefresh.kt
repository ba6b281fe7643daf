/*
 * Asks the activity's popup_content parent and its first child to lay out again. It does nothing
 * when the view is absent and only logs when it has no child.
 */
package commentui

import android.view.ViewGroup
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.MessageFragment
import com.tencent.mars.xlog.Log

fun refreshMessagePopupLayout(fragment: MessageFragment) {
    val popupContent = fragment.activity?.findViewById<ViewGroup>(R.id.popup_content)
    if (popupContent != null) {
        val child = popupContent.getChildAt(0)
        val parent = popupContent.parent as ViewGroup
        parent.requestLayout()
        if (child != null) {
            child.requestLayout()
        } else {
            Log.d(fragment.logTag, "not child in popup content")
        }
    }
}
