package com.selrevik.video.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * The app's video player view. For now a plain FrameLayout with the static helpers a_2 (tags 22, 23) calls; issue 7
 * puts it on the GSYVideoPlayer base.
 */
open class CommonVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var progressHandler: Handler? = null
    private val progressTask = object : Runnable {
        override fun run() {
            onProgressUpdate()
            progressHandler?.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    /** Called on the progress handler about once a second after [scheduleOnHandler]. */
    protected open fun onProgressUpdate() {}

    companion object {
        const val PROGRESS_INTERVAL_MS = 1000L

        /** Lets the screen sleep again: the player and its activity's window stop keeping it on. */
        @JvmStatic
        fun releaseWakeLocks(context: Context, player: CommonVideoPlayer) {
            player.keepScreenOn = false
            var base: Context? = context
            while (base is ContextWrapper && base !is Activity) base = base.baseContext
            (base as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        /** Runs the player's progress updates on [handler], moving them off any handler they ran on before. */
        @JvmStatic
        fun scheduleOnHandler(player: CommonVideoPlayer, handler: Handler) {
            player.progressHandler?.removeCallbacks(player.progressTask)
            player.progressHandler = handler
            handler.post(player.progressTask)
        }
    }
}
