/*
 * Runs two concurrent collectors in the given scope: one turns version responses into an upgrade
 * dialog, and the other installs downloaded APK files. Both use collectLatest, so a newer emission
 * cancels any unfinished handling of the previous one.
 */
package app.coroutine

import androidx.lifecycle.lifecycleScope
import appinfo.AppVersion
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.netapi.response.VersionResponse
import com.selrevik.video.delightful.R
import com.selrevik.video.util.PackageManager
import com.selrevik.video.view.dialog.ConfirmDialog
import framework.Framework
import utils.OidValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network.ApiSuccessResponse
import update.UpdateManager

class MainStartLambda(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(self: CoroutineScope) {
        self.launch {
            UpdateManager.versionFlow.collectLatest { response ->
                if (!activity.isForeground) {
                    return@collectLatest
                }
                if (response is ApiSuccessResponse<*>) {
                    // Only offer an update with a valid url and a newer version code
                    (response.data as VersionResponse).entity?.takeIf {
                        // For example, versionCode 12 against a current code of 11 passes, while
                        // an equal code or a url rejected by OidValidator yields null and shows
                        // nothing.
                        OidValidator.isValid(it.url) && it.versionCode > AppVersion.currentVersionCode()
                    }?.let { info ->
                        val force = info.isForceUpdate
                        val message = info.content
                        val title = if (!force) R.string.res_upgradable else R.string.res_force_upgradable
                        val primary = Framework.context.getString(title)
                        // A forced update gets no cancel button, so only the upgrade action
                        // remains.
                        val secondary = if (force) null else Framework.context.getString(R.string.cancel)
                        /**
                         * 升级
                         */
                        val onUpgrade: () -> Unit = MainUpgradeAction(activity, info)
                        /**
                         * 取消
                         */
                        val onCancel: () -> Unit = ForceUpdateKillAction(force)
                        val dialog = ConfirmDialog(message, primary, secondary, onUpgrade, onCancel).apply {
                            // Normal dialogs close after a choice, while forced ones stay open;
                            // setCancelable(false) stops the back key from dismissing either.
                            autoDismiss = !force
                            setCancelable(false)
                        }
                        dialog.show(activity.supportFragmentManager, null)
                    }
                }
            }
        }
        self.launch {
            UpdateManager.installFlow.collectLatest { file ->
                activity.lifecycleScope.launchWhenResumed {
                    if (file != null) {
                        PackageManager.installApk(activity, file.absolutePath, true)
                    }
                }
            }
        }
    }
}
