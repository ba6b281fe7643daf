package com.selrevik.video.activity.detail

import android.widget.SeekBar
import com.shuyu.gsyvideoplayer.utils.CommonUtil

/** The cast panel's seek bar: the time follows a drag, and the renderer seeks where it is let go. */
class SeekListener(private val dialog: UpnpPanelDialog) : SeekBar.OnSeekBarChangeListener {

    private fun timeOf(progress: Int) = (progress.toLong() * dialog.getDuration() / 100).toInt()

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) dialog.binding.current.text = CommonUtil.stringForTime(timeOf(progress))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        dialog.seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        dialog.viewModel.seekTo(timeOf(seekBar.progress))
        dialog.seeking = false
    }
}
