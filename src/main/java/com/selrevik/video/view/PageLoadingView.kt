package com.selrevik.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.selrevik.video.databinding.ViewPageLoadingBinding
import com.selrevik.video.delightful.R

/**
 * Covers a page while its first load runs or after it failed; a tap on the error message retries.
 * Hidden for any other state.
 */
class PageLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ViewPageLoadingBinding.inflate(LayoutInflater.from(context), this, true)
    private var retry: (() -> Unit)? = null

    init {
        binding.tvMessage.setText(R.string.page_load_error)
        binding.tvMessage.setOnClickListener { retry?.invoke() }
        setState(null)
    }

    fun setOnRetryListener(retry: () -> Unit) {
        this.retry = retry
    }

    fun setState(state: TabState?) {
        visibility = if (state == TabState.LOADING || state == TabState.ERROR) VISIBLE else GONE
        binding.pbLoading.visibility = if (state == TabState.LOADING) VISIBLE else GONE
        binding.tvMessage.visibility = if (state == TabState.ERROR) VISIBLE else GONE
    }
}
