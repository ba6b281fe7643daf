/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.CommonUtil (not served by any registry here): the
 * helpers the player code calls, written from its callers.
 */
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import java.util.Locale

object CommonUtil {
    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative or a day and more read "00:00". */
    @JvmStatic
    fun stringForTime(timeMs: Int): String {
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) return "00:00"
        val total = timeMs / 1000
        val hours = total / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, total / 60 % 60, total % 60)
        } else {
            String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
        }
    }

    /** The activity a (possibly wrapped) context belongs to. */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> scanForActivity(context.baseContext)
        else -> null
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
