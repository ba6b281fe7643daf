/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.GSYVideoType (not served by any registry here): the
 * picture's show type that every player view measures its render view by.
 */
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    /** Fits the video's own aspect ratio inside the view. */
    const val SCREEN_TYPE_DEFAULT = 0
    const val SCREEN_TYPE_16_9 = 1
    const val SCREEN_TYPE_4_3 = 2
    /** Fills the view keeping the aspect ratio, cropping what overflows. */
    const val SCREEN_TYPE_FULL = 4
    /** Stretches the picture to the view. */
    const val SCREEN_MATCH_FULL = -4

    private var showType = SCREEN_TYPE_DEFAULT

    @JvmStatic
    fun getShowType(): Int = showType

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }
}
