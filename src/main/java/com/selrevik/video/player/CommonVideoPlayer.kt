package com.selrevik.video.player

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.TextView
import com.selrevik.video.delightful.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import config.CastDeviceStore

/**
 * The app's player: the standard player with the main screen's extras (no controls while it sits in the min bar,
 * the speed and ratio choosers) and the screen kept on while it plays.
 */
open class CommonVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var notShowUi = false
    private val progressUpdate = Runnable { setTextAndProgress() }

    override fun getLayoutId(): Int =
        if (mIfCurrentIsFullscreen) R.layout.view_video_land else R.layout.view_video_normal

    /** True hides the controls and keeps them hidden on taps and state changes until set back to false. */
    fun setNotShowUi(notShow: Boolean) {
        notShowUi = notShow
        if (notShow) hideAllWidget()
    }

    public override fun changeTextureViewShowType() = super.changeTextureViewShowType()

    public override fun resolveUIState(state: Int) {
        super.resolveUIState(state)
        if (notShowUi) hideAllWidget()
    }

    /** Off Wi-Fi the tip shows until its dialog's "never remind" box was confirmed ("video_wifi_confirm"). */
    override fun isShowNetConfirm(): Boolean =
        super.isShowNetConfirm() && !CastDeviceStore.prefs.getBoolean("video_wifi_confirm", false)

    override fun onClickUiToggle() {
        if (!notShowUi) super.onClickUiToggle()
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // Playing holds the screen on; buffering keeps the hold, every other state lets it go.
        if (state == CURRENT_STATE_PLAYING) {
            keepScreenOn = true
        } else if (state != CURRENT_STATE_PLAYING_BUFFERING_START) {
            releaseWakeLocks(context, this)
        }
    }

    /** Picks a playback speed from a menu on the shown player's tv_speed. */
    fun showSpeedSelect() {
        val target = fullWindowPlayer ?: this
        val anchor = target.findViewById<TextView>(R.id.tv_speed) ?: return
        val menu = PopupMenu(context, anchor)
        SPEEDS.forEachIndexed { index, speed -> menu.menu.add(0, index, index, "${speed}X") }
        menu.setOnMenuItemClickListener { item ->
            setSpeed(SPEEDS[item.itemId])
            anchor.text = item.title
            true
        }
        menu.show()
    }

    /** Picks how the picture fills the player from a menu on the shown player's tv_ratio. */
    fun showRatioSelect() {
        val target = fullWindowPlayer ?: this
        val anchor = target.findViewById<TextView>(R.id.tv_ratio) ?: return
        val menu = PopupMenu(context, anchor)
        resources.getStringArray(R.array.video_ratio).forEachIndexed { index, name -> menu.menu.add(0, index, index, name) }
        menu.setOnMenuItemClickListener { item ->
            GSYVideoType.setShowType(RATIOS[item.itemId])
            (target as CommonVideoPlayer).changeTextureViewShowType()
            anchor.text = item.title
            true
        }
        menu.show()
    }

    companion object {
        private val SPEEDS = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        private val RATIOS = intArrayOf(
            GSYVideoType.SCREEN_TYPE_DEFAULT, GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.SCREEN_TYPE_4_3,
            GSYVideoType.SCREEN_TYPE_FULL, GSYVideoType.SCREEN_MATCH_FULL
        )

        /** Lets the screen turn off again: the player's hold and the activity window's. */
        @JvmStatic
        fun releaseWakeLocks(context: Context, player: CommonVideoPlayer) {
            player.keepScreenOn = false
            CommonUtil.scanForActivity(context)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        /** Shows the player's position, duration and progress from [handler]'s thread turn. */
        @JvmStatic
        fun scheduleOnHandler(player: CommonVideoPlayer, handler: Handler) {
            handler.post(player.progressUpdate)
        }
    }
}
