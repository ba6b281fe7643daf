package ui

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels with the screen's density. */
object Dimens {
    @JvmStatic
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(dp: Int): Int = toPx(dp).roundToInt()
}
