package com.selrevik.video.activity.detail

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Lets the cast panel's seek bar be dragged only while [enabled] (the renderer plays). */
class SlideTouchListener(private val dialog: UpnpPanelDialog, private val enabled: Boolean) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = !enabled
}
