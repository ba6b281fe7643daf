package com.selrevik.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Row of the medals a user wears, on the profile page.
 */
class MedalListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
