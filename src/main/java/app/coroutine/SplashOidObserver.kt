/*
 * Reacts to the splash screen's oid result. A valid oid may start an observed notice fetch, then
 * leads on to the home screen after a minimum splash time. That time is measured from startTime on
 * the elapsedRealtime clock. If enough time has passed, the update check and the MainActivity
 * launch run at once; otherwise they are posted for the remaining time. The launch waits for the
 * resumed state and finishes the splash right after starting MainActivity. An invalid oid shows a
 * non-cancelable error dialog whose confirm finishes the splash.
 */
package app.coroutine

import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.activity.SplashActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.ConfirmDialog
import com.selrevik.video.viewmodel.FeedbackViewModel
import com.tencent.mars.xlog.Log
import utils.OidValidator

class SplashOidObserver(
    private val activity: SplashActivity,
    private val startTime: Long,
) : Observer<String> {

    override fun onChanged(oid: String?) {
        if (OidValidator.isValid(oid)) {
            // The notice fetch runs only when feedback is enabled, and it does not hold up the
            // launch below.
            if (FeedbackViewModel.enabled) {
                activity.feedbackViewModel.fetchNotices(FeedbackViewModel.noticeType, "").observe(
                    activity,
                    FeedbackNoticeObserver(activity)
                )
            }
            val now = SystemClock.elapsedRealtime()
            // startTime must come from SystemClock.elapsedRealtime() for delta to mean elapsed
            // splash time.
            val delta = now - startTime

            Log.w(activity.logTag, "Now start home $delta.")

            val minTime = SplashActivity.splashDelayMillis
            val maxTime = Int.MAX_VALUE.toLong()

            // Open the home screen only once the splash has been shown long enough, otherwise wait the rest
            if (delta in minTime..maxTime) {
                activity.checkUpdate()
                activity.lifecycleScope.launchWhenResumed {
                    val intent = Intent(activity, MainActivity::class.java)
                    activity.startActivityForResult(intent, 0)
                    activity.finish()
                }
            } else {
                // Example: with minTime 2000 and delta 1200, the check and launch are posted 800
                // ms later.
                activity.handler.postDelayed({
                    activity.checkUpdate()
                    activity.lifecycleScope.launchWhenResumed {
                        activity.startActivityForResult(Intent(activity, MainActivity::class.java), 0)
                        activity.finish()
                    }
                }, minTime - delta)
            }
        } else {
            Log.w(activity.logTag, "Fetch oid failed.")
            val dialog = ConfirmDialog(
                R.string.identity_verify_error,
                R.string.confirm,
                { activity.finish() }).apply {
                    isCancelable = false
                }
            dialog.show(activity.supportFragmentManager, null)
        }
    }
}
