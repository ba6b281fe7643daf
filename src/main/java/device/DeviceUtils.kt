package device

import android.content.Context

object DeviceUtils {

    /** A tablet: the screen's shorter side is at least 600dp. */
    fun isTablet(ctx: Context): Boolean = ctx.resources.configuration.smallestScreenWidthDp >= 600
}
