/*
 * Collects small helpers: argument and state checks, placeholder formatting, hash scrambling, byte
 * matching, duration parsing, screen size lookup and coroutine utilities. The file-level
 * suppression lets runInScope and yieldNow reach kotlinx.coroutines internals such as
 * ScopeCoroutine, DispatchedContinuation and the thread-local event loop. Screen dimensions are
 * read from the window manager again on every property access, with no caching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.WindowManager

import framework.Framework

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.ensureActive

import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.ScopeCoroutine

import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

import java.io.UnsupportedEncodingException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.internal.DispatchedContinuation

// Adds a new Job when the context has none.
fun createCoroutineScope(
    context: CoroutineContext
): CoroutineScope {
    // A context that already has a Job is used as is, so cancelling that Job cancels the returned
    // scope.
    return ContextScope(context = if (context[Job] == null) {
        context + Job()
    } else {
        context
    })
}

/**
 * Throws RuntimeException rather than the checked exception if the ASCII charset is unavailable.
 */
fun String.getAsciiBytes(): ByteArray {
    return try {
        (this as java.lang.String).getBytes("ASCII")
    } catch (e: UnsupportedEncodingException) {
        throw RuntimeException("ASCII not found!", e)
    }
}

/**
 * A null argument passes; only an explicit false throws.
 */
fun checkArgument(boolean: Boolean?) {
    if (boolean != null && !boolean) {
        throw IllegalArgumentException()
    }
}

fun checkArgument(boolean: Boolean, errorMessage: Any?) {
    if (!boolean) {
        throw IllegalArgumentException(errorMessage.toString())
    }
}

/**
 * Returns the value smart-cast to non-null so callers can use it inline.
 */
fun <T : Any> checkNotNull(value: T?, errorMessage: Any?): T {
    if (value == null) {
        throw NullPointerException(errorMessage.toString())
    }
    return value
}

fun checkState(boolean: Boolean) {
    if (!boolean) {
        throw IllegalStateException()
    }
}

fun checkState(boolean: Boolean, errorMessage: Any?) {
    if (!boolean) {
        throw IllegalStateException(errorMessage.toString())
    }
}

/**
 * Starts function undispatched in a ScopeCoroutine tied to the caller's continuation; if it
 * finishes without suspending, its result is returned at once, otherwise the caller resumes when
 * that coroutine completes.
 */
suspend fun <R> runInScope(function: suspend CoroutineScope.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopeCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, function)
    }

/**
 * A null template is formatted as the text "null". Example: template "a%sb%s" with args 1, 2, 3
 * gives "a1b2 [3]"; extra placeholders with no args stay as literal "%s".
 */
fun lenientFormat(template: String?, vararg args: Any?): String {
    val text = template.toString()
    var i = 0
    var placeholderStart = 0
    // Reserves 16 characters per argument as a rough capacity guess.
    val builder = StringBuilder(text.length + 16 * args.size)

    // substitute the arguments into the "%s" placeholders
    while (i < args.size) {
        val nextPlaceholder = text.indexOf("%s", placeholderStart)
        if (nextPlaceholder == -1) {
            break
        }
        builder.append(text, placeholderStart, nextPlaceholder)
        builder.append(args[i++])
        placeholderStart = nextPlaceholder + 2
    }
    builder.append(text, placeholderStart, text.length)

    // Add any extra args, appended with [brackets].
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Returns the "uk" query parameter of the URL, or the whole URL when that parameter is absent;
 * null stays null.
 */
val String?.ukParam: String? get() = this?.let { url ->
    Uri.parse(url).getQueryParameter("uk") ?: url
}

/**
 * Expects "H:M:S". Example: "01:02:03" gives (1*60+2)*60+3 = 3723 seconds, so 3723000 ms.
 * Fractional seconds are cut before the multiply, so "0:0:1.5" gives 1000. Fewer than three parts
 * or non-numeric parts are caught and give 0.
 */
fun String.parseDurationMs(): Int {
    var durationMs = 0
    if (this.isNotEmpty()) {
        try {
            val times = Regex(":").split(this, limit = 0).toTypedArray()
            durationMs = (((times[0].toDouble() * 60) + times[1].toDouble()) * 60 + times[2].toDouble()).toInt() * 1000
        } catch (e: Exception) {
        }
    }
    return durationMs
}

object AppUtils {
    fun getScreenWidth() = screenWidth

    fun getScreenHeight() = screenHeight
}

val screenWidth: Int get() = screenSize.x

val screenHeight: Int get() = screenSize.y

@Suppress("DEPRECATION")
val screenSize: Point get() {
    val windowManager = Framework.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val point = Point()
    // getRealSize reports the full display size, including areas covered by system bars.
    windowManager.defaultDisplay.getRealSize(point)
    return point
}

fun Any?.hashOf(): Int = scrambleHash(this?.hashCode() ?: 0)

/**
 * Returns false when other would run past the end of this array; an empty other matches at any
 * offset up to size.
 */
fun ByteArray.regionMatches(other: ByteArray, thisOffset: Int): Boolean {
    if (other.size + thisOffset > this.size) return false // no match
    for (i in other.indices) {
        if (this[i + thisOffset] != other[i]) {
            return false
        }
    }
    return true
}

// Spreads the bits of a hash code using the Murmur3 mixing constants.
fun scrambleHash(originalHash: Int): Int {
    // Multiplies as Long, then toInt keeps only the low 32 bits.
    val mul = originalHash * 0xCC9E2D51L
    return mul.toInt().rotateLeft(15) * 0x1B873593
}

// Gives other coroutines on the same dispatcher a chance to run.
suspend fun yieldNow(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
    val context = uCont.context
    // Throws CancellationException right away if the coroutine is already cancelled.
    context.ensureActive()
    // Continuations not managed by a dispatcher return Unit without yielding.
    val cont = uCont.intercepted() as? DispatchedContinuation<Unit>
        ?: return@suspendCoroutineUninterceptedOrReturn Unit
    if (cont.dispatcher.isDispatchNeeded(context)) {
        cont._state = Unit
        cont.resumeMode = MODE_CANCELLABLE
        cont.dispatcher.dispatchYield(context, cont)
        COROUTINE_SUSPENDED
    } else {
        // An unconfined dispatcher only marks the yield context instead of dispatching
        val yieldContext = YieldContext()
        cont._state = Unit
        cont.resumeMode = MODE_CANCELLABLE
        cont.dispatcher.dispatchYield(context + yieldContext, cont)
        // Unconfined case: with an empty queue it returns without suspending; with an active loop
        // it queues the continuation and suspends; otherwise it runs the continuation here and
        // drains the unconfined queue.
        if (yieldContext.dispatcherWasUnconfined) {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            val suspended = if (eventLoop.isUnconfinedQueueEmpty) {
                false
            } else if (eventLoop.isUnconfinedLoopActive) {
                cont._state = Unit
                cont.resumeMode = MODE_CANCELLABLE
                eventLoop.dispatchUnconfined(cont)
                true
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    cont.run()
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    cont.handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(true)
                }
                false
            }
            if (suspended) COROUTINE_SUSPENDED else Unit
        } else {
            // A dispatcher that accepted the yield has re-queued the continuation, so it suspends.
            COROUTINE_SUSPENDED
        }
    }
}
