package systembar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

object StatusBarUtils {

    /** Lets the content draw under a transparent status bar. */
    @Suppress("DEPRECATION")
    fun translucent(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** The status bar height in px, 0 without a context. */
    fun getStatusBarHeight(context: Context?): Int = systemDimen(context, "status_bar_height")

    /** Dark icons, for a light background under the status bar. */
    fun setLightStatusBar(activity: Activity) = setLightAppearance(activity, true)

    /** Light icons, for a dark background under the status bar. */
    fun setDarkStatusBar(activity: Activity) = setLightAppearance(activity, false)

    private fun setLightAppearance(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    internal fun systemDimen(context: Context?, name: String): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
