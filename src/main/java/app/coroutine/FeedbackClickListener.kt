/*
 * One click handler per button, told apart by type; for submit it checks the text, sends it
 * through the view model and reacts to the server's answer.
 */
package app.coroutine

import android.view.View
import com.selrevik.video.activity.FeedbackActivity
import com.selrevik.video.delightful.R
import common.ToastUtil
import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiSuccessResponse

/** The feedback page's buttons: type 0 submits the text and closes the page once the server has it, 1 cancels. */
class FeedbackClickListener(private val activity: FeedbackActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every type other than 0 just closes the page.
        if (type != 0) {
            activity.finish()
            return
        }
        val content = activity.binding.etContent.text.toString().trim()
        // The text is trimmed first, so text of only spaces is refused too.
        if (content.isEmpty()) {
            ToastUtil.show(R.string.feedback_empty)
            return
        }
        // Only success closes the page; an error or exception keeps it open so the text can be
        // sent again.
        activity.viewModel.submit(content).observe(activity) { response ->
            when (response) {
                is ApiSuccessResponse -> {
                    ToastUtil.show(R.string.feedback_done)
                    activity.finish()
                }
                is ApiErrorResponse -> ToastUtil.show(activity.getString(R.string.feedback_failed, response.msg))
                is ApiExceptionResponse -> ToastUtil.show(activity.getString(R.string.feedback_failed, response.message))
            }
        }
    }
}
