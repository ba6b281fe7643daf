/*
 * Writes an error and its stack trace to xlog under one fixed tag.
 */
package utils

import com.tencent.mars.xlog.Log

object LogUtils {
    private const val TAG = "LogUtils"

    fun logError(msg: String, t: Throwable) = Log.printErrStackTrace(TAG, t, msg)
}
