/*
 * Routes an intent handed to the main screen in one of two ways. If the intent carries both a
 * component and a bundle, it is forwarded to that component. If it carries the episode-download
 * action id, the download for the bundle's series code is opened.
 */
package app.coroutine

import android.content.ComponentName
import android.content.Intent
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R

suspend fun mainIntentRoute(intent: Intent?, activity: MainActivity) {
    intent ?: return
    val component = intent.getParcelableExtra<ComponentName>("extra_component")
    if (component != null) {
        val bundle = intent.getBundleExtra("extra_bundle")
        if (bundle != null) {
            val sourceIntent = Intent().apply {
                this.putExtras(bundle)
                this.component = component
            }
            // Only an exported activity is started, one that any app may start by itself.
            if (activity.isExportedActivity(sourceIntent)) {
                activity.startActivity(sourceIntent)
            }
            // Returns even when the target isn't started, so the action check below is skipped; a
            // component without a bundle falls through to that check.
            return
        }
    }

    // A missing action id reads as 0, which the > 0 test rejects.
    val actionId = intent.getIntExtra("action_id", 0)
    if (actionId > 0 && actionId == R.id.action_global_epDownload) {
        val bundle = intent.getBundleExtra("extra_bundle") ?: return
        val code = bundle.getString("seriesIdCode") ?: return
        activity.redirectToDownload(code, 0)
    }
}
