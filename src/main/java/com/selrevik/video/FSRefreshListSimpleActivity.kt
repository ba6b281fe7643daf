/*
 * Abstract base for refresh-list screens that adds lazily found views and a main-thread handler on
 * top of FSRefreshListBaseActivity, and leaves initView empty. Each view property is looked up in
 * the window's decor view by a fixed id on first access and then cached. So subclasses need a
 * layout with those ids, and they must read the properties only after the content view is set.
 */
package com.selrevik.video

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selrevik.video.delightful.R
import com.selrevik.video.view.PageLoadingView
import com.selrevik.video.view.adapter.BasePagingAdapter

abstract class FSRefreshListSimpleActivity<T : Any, VH : RecyclerView.ViewHolder, P : BasePagingAdapter<T, VH>, VB : ViewDataBinding> :
    FSRefreshListBaseActivity<T, VH, P, VB>() {

    override fun initView(savedInstanceState: Bundle?) {
    }

    val recyclerView: RecyclerView by lazy {
        window.decorView.findViewById<RecyclerView>(R.id.recycler_view)
    }

    val refreshLayout: SwipeRefreshLayout by lazy {
        window.decorView.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
    }

    val loadingView: PageLoadingView by lazy {
        window.decorView.findViewById<PageLoadingView>(R.id.loading_view)
    }

    val backButton: View by lazy {
        window.decorView.findViewById<View>(R.id.iv_back)
    }

    val titleView: TextView by lazy {
        window.decorView.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread no matter which
     * thread posts it.
     */
    val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
}
