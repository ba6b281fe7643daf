/*
 * One listener per settings row, chosen by index; onClick sends the tap to a dialog, a scheme URL,
 * a background cache wipe or another activity.
 */
package app.coroutine

import android.content.Intent
import android.view.View
import account.UserManager
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.selrevik.video.activity.DownloadPathActivity
import com.selrevik.video.activity.FeedbackActivity
import com.selrevik.video.activity.SettingActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.view.dialog.ConfirmDialog
import common.ToastUtil
import config.PathHolder
import dispatch.AppDispatchers
import scheme.SchemeLauncher
import kotlinx.coroutines.launch

/** The settings rows by index: 0 account, 1 privacy, 2 clear cache, 3 feedback, 4 download path. */
class SettingClickListener(private val activity: SettingActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Indexes outside 0 to 4 match no branch and do nothing.
        when (index) {
            // The account row depends on the session: logged in shows a logout confirmation,
            // logged out opens the email login sheet.
            0 -> if (UserManager.isLoggedIn()) {
                ConfirmDialog(activity.getString(R.string.logout_confirm), onConfirm = MainActivityResetAction(activity))
                    .show(activity.supportFragmentManager, null)
            } else {
                activity.loginDialog = EmailLoginSheetDialog(activity).apply { show() }
            }
            1 -> SchemeLauncher.launch(activity, PathHolder.Path(activity.getString(R.string.privacy_path)).url())
            // The clearing runs on the background dispatcher, off the main thread; only the
            // contents of each cache directory are deleted, not the directories themselves.
            2 -> activity.lifecycleScope.launch(AppDispatchers.background) {
                Fresco.getImagePipeline().clearCaches()
                // listFiles() returns null for a missing directory, and externalCacheDir is null
                // when shared storage is unavailable; either case skips that deletion.
                activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                activity.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
                ToastUtil.show(R.string.cache_cleared)
            }
            3 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            4 -> activity.startActivity(Intent(activity, DownloadPathActivity::class.java))
        }
    }
}
