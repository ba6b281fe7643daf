/*
 * A cast remote-control panel that mirrors the state and position of a cast session and sends
 * pause, resume and seek commands through an activity-scoped UpnpViewModel. Calling setup()
 * registers forever-observers on the view model's playState and position LiveData and starts
 * collecting the stored playback record from PlayerViewModel. Both feed the same updateProgress
 * path, and the observers are removed again when the view leaves its window. The hosting context
 * must be a ComponentActivity, be castable to FragmentActivity and implement DismissCallback,
 * because the code casts it to each of these. Seek-bar input is ignored until the session reports
 * PLAYING.
 */
package com.selrevik.video.activity.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bzdoo.candy.upnp.UpnpService.Controller
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.ViewUpnpVideoControlBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.PlayerViewModel
import com.selrevik.video.viewmodel.UpnpViewModel
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.tencent.mars.xlog.Log
import common.ToastUtil
import kotlinx.coroutines.launch
import feedback.performClickFeedback
import upnp.CastSession
import upnp.DismissCallback

/**
 * 投屏专用控制台
 */
class UpnpControlLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = DEFAULT_VALUE) : FrameLayout(context, attrs, defStyle) {

    /**
     * The run block executes while the view is constructed, so a non-activity context fails
     * immediately, while ViewModelLazy only fetches the shared activity-scoped instance on first
     * access.
     */
    private val upnpViewModel: UpnpViewModel by run {
        val activity = context as? ComponentActivity
            ?: throw IllegalArgumentException("view context is invalid.")
        ViewModelLazy(UpnpViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory })
    }

    private val playerViewModel: PlayerViewModel by run {
        val activity = context as? ComponentActivity
            ?: throw IllegalArgumentException("view context is invalid.")
        ViewModelLazy(PlayerViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory })
    }

    /**
     * Set when a drag or release begins and cleared once a seek has been sent, so the delayed seek
     * in the touch listener can tell whether onStopTrackingTouch already handled the release.
     */
    var seeking = false

    /**
     * Inflates the layout and attaches it to this view on first access, which happens in init.
     */
    private val binding by lazy {
        ViewUpnpVideoControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Both observers are held in fields so stopObserving can remove exactly the instances that
     * startObserving added.
     */
    private val progressObserver = Observer<Int> { i ->
        updateProgress(i)
    }

    private val stateObserver = Observer<Controller.PlayState> { state ->
        onStateChanged(state)
    }

    init {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.ivBack.setOnClickListener {
            (context as FragmentActivity).onBackPressed()
        }

        // Touch stays disabled until onStateChanged sees PLAYING.
        setSeekBarTouchEnabled(false)
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The bar runs from 0 to 100, so progress 25 with a duration of 3600 shows
                    // time 900.
                    val time = progress * duration / 100
                    binding.current.text = CommonUtil.stringForTime(time)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            // The seek is sent and the cached position updated together, so a later
            // startPlaybackCollector call starts from the dragged spot.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val time = seekBar.progress * duration / 100
                upnpViewModel.seekTo(time)
                upnpViewModel.currentPosition = time
                seeking = false
            }
        })
        // Skip commands are only sent while playing or paused; in other states the tap is ignored
        // without feedback.
        binding.ivBackward.setOnClickListener {
            if (upnpViewModel.playState.value == Controller.PlayState.PLAYING ||
                    upnpViewModel.playState.value == Controller.PlayState.PAUSED) {
                context.performClickFeedback()
                upnpViewModel.seekBy(-15)
            }
        }
        binding.ivPauseResume.setOnClickListener {
            // The icon is switched right away instead of waiting for the remote device to report
            // the new state.
            when (upnpViewModel.playState.value) {
                Controller.PlayState.PLAYING -> {
                    context.performClickFeedback()
                    upnpViewModel.pause()
                    binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
                }
                Controller.PlayState.PAUSED -> {
                    context.performClickFeedback()
                    upnpViewModel.resume()
                    binding.ivPauseResume.setImageResource(R.drawable.ic_pause_video)
                }
                else -> Log.d("UpnpControlLayout", "current state is : " + upnpViewModel.playState.value)
            }
        }
        binding.ivForward.setOnClickListener {
            if (upnpViewModel.playState.value == Controller.PlayState.PLAYING ||
                    upnpViewModel.playState.value == Controller.PlayState.PAUSED) {
                context.performClickFeedback()
                upnpViewModel.seekBy(15)
            }
        }
        // This only hides the panel; unlike the close button it leaves the cast running.
        binding.ivControl.setOnClickListener { finishUpnpControl() }
    }

    /**
     * Prefers the duration reported by the remote device and falls back to the local media
     * duration; 0 means unknown.
     */
    private val duration: Int
        get() = when {
            upnpViewModel.remoteDuration > 0 -> upnpViewModel.remoteDuration
            upnpViewModel.mediaDuration > 0 -> upnpViewModel.mediaDuration
            else -> 0
        }

    /**
     * observeForever is not tied to any lifecycle, so each call must be balanced by stopObserving,
     * otherwise the view keeps receiving updates after it is gone.
     */
    fun startObserving() {
        upnpViewModel.playState.observeForever(stateObserver)
        upnpViewModel.position.observeForever(progressObserver)
    }

    fun stopObserving() {
        upnpViewModel.playState.removeObserver(stateObserver)
        upnpViewModel.position.removeObserver(progressObserver)
    }

    /** Follows the cast's state and position from now on. */
    fun setup() {
        startObserving()
        startPlaybackCollector()
    }

    /**
     * Detaching removes the LiveData observers, but the coroutine from startPlaybackCollector
     * keeps running under the activity's lifecycle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopObserving()
    }

    fun updateState(state: Controller.PlayState) = onStateChanged(state)

    /** In the min bar only the cover shows. */
    fun setMinimized(minimized: Boolean) = toggleLoadingView(minimized)

    /**
     * The cast is stopped before the host is told, so the host sees a finished session when it
     * reacts.
     */
    private fun onCloseClick(v: View) {
        upnpViewModel.stopCast()
        (context as DismissCallback).onUpnpClosed()
        finishUpnpControl()
    }

    private fun finishUpnpControl() {
        visibility = GONE
    }

    /**
     * When no cast is active, the panel is hidden only if CastSession has no episode; otherwise it
     * keeps its current visibility and content.
     */
    fun onStateChanged(state: Controller.PlayState) {
        if (!upnpViewModel.isCasting(false)) {
            if (CastSession.episode == null) {
                visibility = GONE
            }
            return
        }
        Log.d("UpnpControlLayout", "video control layout receive state : $state")
        // Touch is reset to disabled on every state and re-enabled only in the PLAYING branch.
        setSeekBarTouchEnabled(false)
        when (state) {
            Controller.PlayState.IDLE, Controller.PlayState.STARTING, Controller.PlayState.SEARCHING -> {
                binding.tvState.text = "搜索中..."
            }
            Controller.PlayState.CONNECTING -> {
                visibility = VISIBLE
                (context as DismissCallback).onUpnpControlShown()
                binding.tvState.text = "正在连接 : " + buildTitle(CastSession.series, CastSession.episode)
            }
            Controller.PlayState.PLAYING -> {
                visibility = VISIBLE
                (context as DismissCallback).onUpnpControlShown()
                setSeekBarTouchEnabled(true)
                binding.tvState.text = "正在播放 : " + buildTitle(CastSession.series, CastSession.episode)
                binding.ivPauseResume.setImageResource(R.drawable.ic_pause_video)
            }
            Controller.PlayState.PAUSED -> {
                visibility = VISIBLE
                (context as DismissCallback).onUpnpControlShown()
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            // STOPPED keeps the panel visible so the user can still see the final state.
            Controller.PlayState.STOPPED -> {
                binding.tvState.text = "播放已停止"
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            // The four failure states below each show the same toast and hide the panel.
            Controller.PlayState.INVALID -> {
                binding.tvState.text = "投屏服务状态失效"
                ToastUtil.show("投屏失败或者意外中断，请重新投屏")
                visibility = GONE
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            Controller.PlayState.ERROR -> {
                binding.tvState.text = "投屏服务错误"
                ToastUtil.show("投屏失败或者意外中断，请重新投屏")
                visibility = GONE
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            Controller.PlayState.DISCONNECTED -> {
                binding.tvState.text = "投屏断开服务"
                ToastUtil.show("投屏失败或者意外中断，请重新投屏")
                visibility = GONE
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            Controller.PlayState.INTERRUPTED -> {
                binding.tvState.text = "投屏服务中断"
                ToastUtil.show("投屏失败或者意外中断，请重新投屏")
                visibility = GONE
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
        }
    }

    /**
     * A series with isEpisodes equal to 1 yields "showTitle-displayName"; any other series, or a
     * null one, yields just the series title or null.
     */
    private fun buildTitle(s: Series?, e: Episode?): String? {
        return if (s?.isEpisodes == 1) {
            "${s.showTitle}-${e?.displayName}"
        } else {
            s?.showTitle
        }
    }

    /**
     * With progress 900 and duration 3600 the bar is set to 900 * 100 / 3600 = 25; when duration
     * is 0 only the current time text changes.
     */
    private fun updateProgress(progress: Int) {
        binding.current.text = CommonUtil.stringForTime(progress)
        val duration = duration
        if (duration > 0) {
            binding.total.text = CommonUtil.stringForTime(duration)
            binding.progress.progress = progress * 100 / duration
        }
    }

    /**
     * The collector restarts each time the activity reaches STARTED and is cancelled when it drops
     * below that, so stored records keep overriding the cached position; every call launches one
     * more collector.
     */
    fun startPlaybackCollector() {
        updateProgress(upnpViewModel.currentPosition)
        val activity = context as FragmentActivity
        val state = Lifecycle.State.STARTED
        if (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.DESTROYED) {
            throw IllegalArgumentException("minState must be between INITIALIZED and DESTROYED")
        }
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(state) {
                playerViewModel.queryPlaybackRecord(CastSession.series, CastSession.episode).collect { record ->
                    upnpViewModel.currentPosition = record.position
                    updateProgress(record.position)
                }
            }
        }
    }

    /**
     * Each call installs a new listener that replaces the previous one.
     */
    fun setSeekBarTouchEnabled(enabled: Boolean) {
        binding.progress.setOnTouchListener { _, event ->
            // on release while playing, seek to the dragged position shortly after
            if (event != null && event.action == MotionEvent.ACTION_UP &&
                    upnpViewModel.playState.value == Controller.PlayState.PLAYING) {
                seeking = true
                // The 300 ms delay gives the SeekBar time to run onStopTrackingTouch first and
                // clear the flag.
                binding.progress.postDelayed({
                    // onStopTrackingTouch has already sought when the SeekBar took this release.
                    if (seeking) {
                        val time = binding.progress.progress * duration / 100
                        upnpViewModel.seekTo(time)
                        seeking = false
                    }
                }, 300L)
            }
            // Returning true consumes the event so the SeekBar never moves; returning false lets
            // it handle the drag normally.
            !enabled
        }
    }

    /**
     * Passing true shows only the cover and hides the controls; passing false does the reverse.
     */
    fun toggleLoadingView(visible: Boolean) {
        binding.children.isVisible = !visible
        binding.upnpCover.isVisible = visible
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
