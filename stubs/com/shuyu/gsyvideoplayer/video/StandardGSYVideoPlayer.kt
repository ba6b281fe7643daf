/*
 * Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer and the base classes it
 * extends (not served by any registry here). A plain player view: it inflates getLayoutId(), finds the standard ids
 * its layout holds, keeps GSY's state constants and transitions, and hands playback on to android.media.MediaPlayer
 * through GSYVideoManager. No renderer is rebuilt: the picture goes to a TextureView sized by GSYVideoType.
 * The ids are read from the generated R of the GSY family (tv.danmaku.ijk.media.exo2, built from the app's res).
 */
package com.shuyu.gsyvideoplayer.video

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END
import android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import tv.danmaku.ijk.media.exo2.R

abstract class StandardGSYVideoPlayer : FrameLayout {
    /** Set before the layout is inflated, so getLayoutId can choose the fullscreen layout. */
    protected var mIfCurrentIsFullscreen = false
    protected var mCurrentState = CURRENT_STATE_NORMAL
    protected var mUrl = ""
    protected var mTitle = ""
    protected var mSeekOnStart = 0L
    protected var mLockCurScreen = false
    /** A pause asked for while preparing: the media then stops at its start instead of playing. */
    protected var mPauseBeforePrepared = false
    protected var mVideoAllCallBack: GSYSampleCallBack? = null
    /** On a full-window copy: the player it was copied from. */
    protected var mSmallPlayer: StandardGSYVideoPlayer? = null
    var isNeedShowWifiTip = true

    private lateinit var renderView: RenderView
    protected var mStartButton: View? = null
    protected var mLoadingProgressBar: View? = null
    protected var mTopContainer: ViewGroup? = null
    protected var mBottomContainer: ViewGroup? = null
    protected var mProgressBar: SeekBar? = null
    protected var mBottomProgressBar: ProgressBar? = null
    protected var mCurrentTimeTextView: TextView? = null
    protected var mTotalTimeTextView: TextView? = null
    protected var mTitleTextView: TextView? = null
    protected var mLockScreen: ImageView? = null
    var backButton: ImageView? = null
        protected set
    var fullscreenButton: ImageView? = null
        protected set

    private val progressTimer = object : Runnable {
        override fun run() {
            setTextAndProgress()
            if (mCurrentState == CURRENT_STATE_PLAYING) postDelayed(this, 300)
        }
    }
    private val dismissControlTimer = Runnable {
        if (mCurrentState == CURRENT_STATE_PLAYING) hideAllWidget()
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context) {
        mIfCurrentIsFullscreen = fullFlag == true
        init(context)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    abstract fun getLayoutId(): Int

    private fun init(context: Context) {
        View.inflate(context, getLayoutId(), this)
        val container = findViewById<ViewGroup>(R.id.surface_container)!!
        renderView = RenderView(context)
        container.addView(renderView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        mStartButton = findViewById(R.id.start)
        mLoadingProgressBar = findViewById(R.id.loading)
        mTopContainer = findViewById(R.id.layout_top)
        mBottomContainer = findViewById(R.id.layout_bottom)
        mProgressBar = findViewById(R.id.progress)
        mBottomProgressBar = findViewById(R.id.bottom_progressbar)
        mCurrentTimeTextView = findViewById(R.id.current)
        mTotalTimeTextView = findViewById(R.id.total)
        mTitleTextView = findViewById(R.id.title)
        mLockScreen = findViewById(R.id.lock_screen)
        backButton = findViewById(R.id.back)
        fullscreenButton = findViewById(R.id.fullscreen)
        mStartButton?.setOnClickListener { clickStartIcon() }
        container.setOnClickListener { onClickUiToggle() }
        mLockScreen?.setOnClickListener { lockTouchLogic() }
        if (mIfCurrentIsFullscreen) {
            backButton?.setOnClickListener { clearFullscreenLayout() }
            fullscreenButton?.setOnClickListener { clearFullscreenLayout() }
        }
        mProgressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) = removeCallbacks(dismissControlTimer).let {}
            override fun onStopTrackingTouch(seekBar: SeekBar) = seekTo(seekBar.progress.toLong() * getDuration() / 100)
        })
    }

    /** The activity (or the context the view was made with when it has none). */
    protected val activityContext: Context
        get() = CommonUtil.scanForActivity(context) ?: context

    /** The full-window copy startWindowFullscreen added to this view's activity, if one is shown. */
    open val fullWindowPlayer: StandardGSYVideoPlayer?
        get() = CommonUtil.scanForActivity(context)?.findViewById<ViewGroup>(android.R.id.content)
            ?.findViewById(FULLSCREEN_ID)

    open val currentState: Int
        get() = mCurrentState

    fun isInPlayingState(): Boolean = mCurrentState != CURRENT_STATE_NORMAL &&
        mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR

    private fun prepared() = isInPlayingState() && mCurrentState != CURRENT_STATE_PREPAREING

    fun getCurrentPositionWhenPlaying(): Int =
        GSYVideoManager.instance().mediaPlayer?.takeIf { prepared() }?.currentPosition ?: 0

    fun getDuration(): Int = GSYVideoManager.instance().mediaPlayer?.takeIf { prepared() }?.duration ?: 0

    fun getSpeed(): Float = GSYVideoManager.instance().speed

    fun setSpeed(speed: Float) = GSYVideoManager.instance().setSpeed(speed)

    fun setSeekOnStart(position: Long) {
        mSeekOnStart = position
    }

    fun setVideoAllCallBack(callBack: GSYSampleCallBack?) {
        mVideoAllCallBack = callBack
    }

    /** Sets the source and title; playback starts with startPlayLogic. */
    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        // cacheWithPlay is ignored here and the source is always played directly, while
        // GSYVideoPlayer's setUp plays through its local cache proxy when that flag is true.
        mUrl = url
        mTitle = title
        mTitleTextView?.text = title
        setStateAndUi(CURRENT_STATE_NORMAL)
        return true
    }

    /** Prepares the source; playback starts once it is prepared. */
    open fun startPlayLogic() {
        if (mUrl.isEmpty()) return
        mPauseBeforePrepared = false
        setStateAndUi(CURRENT_STATE_PREPAREING)
        GSYVideoManager.instance().prepare(context.applicationContext, mUrl, this)
        bindSurface()
    }

    open fun startAfterPrepared() {
        val full = fullWindowPlayer
        if (!mIfCurrentIsFullscreen && full != null) return full.startAfterPrepared()
        mPauseBeforePrepared = false
        if (mCurrentState == CURRENT_STATE_PREPAREING) return
        if (GSYVideoManager.instance().mediaPlayer == null) return startPlayLogic()
        GSYVideoManager.instance().start()
        setStateAndUi(CURRENT_STATE_PLAYING)
    }

    open fun onVideoPause() {
        val full = fullWindowPlayer
        if (!mIfCurrentIsFullscreen && full != null) return full.onVideoPause()
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause()
            setStateAndUi(CURRENT_STATE_PAUSE)
        }
    }

    open fun onVideoResume() {
        val full = fullWindowPlayer
        if (!mIfCurrentIsFullscreen && full != null) return full.onVideoResume()
        mPauseBeforePrepared = false
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start()
            setStateAndUi(CURRENT_STATE_PLAYING)
        }
    }

    fun seekTo(position: Long) {
        if (prepared()) GSYVideoManager.instance().mediaPlayer?.seekTo(position.toInt())
    }

    /** Closes any full-window copy and frees the media. */
    open fun release() {
        GSYVideoManager.backFromWindowFull(context)
        GSYVideoManager.instance().releaseMediaPlayer()
        setStateAndUi(CURRENT_STATE_NORMAL)
    }

    fun onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false
            setStateAndUi(CURRENT_STATE_PAUSE)
        } else {
            GSYVideoManager.instance().start()
            setStateAndUi(CURRENT_STATE_PLAYING)
        }
        if (mSeekOnStart > 0) seekTo(mSeekOnStart)
        mSeekOnStart = 0
        changeTextureViewShowType()
        mVideoAllCallBack?.onPrepared(mUrl, mTitle, this)
    }

    fun onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)
        mVideoAllCallBack?.onAutoComplete(mUrl, mTitle, this)
    }

    fun onError(what: Int) {
        GSYVideoManager.instance().releaseMediaPlayer()
        setStateAndUi(CURRENT_STATE_ERROR)
        mVideoAllCallBack?.onPlayError(mUrl, mTitle, this, what)
    }

    fun onInfo(what: Int) = when {
        what == MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING ->
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START)
        what == MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START ->
            setStateAndUi(CURRENT_STATE_PLAYING)
        else -> {}
    }

    fun onVideoSizeChanged() = changeTextureViewShowType()

    /** Moves to [state] and shows it; a full-window copy keeps the small player's state in step. */
    protected open fun setStateAndUi(state: Int) {
        mCurrentState = state
        mSmallPlayer?.mCurrentState = state
        removeCallbacks(progressTimer)
        if (state == CURRENT_STATE_PLAYING) post(progressTimer)
        resolveUIState(state)
    }

    protected open fun resolveUIState(state: Int) {
        val busy = state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START
        mLoadingProgressBar?.visibility = if (busy) VISIBLE else INVISIBLE
        mStartButton?.visibility = if (busy || mLockCurScreen) INVISIBLE else VISIBLE
        mStartButton?.isSelected = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START
        if (!mLockCurScreen) {
            mTopContainer?.visibility = VISIBLE
            mBottomContainer?.visibility = VISIBLE
        }
        mBottomProgressBar?.visibility = INVISIBLE
        removeCallbacks(dismissControlTimer)
        if (state == CURRENT_STATE_PLAYING) postDelayed(dismissControlTimer, 2500)
    }

    /** Hides the controls; only the thin bottom progress bar stays. */
    protected open fun hideAllWidget() {
        mTopContainer?.visibility = INVISIBLE
        mBottomContainer?.visibility = INVISIBLE
        mStartButton?.visibility = INVISIBLE
        mLockScreen?.visibility = GONE
        mBottomProgressBar?.visibility = VISIBLE
    }

    /** A tap on the picture shows the controls, or hides them when they are shown. */
    protected open fun onClickUiToggle() {
        if (mLockCurScreen) {
            mLockScreen?.visibility = if (mLockScreen?.visibility == VISIBLE) GONE else VISIBLE
            return
        }
        if (mBottomContainer?.visibility == VISIBLE) {
            hideAllWidget()
        } else {
            resolveUIState(mCurrentState)
            mLockScreen?.visibility = VISIBLE
        }
    }

    /** Locks the controls: while locked only the lock button answers a tap. */
    open fun lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen
        mLockScreen?.isSelected = mLockCurScreen
        if (mLockCurScreen) hideAllWidget() else resolveUIState(mCurrentState)
        mLockScreen?.visibility = VISIBLE
    }

    protected open fun clickStartIcon() {
        when (mCurrentState) {
            CURRENT_STATE_NORMAL, CURRENT_STATE_ERROR -> if (isShowNetConfirm()) showWifiDialog() else startPlayLogic()
            CURRENT_STATE_PLAYING -> onVideoPause()
            CURRENT_STATE_PAUSE -> onVideoResume()
            CURRENT_STATE_AUTO_COMPLETE -> startPlayLogic()
        }
    }

    protected open fun isShowNetConfirm(): Boolean = !mUrl.startsWith("file") &&
        !mUrl.startsWith("android.resource") && isNeedShowWifiTip && !CommonUtil.isWifiConnected(context)

    /** Asked before playing off Wi-Fi; this plain version just plays. */
    protected open fun showWifiDialog() {
        startPlayLogic()
    }

    /** Shows the position, duration and progress of the media now playing. */
    protected open fun setTextAndProgress() {
        val position = getCurrentPositionWhenPlaying()
        val duration = getDuration()
        val progress = if (duration > 0) (position.toLong() * 100 / duration).toInt() else 0
        mProgressBar?.progress = progress
        mBottomProgressBar?.progress = progress
        mCurrentTimeTextView?.text = CommonUtil.stringForTime(position)
        mTotalTimeTextView?.text = CommonUtil.stringForTime(duration)
    }

    /** Measures the picture again for GSYVideoType's show type and the video size. */
    protected open fun changeTextureViewShowType() {
        renderView.requestLayout()
    }

    private fun bindSurface() {
        val texture = renderView.surfaceTexture
        if (texture != null && GSYVideoManager.instance().listener === this) {
            GSYVideoManager.instance().setSurface(Surface(texture))
        }
    }

    /**
     * Adds a copy of this player made with the (Context, Boolean) constructor over the activity's content, and
     * hands playback on to it. [statusBar] hides the status bar meanwhile.
     */
    open fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): StandardGSYVideoPlayer? {
        val activity = CommonUtil.scanForActivity(context) ?: return null
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        content.findViewById<View>(FULLSCREEN_ID)?.let { content.removeView(it) }
        // Only statusBar has an effect here; actionBar is ignored, while GSYVideoPlayer's
        // startWindowFullscreen also hides the activity's action bar when actionBar is true.
        if (statusBar) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val full = javaClass.getConstructor(Context::class.java, java.lang.Boolean::class.java)
            .newInstance(activity, true)
        full.id = FULLSCREEN_ID
        full.mSmallPlayer = this
        full.mUrl = mUrl
        full.mTitle = mTitle
        full.mTitleTextView?.text = mTitle
        full.mVideoAllCallBack = mVideoAllCallBack
        full.isNeedShowWifiTip = isNeedShowWifiTip
        content.addView(full, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (GSYVideoManager.instance().listener === this) GSYVideoManager.instance().listener = full
        removeCallbacks(progressTimer)
        full.setStateAndUi(mCurrentState)
        full.setTextAndProgress()
        mVideoAllCallBack?.onEnterFullscreen(mUrl, mTitle, full)
        return full
    }

    /** On a full-window copy: removes it and hands playback back to the small player. */
    fun clearFullscreenLayout() {
        val small = mSmallPlayer ?: return
        removeCallbacks(progressTimer)
        (parent as? ViewGroup)?.removeView(this)
        CommonUtil.scanForActivity(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (GSYVideoManager.instance().listener === this) GSYVideoManager.instance().listener = small
        small.bindSurface()
        small.changeTextureViewShowType()
        small.setStateAndUi(mCurrentState)
        small.setTextAndProgress()
        mVideoAllCallBack?.onQuitFullscreen(mUrl, mTitle, small)
    }

    /** Landscape opens the full-window copy, portrait closes it. */
    open fun onConfigurationChanged(
        activity: Activity,
        newConfig: Configuration,
        orientationUtils: OrientationUtils?,
        hideActionBar: Boolean,
        hideStatusBar: Boolean
    ) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && fullWindowPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar)
            }
        } else {
            GSYVideoManager.backFromWindowFull(activity)
        }
    }

    /** The picture: measured for GSYVideoType's show type against the video size. */
    private inner class RenderView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
        init {
            surfaceTextureListener = this
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val manager = GSYVideoManager.instance()
            val type = GSYVideoType.getShowType()
            if (type == GSYVideoType.SCREEN_MATCH_FULL || manager.videoWidth <= 0 || manager.videoHeight <= 0 ||
                width == 0 || height == 0
            ) {
                setMeasuredDimension(width, height)
                return
            }
            val ratio = when (type) {
                GSYVideoType.SCREEN_TYPE_16_9 -> 16f / 9
                GSYVideoType.SCREEN_TYPE_4_3 -> 4f / 3
                else -> manager.videoWidth.toFloat() / manager.videoHeight
            }
            val byWidth = (width / ratio).toInt()
            // Fitting keeps the whole picture inside; FULL fills the view and lets the rest overflow.
            val useHeight = if (type == GSYVideoType.SCREEN_TYPE_FULL) byWidth < height else byWidth > height
            if (useHeight) setMeasuredDimension((height * ratio).toInt(), height) else setMeasuredDimension(width, byWidth)
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = bindSurface()

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            if (GSYVideoManager.instance().listener === this@StandardGSYVideoPlayer) {
                GSYVideoManager.instance().setSurface(null)
            }
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7

        /** The id of the full-window copy in the activity's content view. */
        @JvmField
        val FULLSCREEN_ID = View.generateViewId()
    }
}
