/*
 * Click handler that casts the view's context to MainActivity and calls shareSeries(false).
 */
package app.coroutine

import android.view.View
import com.selrevik.video.activity.MainActivity

object MainPanelClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as MainActivity).shareSeries(false)
    }
}
