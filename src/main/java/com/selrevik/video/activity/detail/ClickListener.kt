package com.selrevik.video.activity.detail

import android.view.View

/**
 * The cast panel's buttons, by [which]: 0 and 1 jump 15 s back and forward, 2 closes the panel, 3 pauses or
 * resumes, 4 chooses another device.
 */
class ClickListener(private val dialog: UpnpPanelDialog, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = dialog.viewModel
        when (which) {
            0, 1 -> {
                val position = viewModel.progress().value ?: 0
                val target = position + if (which == 0) -JUMP else JUMP
                viewModel.seekTo(target.coerceAtLeast(0))
            }
            2 -> dialog.dismiss()
            3 -> dialog.updatePlayPause()
            4 -> dialog.onPanelState()
        }
    }

    private companion object {
        const val JUMP = 15_000
    }
}
