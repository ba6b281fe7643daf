package com.selrevik.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

/** The title bar of the app's pages and players: its children in a row, centred vertically. */
class FSTopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
    }
}
