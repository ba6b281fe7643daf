/*
 * Provides view helpers for click listeners and visibility, a thread-context wrapper for
 * undispatched coroutine calls, a binary search over segment end offsets, a retry with cleared
 * Binder identity, and ARGB interpolation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package utils

import android.os.Binder
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import buffer.Segment
import com.tencent.mars.xlog.Log
import continuation.ContextContinuation
import identity.CallingIdentityAction
import module.BaseModule
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun Group.setGroupClickListener(listener: View.OnClickListener)
{
    for (i in this.referencedIds)
    {
        // Referenced ids are looked up in the parent ViewGroup. If the parent is not a ViewGroup,
        // including when it is null, the function returns without setting any listener.
        val view: View? = when (this.parent)
        {
            is ViewGroup -> (this.parent as ViewGroup).findViewById(i)
            else -> return
        }
        if (view == null)
        {
            // A missing id is logged and skipped, and the remaining ids still get the listener.
            Log.w("", "Check if this group and target view is on the same hierarchy level.")
            continue
        }
        view.setOnClickListener(listener)
    }
}

/** 根据flag设置自身的可见状态. flag=true时visible, 否则使用param决定gone或者invisible. */
fun View.setVisibleOrHidden(visible: Boolean, gone: Boolean = true)
{
    visibility = if (visible)
        View.VISIBLE
    else if (gone)
        View.GONE
    else
        View.INVISIBLE
}

/**
 * Runs [block] with [parameter] in [newContext] without dispatching, with the thread context of
 * [newContext] installed for the call. The previous thread context is restored afterwards.
 */
suspend fun <T, V> withThreadContext(newContext: CoroutineContext, parameter: V, value: Any?,
    block: suspend (V) -> T): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldContext = updateThreadContext(newContext, value)
    // The finally block runs as soon as the block returns or first suspends, so the thread context
    // is installed only for the synchronous part of the call.
    try
    {
        block.startCoroutineUninterceptedOrReturn(parameter, ContextContinuation(uCont, newContext))
    } finally
    {
        restoreThreadContext(newContext, oldContext)
    }
}

/**
 * As a top-level var, it is one value shared by every caller in the process, and it starts as
 * null.
 */
var contentClass: Class<out BaseModule>? = null

fun Segment.findSegmentIndex(position: Int): Int
{
    // we want the first segment that ends strictly *after* position.
    val target = position + 1
    var low = 0
    // Searches endOffsets over the index range of parts. With endOffsets [3, 7, 10], position 5
    // gives target 6 and returns 1, position 2 hits 3 and returns 0, and a position past the last
    // end returns parts.size.
    var high = parts.size - 1
    while (low <= high)
    {
        val mid = (low + high) ushr 1
        val midValue = endOffsets[mid]
        when
        {
            midValue < target -> low = mid + 1
            midValue > target -> high = mid - 1
            else -> return mid
        }
    }
    // not found: low is the insertion point
    return low
}

fun runWithCallingIdentityCleared(runnable: CallingIdentityAction): Any?
{
    try
    {
        // The first attempt runs with the current identity. Only a SecurityException leads to a
        // retry.
        return runnable.execute()
    } catch (e: SecurityException)
    {
        // Clears the caller identity for the retry and restores it in the finally block, even if
        // the retry throws. A second failure propagates to the caller.
        val origIdentity = Binder.clearCallingIdentity()
        try
        {
            return runnable.execute()
        } finally
        {
            Binder.restoreCallingIdentity(origIdentity)
        }
    }
}

fun interpolateColor(fraction: Float, a: Int, b: Int): Int
{
    val alpha = interpolate(fraction, a shr 24 and 0xff,
        b shr 24 and 0xff)
    val red = interpolate(fraction, a shr 16 and 0xff,
        b shr 16 and 0xff)
    val green = interpolate(fraction, a shr 8 and 0xff,
        b shr 8 and 0xff)
    val blue = interpolate(fraction, a and 0xff, b and 0xff)
    // The channels are reassembled in ARGB order. With fraction 0.5, a channel going from 0 to 255
    // becomes 0 + 127 = 127.
    return alpha shl 24 or (red shl 16) or (green shl 8) or blue
}

/**
 * The result moves from a toward b, and toInt truncates the partial step toward zero.
 */
private fun interpolate(fraction: Float, a: Int, b: Int) = a + ((b - a) * fraction).toInt()
