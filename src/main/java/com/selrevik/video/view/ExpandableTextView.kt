package com.selrevik.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Holder of a description text and its expand/collapse toggle, given by the layout.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
