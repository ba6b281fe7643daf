/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (not served by any registry
 * here): the playback events a player view reports, each an empty default to override.
 */
package com.shuyu.gsyvideoplayer.listener

open class GSYSampleCallBack {
    open fun onPrepared(url: String?, vararg objects: Any?) {}
    open fun onAutoComplete(url: String?, vararg objects: Any?) {}
    open fun onPlayError(url: String?, vararg objects: Any?) {}
    open fun onEnterFullscreen(url: String?, vararg objects: Any?) {}
    open fun onQuitFullscreen(url: String?, vararg objects: Any?) {}
}
