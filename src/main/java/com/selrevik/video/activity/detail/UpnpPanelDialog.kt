/*
 * Shows a full-height bottom sheet that controls playback on a remote UPnP device through
 * PanelViewModel. show() wires the click and seek listeners, registers four observeForever
 * observers on the view model's LiveData, fills in the title, times and progress, and then
 * searches for devices, shows the selected one or restores the last used one. Slide gestures from
 * SlideDetectConstraintLayout build up seek or volume state in fields, and onSlideCommit applies
 * that state and resets it. dismiss() removes the observers, so every show() should be paired with
 * a dismiss().
 */
package com.selrevik.video.activity.detail

import upnp.DismissCallback
import upnp.GestureState
import upnp.PanelViewModel
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.DialogUpnpPannelBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.wigets.SlideDetectConstraintLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.tencent.mars.xlog.Log
import kotlin.math.abs
import feedback.performClickFeedback
import config.CastDeviceStore

class UpnpPanelDialog(
    val activity: FragmentActivity,
    val viewModel: PanelViewModel
) : BottomSheetDialog(activity), SlideDetectConstraintLayout.GestureListener {

    /**
     * Inflated without a parent; init makes the root the content view, and behaviorLazy then reads
     * the sheet container as the root's parent.
     */
    val binding: DialogUpnpPannelBinding = DialogUpnpPannelBinding.inflate(layoutInflater, null, false)

    /**
     * Lazy because binding.root has a parent only after setContentView; first evaluated at the end
     * of show(). Setting peekHeight to the full screen height makes the sheet as tall as the
     * screen even when it is not fully expanded.
     */
    val behaviorLazy = lazy {
        val behavior = BottomSheetBehavior.from((binding.root.parent) as View)
        behavior.peekHeight = context.resources.displayMetrics.heightPixels
        behavior.setBottomSheetCallback(PanelSheetCallback(this, behavior))
        behavior
    }

    /**
     * Each observer is a StateObserver given this dialog and a distinct integer from 0 to 3.
     * show() registers them with observeForever, which is not tied to a lifecycle, so dismiss()
     * must remove them.
     */
    val devicesObserver: Observer<List<RemoteDevice>> = StateObserver(this, 0)
    val selectedDeviceObserver: Observer<RemoteDevice> = StateObserver(this, 1)
    val positionObserver: Observer<Int> = StateObserver(this, 2)
    val playStateObserver: Observer<UpnpService.Controller.PlayState> = StateObserver(this, 3)

    /**
     * State for a slide seek in progress; a seekStart of 0 means the origin has not been captured
     * yet.
     */
    var seeking = false
    var seekStart = 0
    var seekTarget = 0

    /**
     * State for a volume or brightness slide; gestureDistance keeps the latest raw percent for
     * onSlideCommit.
     */
    var gestureActive = false
    var gestureStartValue = 0
    var gestureDistance = 0f

    init {
        this.window?.requestFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawableResource(R.color.transparent)
        this.window?.setWindowAnimations(R.style.BottomSheetDialogAnimations)
        setContentView(binding.root)
    }

    /**
     * Uses duration() when positive, otherwise fallbackDuration() when positive, otherwise 0, so
     * callers must check for a positive value before dividing.
     */
    fun getDuration(): Int {
        return when {
            viewModel.duration() > 0 -> viewModel.duration()
            viewModel.fallbackDuration() > 0 -> viewModel.fallbackDuration()
            else -> 0
        }
    }

    /**
     * Integer percentage of the duration: progress 30 with duration 120 gives 25. An unknown
     * duration gives 0, so there is no division by zero.
     */
    fun toPercent(progress: Int): Int {
        return if (getDuration() > 0) {
            progress * 100 / getDuration()
        } else 0
    }

    // Seeks relative to the position at which the slide started; applied on commit.
    override fun onSlideSeek(deltaSec: Int) {
        // Seeks only while the controller reports the current playState as active; otherwise the
        // slide is ignored and commit sends no seek.
        if (UpnpService.Controller.isActive(viewModel.playState().value, false)) {
            seeking = true
            // The origin is read from progress on the first callback and kept until commit resets
            // it. Each delta is therefore measured from the same point: start 100 with deltaSec
            // -15 gives target 85, which is shown as a time and a percentage.
            if (seekStart == 0) {
                seekStart = viewModel.progress().value ?: 0
            }
            seekTarget = seekStart + deltaSec
            binding.current.text = CommonUtil.stringForTime(seekTarget)
            binding.progress.progress = toPercent(seekTarget)
        }
    }

    override fun onSlideVolume(percent: Float) {
        // Int.MIN_VALUE marks an unknown volume, so the bar is shown only when the current and
        // minimum volumes are known and the maximum is positive.
        if (GestureState.currentVolume != Int.MIN_VALUE &&
            GestureState.minVolume != Int.MIN_VALUE &&
            GestureState.maxVolume > 0) {
            if (!gestureActive) {
                gestureStartValue = GestureState.currentVolume
            }
            binding.llVolume.visibility = View.VISIBLE
            binding.volumeProgressbar.max = GestureState.maxVolume
            // The bar moves against the sign of percent: max 15, start 7 and percent 0.2 give
            // factor -3 and progress 4.
            val factor = -(GestureState.maxVolume * percent)
            binding.volumeProgressbar.progress = (gestureStartValue + factor).toInt()
            gestureActive = true
            gestureDistance = percent
        }
    }

    /**
     * Uses the same computation as onSlideVolume, including the volume bar and GestureState volume
     * values, and shares its gesture fields.
     */
    override fun onSlideBrightness(percent: Float) {
        if (GestureState.currentVolume != Int.MIN_VALUE &&
            GestureState.minVolume != Int.MIN_VALUE &&
            GestureState.maxVolume > 0) {
            if (!gestureActive) {
                gestureStartValue = GestureState.currentVolume
            }
            binding.llVolume.visibility = View.VISIBLE
            binding.volumeProgressbar.max = GestureState.maxVolume
            val factor = -(GestureState.maxVolume * percent)
            binding.volumeProgressbar.progress = (gestureStartValue + factor).toInt()
            gestureActive = true
            gestureDistance = percent
        }
    }

    /**
     * A pending seek takes precedence over a volume gesture. Returns true only when a seek or a
     * volume change was applied, and resets that gesture's fields.
     */
    override fun onSlideCommit(): Boolean {
        if (seeking) {
            viewModel.seekTo(seekTarget)
            seeking = false
            seekStart = 0
            return true
        }
        if (gestureActive) {
            binding.llVolume.visibility = View.GONE
            // A negative distance is passed as true with its magnitude: percent -0.3 becomes
            // adjustVolume(true, 0.3).
            viewModel.adjustVolume(gestureDistance < 0, abs(gestureDistance))
            gestureActive = false
            gestureDistance = 0f
            gestureStartValue = 0
            return true
        }
        return false
    }

    override fun onTap() {
        updatePlayPause()
    }

    override fun onSlideCancel() {}

    override fun onSlideStart() {}

    /**
     * Replaces the progress bar's touch listener on each call; show() passes false.
     */
    fun bindProgressTouch(enabled: Boolean) {
        binding.progress.setOnTouchListener(SlideTouchListener(this, enabled))
    }

    /**
     * When isEpisodes is 1, the title joins showTitle and the episode displayName with a hyphen;
     * otherwise it is just showTitle, or null when series is null.
     */
    fun buildTitle(series: Series?, episode: Episode?): String? {
        if (series?.isEpisodes == 1) {
            return "${series.showTitle}-${episode?.displayName}"
        }
        return series?.showTitle
    }

    /**
     * Sets the icon right after the pause or resume call, without waiting for playState to change.
     * States other than PLAYING or PAUSED are only logged.
     */
    fun updatePlayPause() {
        when (viewModel.playState().value) {
            UpnpService.Controller.PlayState.PLAYING -> {
                context.performClickFeedback()
                viewModel.pause()
                binding.ivPauseResume.setImageResource(R.drawable.ic_play_video)
            }
            UpnpService.Controller.PlayState.PAUSED -> {
                context.performClickFeedback()
                viewModel.resume()
                binding.ivPauseResume.setImageResource(R.drawable.ic_pause_video)
            }
            else -> {
                Log.d(TAG, "current state is : ${viewModel.playState().value}")
            }
        }
    }

    /**
     * Matches on udnId against CastDeviceStore.lastDeviceUdn(). On a match it shows the device
     * name and writes the device into selectedDevice, which notifies selectedDeviceObserver if it
     * is registered.
     */
    fun findLastDevice(devices: List<RemoteDevice>?): RemoteDevice? {
        val matched = devices?.firstOrNull { it.udnId == CastDeviceStore.lastDeviceUdn() }
        if (null != matched) {
            binding.tvDeviceName.text = matched.friendlyName
            viewModel.selectedDevice().value = matched
            return matched
        }
        return null
    }

    fun onPanelState(state: UpnpService.Controller.PlayState? = null) {
        Log.i(TAG, "show select state : ${state}")
        // panelOpen must hold a value because of the !!. When the value is at most 1, the activity
        // must implement DismissCallback, or the cast throws ClassCastException.
        if (viewModel.panelOpen().value!! <= 1) {
            (activity as DismissCallback).onSelectDevice()
        }
    }

    /**
     * Removes the same four observers that show() registered.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.devices().removeObserver(devicesObserver)
        viewModel.selectedDevice().removeObserver(selectedDeviceObserver)
        viewModel.playState().removeObserver(playStateObserver)
        viewModel.progress().removeObserver(positionObserver)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onDialogStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onDialogStop()
    }

    override fun show() {
        // super.show() runs first so the sheet container exists for findViewById and the behavior
        // lookup below.
        super.show()
        val ctx = context

        binding.ivLeftJump.setOnClickListener(ClickListener(this, 0))
        binding.ivRightJump.setOnClickListener(ClickListener(this, 1))
        bindProgressTouch(false)

        binding.progress.setOnSeekBarChangeListener(SeekListener(this))

        viewModel.playState().observeForever(playStateObserver)

        viewModel.progress().observeForever(positionObserver)

        viewModel.devices().observeForever(devicesObserver)

        viewModel.selectedDevice().observeForever(selectedDeviceObserver)

        binding.ivClose.setOnClickListener(ClickListener(this, 2))
        binding.ivPauseResume.setOnClickListener(ClickListener(this, 3))

        binding.ivVolumeDown.setOnClickListener(ContextClickListener(this, ctx, 0))
        binding.ivVolumeUp.setOnClickListener(ContextClickListener(this, ctx, 1))

        binding.ivBackward.setOnClickListener(ContextClickListener(ctx, this, 2))
        binding.ivForward.setOnClickListener(ContextClickListener(ctx, this, 3))

        binding.tvDeviceName.setOnClickListener(ClickListener(this, 4))

        // The touch panel receives the duration known at the moment of showing and this dialog as
        // its gesture listener.
        binding.clTouchPanel.setDuration(getDuration())
        binding.clTouchPanel.setGestureListener(this)

        val seriesPair = viewModel.playingEpisode()
        binding.tvMovie.text = "正在播放 : ${buildTitle(seriesPair.first, seriesPair.second)}"
        binding.total.text = CommonUtil.stringForTime(getDuration())
        binding.current.text = CommonUtil.stringForTime(viewModel.currentPosition())
        binding.progress.progress = toPercent(viewModel.currentPosition())
        val devices = viewModel.devices().value
        // With no devices, the service is started and a search begins. With a selected device, its
        // name is shown. Otherwise the last used device is tried, and if it is absent,
        // onPanelState asks the activity to choose a device.
        if (devices.isNullOrEmpty()) {
            Log.i(TAG, "empty devices, begin to start and search.")
            binding.tvDeviceName.text = "搜索中..."
            viewModel.start()
            viewModel.search()
        }
        else if (null != viewModel.selectedDevice().value) {
            Log.i(TAG, "selected device exists and continue to play : ${viewModel.selectedDevice().value}.")
            binding.tvDeviceName.text = viewModel.selectedDevice().value!!.friendlyName
        } else {
            val matched = findLastDevice(devices)
            if (null == matched) {
                onPanelState()
            }
            Log.i(TAG, "select last playing device and play : ${matched}.")
        }
        // Forces the sheet container to match the parent's height before expanding it; this first
        // access to behaviorLazy creates and configures the behavior.
        val sheetWrapHeight = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        sheetWrapHeight?.let {
            val params = it.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = params
        }
        behaviorLazy.value.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        private const val TAG = "UpnpPanelDialog"
        const val DEFAULT_VALUE = 0
    }
}
