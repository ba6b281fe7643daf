package analytics

import com.tencent.mars.xlog.Log

/** Records the app's events through its logger. */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    fun track(event: String, params: Map<String, Any?>?) {
        Log.i(TAG, if (params.isNullOrEmpty()) event else "$event $params")
    }
}
