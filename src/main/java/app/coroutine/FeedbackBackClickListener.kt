package app.coroutine

import android.app.Activity
import android.view.View

/** The back button of the feedback page: closes the page the button is on. */
object FeedbackBackClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        (v.context as? Activity)?.finish()
    }
}
