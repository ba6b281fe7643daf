/*
 * Adds a view model and paging to the base fragment. Every new view gets the subclass's adapter
 * and footer through bindPagingList, and its collections run under the view's lifecycle rather
 * than the fragment's.
 */
package com.selrevik.video

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.BasePagingAdapter
import com.selrevik.video.view.adapter.CommonFooterAdapter
import kotlinx.coroutines.flow.Flow

/**
 * Fragment form of [FSRefreshListBaseActivity]: the view model comes from [vm], the list is joined to the view
 * each time it is created.
 */
abstract class FSRefreshListBaseFragment<T : Any, VH : RecyclerView.ViewHolder, P : BasePagingAdapter<T, VH>, BindingT : ViewDataBinding, VM : ViewModel>(
    @LayoutRes layoutId: Int,
    bind: (View) -> BindingT,
    vm: (Fragment, (() -> Boolean)?, (() -> Boolean)?, (() -> ViewModelProvider.Factory)?) -> Lazy<VM>,
) : FSBaseFragment<BindingT>(layoutId, bind) {

    /**
     * vm is called once at construction, with null for its three optional arguments, and each read
     * of this property goes through the returned Lazy.
     */
    val viewModel: VM by vm(this, null, null, null)

    /**
     * Called again on every onViewCreated and from the footer callbacks, which act on whichever
     * instance it returns at that moment.
     */
    abstract fun pagingAdapter(): P

    abstract fun pagingData(): Flow<PagingData<T>>

    open fun initView(view: View) {
    }

    open fun createFooterAdapter(): LoadStateAdapter<*> = CommonFooterAdapter(
        { pagingAdapter().retry() },
        { getString(R.string.footer_no_more) },
        { pagingAdapter().itemCount == 0 },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the list is bound, so a layout manager set here is kept, because
        // bindPagingList only adds one when none is set.
        initView(view)
        // viewLifecycleOwner ends both collections when the view is destroyed, while the fragment
        // and its view model may live on.
        bindPagingList(view, pagingAdapter(), createFooterAdapter(), viewLifecycleOwner, pagingData())
    }
}
