/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (not served by any registry here):
 * turns the activity to landscape and back when asked; it follows no sensor.
 */
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class OrientationUtils(private val activity: Activity, videoPlayer: StandardGSYVideoPlayer?) {
    /** 1 while this helper has turned the screen to landscape, else 0. */
    var isLand = 0
        private set

    /** Toggles between landscape and portrait. */
    fun resolveByClick() {
        isLand = if (isLand == 0) 1 else 0
        activity.requestedOrientation = if (isLand == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /** Back to portrait; returns the delay (ms) the turn takes, 0 when already portrait. */
    fun backToProtVideo(): Int {
        if (isLand == 0) return 0
        isLand = 0
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return 500
    }
}
