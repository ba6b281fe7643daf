/*
 * Ties the cast panel's bottom sheet to the dialog, so the hidden state closes the dialog.
 */
package com.selrevik.video.activity.detail

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Dismisses the cast panel once its sheet is swiped away. */
class PanelSheetCallback(
    private val dialog: UpnpPanelDialog,
    private val behavior: BottomSheetBehavior<View>,
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss()
        }
    }

    /**
     * Slide offsets are ignored; only the final hidden state acts.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
