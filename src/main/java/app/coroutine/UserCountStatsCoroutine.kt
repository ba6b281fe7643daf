/*
 * Reports a user-count statistic with a fixed "from" value and an isNew flag of "1" or "0", then
 * logs the response.
 */
package app.coroutine

import appinfo.AppVersion
import com.selrevik.video.activity.MainActivity
import com.tencent.mars.xlog.Log
import network.StatisticsApi

suspend fun userCountStats(activity: MainActivity) {
    val params = mutableMapOf("from" to "5").apply {
        this["isNew"] = if (AppVersion.isNewUser) "1" else "0"
    }
    val response = StatisticsApi.api.reportUserCount(1, params)
    // Only the log call is wrapped, so an exception from the request reaches the caller.
    runCatching {
        Log.i(activity.logTag, "user count statistics result : $response")
    }
}
