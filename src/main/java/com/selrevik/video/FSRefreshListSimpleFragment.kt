/*
 * Fragment base for paging lists that supplies a shared footer adapter and passes its layout,
 * binding factory and view-model factory straight to FSRefreshListBaseFragment.
 */
package com.selrevik.video

import android.os.Parcelable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.BasePagingAdapter
import com.selrevik.video.view.adapter.CommonFooterAdapter

abstract class FSRefreshListSimpleFragment<T : Parcelable, VH : RecyclerView.ViewHolder, P : BasePagingAdapter<T, VH>, BindingT : ViewDataBinding, VM : ViewModel>(
    @LayoutRes layoutId: Int,
    bind: (View) -> BindingT,
    vm: (Fragment, (() -> Boolean)?, (() -> Boolean)?, (() -> ViewModelProvider.Factory)?) -> Lazy<VM>,
) : FSRefreshListBaseFragment<T, VH, P, BindingT, VM>(layoutId, bind, vm) {

    /**
     * The three lambdas run only when the footer calls them. Retry, the end-of-list text and the
     * empty check therefore all read the paging adapter as it is at that moment, not as it was
     * when the footer was built.
     */
    override fun createFooterAdapter(): LoadStateAdapter<*> = CommonFooterAdapter(
        { pagingAdapter().retry() },
        { getString(footerNoMoreText()) },
        { pagingAdapter().itemCount == 0 },
    )

    /**
     * Returns a string resource id, which getString resolves inside the footer lambda; subclasses
     * override it to change the end-of-list text.
     */
    open fun footerNoMoreText(): Int = R.string.footer_no_more
}
