/*
 * Shows queued home notices one at a time, each in a confirm dialog.
 */
package app.coroutine

import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.ConfirmDialog
import framework.Framework
import scheme.SchemeLauncher

suspend fun mainNotice(activity: MainActivity) {
    // Each call takes one notice off the queue, and both dialog callbacks call this function
    // again, so the queue drains until it is empty. A notice without content is dropped and ends
    // the chain.
    val notice = activity.homeViewModel.notices.removeFirstOrNull()
    val message = notice?.content
    if (notice != null && message != null) {
        // A non-empty jump URI gives the dialog an open-link button and a cancel button. Otherwise
        // it has only a confirm button, because negative stays null.
        val hasLink = notice.jumpUri?.isNotEmpty() == true
        val positive = if (hasLink) activity.getString(R.string.open_link) else activity.getString(
            R.string.confirm
        )
        val negative = if (hasLink) Framework.context.getString(R.string.cancel) else null
        val dialog = ConfirmDialog(
            message,
            positive,
            negative,
            onConfirm = {
                if (hasLink) {
                    SchemeLauncher.launch(activity, notice.jumpUri!!)
                }
                activity.lifecycleScope.launchWhenCreated { mainNotice(activity) }
            },
            onCancel = {
                activity.lifecycleScope.launchWhenCreated { mainNotice(activity) }
            }).apply {
                // Back press and outside touches can't dismiss the dialog.
                this.isCancelable = false
            }
        dialog.show(activity.supportFragmentManager, null)
    }
}
