package share

import android.app.Activity
import android.content.Intent

/**
 * Shares a text: the system's activity picker lists the apps that take it, and the host starts the one chosen
 * (its onActivityResult gets the chosen intent under [requestCode]) and reports the outcome through [callback].
 */
object SocialShare {

    /** The request code of the share in progress. */
    var requestCode = 0
        private set

    private var onResult: ((Boolean, String?) -> Unit)? = null

    fun doSocialShare(activity: Activity, text: String, requestCode: Int, onResult: (Boolean, String?) -> Unit) {
        this.requestCode = requestCode
        this.onResult = onResult
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val picker = Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT, send)
        activity.startActivityForResult(picker, requestCode)
    }

    /** Hands the share's outcome (the chosen target, or none) to the share that asked, once. */
    fun callback(success: Boolean, target: String?) {
        val result = onResult ?: return
        onResult = null
        result(success, target)
    }
}
