package com.selrevik.video.wigets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/**
 * A touch panel over the cast controls: a horizontal slide seeks (the whole width spans the duration), a vertical
 * slide on the right half sets the volume and on the left half the brightness (the fraction of the height moved,
 * negative upwards), a tap is a tap. The slide is committed on release.
 */
class SlideDetectConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface GestureListener {
        /** The offset from where the slide started, in the duration's unit. */
        fun onSlideSeek(deltaSec: Int)
        fun onSlideVolume(percent: Float)
        fun onSlideBrightness(percent: Float)
        /** True when the slide's change was applied. */
        fun onSlideCommit(): Boolean
        fun onTap()
        fun onSlideCancel()
        fun onSlideStart()
    }

    private var duration = 0
    private var listener: GestureListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var mode = NONE

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setGestureListener(listener: GestureListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = listener ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                mode = NONE
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (mode == NONE) {
                    mode = when {
                        abs(dx) > touchSlop && abs(dx) >= abs(dy) -> SEEK
                        abs(dy) > touchSlop -> if (downX > width / 2f) VOLUME else BRIGHTNESS
                        else -> NONE
                    }
                    if (mode != NONE) listener.onSlideStart()
                }
                when (mode) {
                    SEEK -> if (width > 0) listener.onSlideSeek((dx / width * duration).toInt())
                    VOLUME -> if (height > 0) listener.onSlideVolume(dy / height)
                    BRIGHTNESS -> if (height > 0) listener.onSlideBrightness(dy / height)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mode == NONE) listener.onTap() else listener.onSlideCommit()
                mode = NONE
            }
            MotionEvent.ACTION_CANCEL -> {
                if (mode != NONE) listener.onSlideCancel()
                mode = NONE
            }
        }
        return true
    }

    private companion object {
        const val NONE = 0
        const val SEEK = 1
        const val VOLUME = 2
        const val BRIGHTNESS = 3
    }
}
