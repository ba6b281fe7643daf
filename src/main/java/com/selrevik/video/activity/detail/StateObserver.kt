/*
 * One Observer class serves four streams of UpnpPanelDialog. It picks a branch by which, casts
 * value to the type that stream carries, and writes the result into the dialog's binding.
 */
package com.selrevik.video.activity.detail

import androidx.lifecycle.Observer
import com.bzdoo.candy.upnp.RemoteDevice
import com.bzdoo.candy.upnp.UpnpService
import com.selrevik.video.delightful.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/**
 * The cast panel's observers, by [which]: 0 the devices found, 1 the selected device, 2 the position, 3 the play
 * state.
 */
class StateObserver<T>(private val dialog: UpnpPanelDialog, private val which: Int) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        val binding = dialog.binding
        when (which) {
            0 -> {
                // A null or empty list changes nothing, and so does a list where a device is
                // already selected or the remembered one is found.
                val devices = value as List<RemoteDevice>?
                // A search's result: the remembered device is taken again, else the user picks one.
                if (!devices.isNullOrEmpty() && dialog.viewModel.selectedDevice().value == null &&
                    dialog.findLastDevice(devices) == null
                ) {
                    dialog.onPanelState()
                }
            }
            1 -> binding.tvDeviceName.text = (value as RemoteDevice?)?.friendlyName
            // Skipped while the seek bar is dragged, so incoming positions do not move the thumb
            // under the finger; SeekListener clears seeking on release.
            2 -> if (!dialog.seeking) {
                // A null position shows as 0, and the bar's percent is taken from the dialog's
                // duration.
                val position = value as Int? ?: 0
                binding.current.text = CommonUtil.stringForTime(position)
                binding.total.text = CommonUtil.stringForTime(dialog.getDuration())
                binding.progress.progress = dialog.toPercent(position)
            }
            3 -> {
                val state = value as UpnpService.Controller.PlayState?
                val playing = state == UpnpService.Controller.PlayState.PLAYING
                binding.ivPauseResume.setImageResource(if (playing) R.drawable.ic_pause_video else R.drawable.ic_play_video)
                dialog.bindProgressTouch(playing)
                binding.clTouchPanel.setDuration(dialog.getDuration())
            }
        }
    }
}
