package systembar

import android.content.Context
import framework.Framework

/** Navigation bar size and unit conversions. */
object NavigationBarUtils {

    /** The navigation bar height in px, 0 without a context. */
    fun getNavigationBarHeight(context: Context?): Int = StatusBarUtils.systemDimen(context, "navigation_bar_height")

    fun dpToPx(dp: Int): Int = utils.dpToPx(Framework.context, dp.toDouble())

    @Suppress("DEPRECATION")
    fun spToPx(context: Context, sp: Int): Int = (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
