package ui

import android.content.res.Resources

/** Converts dp to pixels with the screen's density. */
object Dimens {
    @JvmStatic
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
