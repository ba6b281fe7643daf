/*
 * Launches two collectors in the given scope that run until the scope is cancelled: one turns
 * version responses into an upgrade confirm dialog, the other installs downloaded APK files once
 * the activity is resumed. The dialog's confirm action repeats the toast-and-download steps of
 * MainUpgradeAction.
 */
package app.coroutine

import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.SettingActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.util.PackageManager
import com.selrevik.video.view.dialog.ConfirmDialog
import common.ToastUtil
import framework.Framework
import utils.OidValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import appinfo.AppVersion
import network.ApiSuccessResponse
import update.UpdateManager

class SettingStartJob(private val activity: SettingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // collectLatest drops handling of an older response when a newer one arrives, and
            // responses are ignored while activity.isActive is false.
            UpdateManager.versionFlow.collectLatest { response ->
                if (!activity.isActive) return@collectLatest

                (response as? ApiSuccessResponse)?.data?.entity?.takeIf { OidValidator.isValidUrl(it.url) }?.let { info ->
                    if (info.versionCode <= AppVersion.currentVersionCode()) {
                        // Only a success entity with a valid URL and a higher version code gets
                        // here: remote 12 against installed 12 shows this toast instead.
                        ToastUtil.show(R.string.update_already_latest)
                        return@let
                    }
                    val forceUpdate = info.isForceUpdate

                    val title = Framework.context.getString(if (forceUpdate) R.string.res_force_upgradable else R.string.res_upgradable)
                    // Forced updates pass a null cancel label to ConfirmDialog.
                    val btnCancel = if (forceUpdate) null else Framework.context.getString(R.string.cancel)
                    ConfirmDialog(info.content, title, btnCancel, {
                        val url = info.url
                        val versionName = info.versionName

                        if (info.isForceUpdate) {
                            ToastUtil.show(R.string.upgrading_on_top)
                        } else {
                            if (UpdateManager.backgroundJob == null) {
                                ToastUtil.show(R.string.upgrading_background)
                            }
                        }

                        if (UpdateManager.isDownloading.not()) {
                            UpdateManager.download(url, versionName)
                        }

                    }, { !forceUpdate }).apply {
                        // For forced updates autoDismiss is false, and isCancelable false means
                        // back presses and outside taps never dismiss the dialog.
                        autoDismiss = !forceUpdate
                        isCancelable = false
                    }.show(activity.supportFragmentManager, null)
                }
            }
        }

        scope.launch {
            UpdateManager.installFlow.collectLatest {
                // launchWhenResumed defers installing until the activity is resumed, and a null
                // file emission does nothing.
                activity.lifecycleScope.launchWhenResumed {
                    it?.let {
                        PackageManager.installApk(activity, it.absolutePath, true)
                    }
                }
            }
        }
    }
}
