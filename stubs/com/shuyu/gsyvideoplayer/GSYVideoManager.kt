/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoManager (not served by any registry here): the one
 * android.media.MediaPlayer that the player views share. Its events go to the view that holds it now (the small
 * player, or its full-window copy while that is shown).
 */
package com.shuyu.gsyvideoplayer

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoManager private constructor() {
    var mediaPlayer: MediaPlayer? = null
    /** The view that receives the player's events. */
    var listener: StandardGSYVideoPlayer? = null
    var videoWidth = 0
    var videoHeight = 0
    var speed = 1f
        private set
    private var surface: Surface? = null

    /** Releases any earlier media and prepares [url]; the listener hears onPrepared or onError. */
    fun prepare(context: Context, url: String, player: StandardGSYVideoPlayer) {
        releaseMediaPlayer()
        listener = player
        val media = MediaPlayer()
        mediaPlayer = media
        media.setOnPreparedListener { if (mediaPlayer === it) listener?.onPrepared() }
        media.setOnCompletionListener { if (mediaPlayer === it) listener?.onAutoCompletion() }
        media.setOnErrorListener { mp, what, _ -> if (mediaPlayer === mp) listener?.onError(what); true }
        media.setOnInfoListener { mp, what, _ -> if (mediaPlayer === mp) listener?.onInfo(what); false }
        media.setOnVideoSizeChangedListener { _, width, height ->
            videoWidth = width
            videoHeight = height
            listener?.onVideoSizeChanged()
        }
        try {
            media.setDataSource(context, Uri.parse(url))
            surface?.let { media.setSurface(it) }
            media.prepareAsync()
        } catch (e: Exception) {
            listener?.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
        }
    }

    fun setSurface(surface: Surface?) {
        this.surface = surface
        mediaPlayer?.setSurface(surface)
    }

    /** Takes effect now while playing; remembered for the next start otherwise. */
    fun setSpeed(speed: Float) {
        this.speed = speed
        val media = mediaPlayer ?: return
        if (Build.VERSION.SDK_INT >= 23 && media.isPlaying) {
            media.playbackParams = PlaybackParams().setSpeed(speed)
        }
    }

    fun start() {
        val media = mediaPlayer ?: return
        media.start()
        if (Build.VERSION.SDK_INT >= 23 && speed != 1f) media.playbackParams = PlaybackParams().setSpeed(speed)
    }

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        videoWidth = 0
        videoHeight = 0
    }

    companion object {
        private val manager = GSYVideoManager()

        @JvmStatic
        fun instance(): GSYVideoManager = manager

        /**
         * Closes the full-window copy that startWindowFullscreen added to [context]'s activity and hands playback
         * back to the small player. Returns false when there is none.
         */
        @JvmStatic
        fun backFromWindowFull(context: Context): Boolean {
            val content = CommonUtil.scanForActivity(context)?.findViewById<ViewGroup>(android.R.id.content)
            val full = content?.findViewById<StandardGSYVideoPlayer>(StandardGSYVideoPlayer.FULLSCREEN_ID)
                ?: return false
            full.clearFullscreenLayout()
            return true
        }
    }
}
