package com.selrevik.video

import android.os.Bundle
import android.os.SystemClock
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import screen.ScreenSetup
import statistics.trackPageTime
import systembar.StatusBarUtils

/**
 * Base of the app's full-screen pages: the content view through data binding, the status bar set up on create
 * and the page's visible time reported while [pageParams] names the page.
 */
abstract class FSBaseActivity : BaseActivity() {

    /** True between onResume and onPause. */
    var isForeground = false
        private set

    val isActive: Boolean get() = isForeground

    private var resumedAt = 0L

    fun <T : ViewDataBinding> bindContentView(@LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView<T>(this, layoutId).also { it.lifecycleOwner = this }

    /** Parameters of this page's statistics; none means the page is not counted. */
    open fun pageParams(): Map<String, String> = emptyMap()

    /** An immersive page draws under a transparent status bar. */
    override fun isImmersive(): Boolean = true

    fun getStatusHeight(): Int = StatusBarUtils.getStatusBarHeight(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page that sets up its own screen returns true and gets no default.
        if ((this as? ScreenSetup)?.setupScreen() != true) {
            if (isImmersive()) StatusBarUtils.translucent(this) else ScreenSetup.applyDefault(this)
        }
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        isForeground = false
        pageParams().takeIf { it.isNotEmpty() }?.let { trackPageTime(it, resumedAt) }
        super.onPause()
    }
}
