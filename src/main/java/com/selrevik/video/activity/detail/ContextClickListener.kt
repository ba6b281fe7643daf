package com.selrevik.video.activity.detail

import android.content.Context
import android.view.View
import com.bzdoo.candy.upnp.UpnpService
import feedback.performClickFeedback

/**
 * The cast panel's volume and seek buttons, by [which]: 0 volume down, 1 volume up, 2 back 15 s, 3 forward 15 s.
 * Each gives a click feedback when it acts.
 */
class ContextClickListener(
    private val dialog: UpnpPanelDialog,
    private val context: Context,
    private val which: Int,
) : View.OnClickListener {

    constructor(context: Context, dialog: UpnpPanelDialog, which: Int) : this(dialog, context, which)

    override fun onClick(v: View) {
        val viewModel = dialog.viewModel
        when (which) {
            0, 1 -> {
                context.performClickFeedback()
                viewModel.adjustVolume(which == 1, VOLUME_STEP)
            }
            2, 3 -> if (UpnpService.Controller.isActive(viewModel.playState().value, false)) {
                context.performClickFeedback()
                val position = viewModel.progress().value ?: 0
                viewModel.seekTo((position + if (which == 2) -SEEK_STEP else SEEK_STEP).coerceAtLeast(0))
            }
        }
    }

    private companion object {
        const val VOLUME_STEP = 0.1f
        const val SEEK_STEP = 15_000
    }
}
