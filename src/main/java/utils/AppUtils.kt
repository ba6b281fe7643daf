/*
 * Holds small top-level helpers: a rounded dp-to-pixel conversion, quiet closing, UTF-8 URL
 * decoding, per-channel color blending, and a lifecycle-bound lazy factory.
 */
package utils

import android.content.Context
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import com.selrevik.framework.util.concurrent.LifecycleAwareLazy
import java.io.Closeable
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.Lazy

/**
 * Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3dp at density 1.5
 * gives 4.5 + 0.5 = 5.
 */
fun dpToPx(context: Context, dp: Double) = (dp * (context.resources.displayMetrics.density) + 0.5).toInt()

fun Closeable?.closeQuietly()
{
    try
    {
        // A null receiver is skipped. Only an IOException is logged and swallowed, so any other
        // exception still propagates.
        this?.close()
    } catch (e: IOException)
    {
        LogUtils.logError("Error closing resource", e)
    }

}

fun String.decodeUrl(): String
{
    return try
    {
        // Decodes '+' as a space and %xx escapes as UTF-8 bytes. A malformed escape still throws
        // IllegalArgumentException.
        URLDecoder.decode(this, "utf-8")
    } catch (notPossible: UnsupportedEncodingException)
    {
        throw RuntimeException("Error decoding url", notPossible)
    }
}

/**
 * Blend between two colors, channel by channel (alpha, red, green and blue).
 * @param color1 first color
 * @param color2 second color
 * @param ratio from 0 to 1. 0 means color1, 1 color2
 */
fun blendColor(color1: Int, color2: Int, ratio: Float): Int
{
    val colorComponentRatio1 = 1f - ratio
    // Each channel is truncated, not rounded: ratio 0.25 from red 200 to red 40 gives 150 + 10 =
    // 160.
    val a = (Color.alpha(color1) * colorComponentRatio1 + Color.alpha(color2) * ratio)
    val r = (Color.red(color1) * colorComponentRatio1 + Color.red(color2) * ratio)
    val g = (Color.green(color1) * colorComponentRatio1 + Color.green(color2) * ratio)
    val b = (Color.blue(color1) * colorComponentRatio1 + Color.blue(color2) * ratio)
    return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
}

fun <T> LifecycleOwner.lazyWithLifecycle(callback: ((T) -> Unit)? = null,
    initializer: () -> T): Lazy<T>
{
    return LifecycleAwareLazy(this, callback, initializer)
}
