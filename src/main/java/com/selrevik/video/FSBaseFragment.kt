package com.selrevik.video

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import framework.Framework
import statistics.PageStatistics
import statistics.pausePageStatistics
import statistics.resumePageStatistics

/** A fragment whose view is [layoutId], bound by [bind] once the view exists. */
abstract class FSBaseFragment<BindingT : ViewDataBinding>(
    @LayoutRes layoutId: Int,
    private val bind: (view: View) -> BindingT
) : Fragment(layoutId) {

    val logTag: String = javaClass.simpleName

    private var viewBinding: BindingT? = null

    /** The binding of the current view: read it between onViewCreated and onDestroyView. */
    val binding: BindingT get() = checkNotNull(viewBinding) { "$logTag has no view" }

    /** True while the fragment is resumed, i.e. the page on screen. */
    var isShowing = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = bind(view).also { it.lifecycleOwner = viewLifecycleOwner }
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        (this as? PageStatistics)?.let { resumePageStatistics(it) }
    }

    override fun onPause() {
        isShowing = false
        (this as? PageStatistics)?.let { pausePageStatistics(it) }
        super.onPause()
    }

    override fun onDestroyView() {
        viewBinding?.unbind()
        viewBinding = null
        super.onDestroyView()
    }

    /** Returns whether the fragment consumed the back press. */
    open fun onBackPressed(): Boolean = false

    /** The fragment's context, or the application's once it is detached. */
    fun safeContext(): Context = context ?: Framework.context
}
