package app.coroutine

import android.os.Environment
import com.selrevik.video.activity.DownloadPathActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.DownloadPathAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists where downloads can go: the app's own storage, then each external volume the device offers the app
 * (phone storage or a removable card), with its free space; then shows them on the page.
 */
class DownloadPathLoadJob(private val activity: DownloadPathActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val paths = mutableListOf(DownloadPathAdapter.PathItem(activity.getString(R.string.download_path_app), activity.filesDir))
        // A volume that is not available now is left null.
        activity.getExternalFilesDirs(null).filterNotNull().forEach {
            val label = if (Environment.isExternalStorageRemovable(it)) R.string.download_path_sd else R.string.download_path_phone
            paths += DownloadPathAdapter.PathItem(activity.getString(label), it)
        }
        withContext(Dispatchers.Main) {
            activity.adapter.submit(paths)
        }
    }
}
