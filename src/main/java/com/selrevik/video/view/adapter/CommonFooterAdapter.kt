package com.selrevik.video.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.databinding.FooterPagingBinding
import androidx.paging.LoadState as PagingLoadState

/**
 * Footer of a paged list: loading while the next page loads, the error with a retry that calls [retry],
 * and [noMoreText] once the end of a list with items is reached; an empty list shows no footer.
 */
class CommonFooterAdapter(
    private val retry: () -> Unit,
    private val noMoreText: () -> String,
    private val isEmpty: () -> Boolean,
) : LoadStateAdapter<CommonFooterAdapter.FooterHolder>() {

    enum class LoadState { LOADING, ERROR, NO_MORE }

    class FooterHolder(val binding: FooterPagingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun displayLoadStateAsItem(loadState: PagingLoadState): Boolean =
        super.displayLoadStateAsItem(loadState) || loadState.endOfPaginationReached && !isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, loadState: PagingLoadState): FooterHolder {
        val binding = FooterPagingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.retryView.setOnClickListener { retry() }
        return FooterHolder(binding)
    }

    override fun onBindViewHolder(holder: FooterHolder, loadState: PagingLoadState) {
        holder.binding.noMoreView.text = noMoreText()
        holder.binding.setLoadState(
            when (loadState) {
                is PagingLoadState.Loading -> LoadState.LOADING
                is PagingLoadState.Error -> LoadState.ERROR
                else -> LoadState.NO_MORE
            }
        )
        holder.binding.executePendingBindings()
    }
}
