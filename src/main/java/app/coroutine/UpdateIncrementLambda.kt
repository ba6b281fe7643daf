/*
 * Checks for an update at the path's url and, on success, stores the app's increment value under
 * update_incr; any Exception is logged with the activity's tag instead of being thrown.
 */
package app.coroutine

import appinfo.AppVersion
import com.selrevik.video.activity.MainActivity
import common.SharedPrefsHolder
import com.tencent.mars.xlog.Log
import config.PathHolder
import kotlinx.coroutines.CoroutineScope
import network.ServiceHolder

class UpdateIncrementLambda(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = ServiceHolder.updateApi.checkUpdate(PathHolder.path.url())
            if (response.isSucceed()) {
                // Nothing is stored when the response does not succeed.
                SharedPrefsHolder.editor.putInt("update_incr", AppVersion.incrementValue()).apply()
            }
        } catch (e: Exception) {
            Log.printErrStackTrace(activity.logTag, e, "update increase failed.")
        }
    }
}
