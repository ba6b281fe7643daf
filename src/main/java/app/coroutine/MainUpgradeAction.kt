/*
 * Starts downloading the update described by the VersionInfo and shows a toast saying whether the
 * upgrade runs on top or in the background.
 */
package app.coroutine

import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.VersionInfo
import com.selrevik.video.delightful.R
import common.ToastUtil
import update.UpdateManager

class MainUpgradeAction(private val activity: MainActivity, private val info: VersionInfo) : () -> Unit {

    override operator fun invoke() {
        val url = info.url
        val versionName = info.versionName

        if (info.isForceUpdate) {
            ToastUtil.show(R.string.upgrading_on_top)
        } else {
            // The background toast is skipped when UpdateManager already has a background job.
            if (UpdateManager.backgroundJob == null) {
                ToastUtil.show(R.string.upgrading_background)
            }
        }

        // A download already in progress is not restarted, though the toast above still shows.
        if (UpdateManager.isDownloading.not()) {
            UpdateManager.download(url, versionName)
        }
    }
}
