package screen

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.selrevik.video.delightful.R
import systembar.StatusBarUtils

/** A page that sets up its own status and navigation bars. */
interface ScreenSetup {

    /** Returns true when the bars are set up, so the base activity applies no default. */
    fun setupScreen(): Boolean

    companion object {
        /** The bars of a page that is not immersive: the content below a solid status bar with light icons. */
        @Suppress("DEPRECATION")
        fun applyDefault(activity: Activity) {
            val window = activity.window
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE).inv()
            window.statusBarColor = ContextCompat.getColor(activity, R.color.colorPrimary)
            StatusBarUtils.setDarkStatusBar(activity)
        }
    }
}
