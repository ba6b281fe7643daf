package com.selrevik.video.wigets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * The main screen's motion layout with two per-state touch rules: in a state, a touch that starts on one of
 * [excludedViewIds] is left to the views (the layout's own swipes ignore it), and a tap anywhere goes to the
 * state's [stateClickListeners] entry.
 */
class SheetMotionLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr) {

    /** State id to the ids of the views whose touches the layout does not handle in that state. */
    val excludedViewIds: MutableMap<Int, MutableSet<Int>> = HashMap()

    /** State id to what a tap does in that state. */
    val stateClickListeners: MutableMap<Int, View.OnClickListener> = HashMap()

    private var excludedTouch = false
    private val hitRect = Rect()

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val listener = stateClickListeners[currentState] ?: return false
            listener.onClick(this@SheetMotionLayout)
            return true
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            excludedTouch = excludedViewIds[currentState]?.any { id -> isOnView(id, ev) } == true
        }
        val listened = stateClickListeners[currentState] != null
        val handled = super.dispatchTouchEvent(ev)
        return (listened && tapDetector.onTouchEvent(ev)) || handled
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
        if (excludedTouch) false else super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (excludedTouch) false else super.onTouchEvent(event)

    private fun isOnView(id: Int, ev: MotionEvent): Boolean {
        val view = findViewById<View>(id) ?: return false
        if (view.visibility != View.VISIBLE) return false
        view.getHitRect(hitRect)
        return hitRect.contains(ev.x.toInt(), ev.y.toInt())
    }
}
