package com.selrevik.video.activity

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.coroutine.MainPanelClickListener
import app.coroutine.PlayerControlClickListener
import com.bzdoo.candy.upnp.UpnpService.Controller.PlayState
import com.selrevik.video.activity.detail.UpnpPanelDialog
import com.selrevik.video.databinding.ActivityMainBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.PlayerViewModel
import com.selrevik.video.viewmodel.UpnpViewModel
import com.selrevik.video.wigets.gsyvideo.VideoPlayer
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import playback.PlayRecordStore

/**
 * The main screen's player glue: plays the source the player view model loads, wires the player's controls (and
 * those of its fullscreen copy) to PlayerControlClickListener, saves the play record, and pauses and resumes with
 * the activity.
 */
class PlayerLogicView(val binding: ActivityMainBinding) : DefaultLifecycleObserver {

    val mainActivity = binding.root.context as MainActivity

    val playerViewModel: PlayerViewModel get() = mainActivity.playerViewModel

    val upnpViewModel: UpnpViewModel by lazy { ViewModelProvider(mainActivity)[UpnpViewModel::class.java] }

    var orientationUtils: OrientationUtils? = OrientationUtils(mainActivity, binding.videoView)

    /** Whether the player was playing when it was last paused. */
    class PlayStatus(val wasPlaying: Boolean)

    private var wasPlaying = false

    private var castDialog: UpnpPanelDialog? = null

    init {
        val player = player()
        player.backButton?.setOnClickListener(PlayerControlClickListener(this, PlayerControlClickListener.TYPE_BACK))
        player.fullscreenButton?.setOnClickListener(PlayerControlClickListener(this, TYPE_FULLSCREEN))
        bindControls(player)
        binding.root.findViewById<View>(R.id.iv_min_close)
            ?.setOnClickListener(PlayerControlClickListener(this, PlayerControlClickListener.TYPE_UPNP))
        player.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                upnpViewModel.mediaDuration = player.getDuration()
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                val full = objects.getOrNull(1) as? VideoPlayer ?: return
                bindControls(full)
                full.findViewById<View>(R.id.lock_screen)
                    ?.setOnClickListener(PlayerControlClickListener(this@PlayerLogicView, PlayerControlClickListener.TYPE_LOCK))
            }
        })
        // A loaded source is played here or on the cast device, also again after the activity is recreated.
        playerViewModel.currentSource.observe(mainActivity) { source ->
            if (source != null) mainActivity.playOrCastVideo()
        }
    }

    private fun bindControls(player: VideoPlayer) {
        val control = PlayerControlClickListener(this, PlayerControlClickListener.TYPE_CONTROL)
        for (id in intArrayOf(R.id.next, R.id.tv_speed, R.id.tv_choose_ep, R.id.tv_ratio)) {
            player.findViewById<View>(id)?.setOnClickListener(control)
        }
        player.findViewById<View>(R.id.iv_tv_cast)
            ?.setOnClickListener(PlayerControlClickListener(this, PlayerControlClickListener.TYPE_CAST))
        player.findViewById<View>(R.id.iv_share)?.setOnClickListener(MainPanelClickListener)
    }

    fun requireActivity(): MainActivity = mainActivity

    fun player(): VideoPlayer = binding.videoView

    fun getVideoPlayer(): VideoPlayer = player()

    fun playStatus() = PlayStatus(wasPlaying)

    fun isVideoLoaded(): Boolean = playerViewModel.playingEpisode.value != null && player().isInPlayingState()

    /** Plays the current source from where the episode was left. */
    fun startPlay() {
        val source = playerViewModel.currentSource.value ?: return
        val series = playerViewModel.series.value
        val episode = playerViewModel.playingEpisode.value
        val player = player()
        // In fullscreen the full-window copy is the one shown: it gets the episode too and plays it.
        val shown = player.fullWindowPlayer ?: player
        val title = if (series?.isEpisodes == 1) "${series.showTitle} ${episode?.displayName.orEmpty()}" else series?.showTitle
        setOf(player, shown).forEach { it.setUp(source.url, true, title.orEmpty()) }
        val record = PlayRecordStore.instance.query(series?.idCode, episode?.id)
        shown.setSeekOnStart(record?.position?.toLong() ?: 0L)
        player.setCurrent(episode)
        shown.startPlayLogic()
    }

    /** Stores where the playing episode is, while the player holds it. */
    fun savePlayRecord() {
        val player = player()
        if (playerViewModel.playingEpisode.value == null || !player.isInPlayingState()) return
        playerViewModel.savePlayRecord(player.getCurrentPositionWhenPlaying(), player.getDuration())
    }

    fun onVideoPause() {
        val state = player().currentState
        wasPlaying = state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING ||
            state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START
        savePlayRecord()
        player().onVideoPause()
    }

    fun onVideoStop() {
        savePlayRecord()
        wasPlaying = false
        player().onVideoPause()
    }

    fun onVideoRelease() {
        wasPlaying = false
        orientationUtils?.backToProtVideo()
        player().release()
    }

    fun onLockClicked() {
        (player().fullWindowPlayer ?: player()).lockTouchLogic()
    }

    /** Opens the cast panel: the devices found, the one chosen plays the video. */
    fun showCastDialog() {
        castDialog = UpnpPanelDialog(mainActivity, upnpViewModel).apply { show() }
    }

    /** A cast runs: the panel closes and the control bar over the player shows the cast. */
    fun hideCastPanel() {
        castDialog?.dismiss()
        castDialog = null
        binding.upnpControl.updateState(upnpViewModel.playState.value ?: PlayState.IDLE)
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!mainActivity.isChangingConfigurations) onVideoPause() else savePlayRecord()
    }

    override fun onResume(owner: LifecycleOwner) {
        mainActivity.onVideoResume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        castDialog?.dismiss()
        if (mainActivity.isFinishing) player().release()
        orientationUtils = null
    }

    companion object {
        /** Any type PlayerControlClickListener does not name: the fullscreen button. */
        const val TYPE_FULLSCREEN = 5
    }
}
