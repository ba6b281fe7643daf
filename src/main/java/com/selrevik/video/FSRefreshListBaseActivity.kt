package com.selrevik.video

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selrevik.video.delightful.R
import com.selrevik.video.view.PageLoadingView
import com.selrevik.video.view.TabState
import com.selrevik.video.view.adapter.BasePagingAdapter
import com.selrevik.video.view.adapter.CommonFooterAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base of the pull-to-refresh paged list screens. The layout holds recycler_view and, optionally, refresh_layout and
 * loading_view: the list shows [pagingAdapter] (one instance) with the footer of [createFooterAdapter], filled from
 * [pagingData]; a pull or a tap on the loading error loads it again.
 */
abstract class FSRefreshListBaseActivity<T : Any, VH : RecyclerView.ViewHolder, P : BasePagingAdapter<T, VH>, VB : ViewDataBinding> :
    FSBaseActivity() {

    lateinit var binding: VB
        private set

    @LayoutRes
    abstract fun layoutId(): Int

    abstract fun pagingAdapter(): P

    abstract fun pagingData(): Flow<PagingData<T>>

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createFooterAdapter(): LoadStateAdapter<*> = CommonFooterAdapter(
        { pagingAdapter().retry() },
        { getString(R.string.footer_no_more) },
        { pagingAdapter().itemCount == 0 },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindContentView(layoutId())
        initView(savedInstanceState)
        bindPagingList(binding.root, pagingAdapter(), createFooterAdapter(), this, pagingData())
    }
}

/**
 * Joins a paged adapter to the list views of [root] (a vertical list unless the layout sets a layout manager) and
 * submits [data] while [owner] lives. The loading view covers
 * the list only while it is empty: loading during the first load, the error after a failed one.
 */
internal fun <T : Any> bindPagingList(
    root: View,
    adapter: BasePagingAdapter<T, *>,
    footer: LoadStateAdapter<*>,
    owner: LifecycleOwner,
    data: Flow<PagingData<T>>,
) {
    val refreshLayout = root.findViewById<SwipeRefreshLayout?>(R.id.refresh_layout)
    val loadingView = root.findViewById<PageLoadingView?>(R.id.loading_view)
    val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
    if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(root.context)
    recyclerView.adapter = ConcatAdapter(adapter, footer)
    refreshLayout?.setOnRefreshListener { adapter.refresh() }
    loadingView?.setOnRetryListener { adapter.retry() }
    // From the flow, in order: a load state listener can be handed a state held back from a bind after a newer one.
    owner.lifecycleScope.launch {
        adapter.loadStateFlow.collect { states ->
            footer.loadState = states.append
            val refresh = states.refresh
            if (refresh !is LoadState.Loading) refreshLayout?.isRefreshing = false
            loadingView?.setState(
                when {
                    adapter.itemCount > 0 -> TabState.SUCCESS
                    refresh is LoadState.Loading -> TabState.LOADING
                    refresh is LoadState.Error -> TabState.ERROR
                    else -> TabState.SUCCESS
                }
            )
        }
    }
    owner.lifecycleScope.launch { data.collectLatest { adapter.submitData(it) } }
}
