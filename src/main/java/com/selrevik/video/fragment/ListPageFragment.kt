package com.selrevik.video.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.databinding.FragmentListWithTopbarBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.view.adapter.TextRowAdapter
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import utils.setVisibleOrHidden

/**
 * A page of fragment_list_with_topbar: [title] on the top bar and the rows [load] gives, loaded each time the view
 * is created.
 */
abstract class ListPageFragment<T : Any>(@StringRes private val title: Int) :
    HomeStatisticsBaseFragment<FragmentListWithTopbarBinding>(R.layout.fragment_list_with_topbar, FragmentListWithTopbarBinding::bind) {

    val adapter = TextRowAdapter(::text, ::onItemClick)

    abstract suspend fun load(): List<T>

    abstract fun text(item: T): CharSequence

    abstract fun onItemClick(item: T)

    /** Runs once the list is shown. */
    open fun onLoaded(items: List<T>) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTopBar(binding, title)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            val items = try {
                load()
            } catch (e: Exception) {
                Log.w(logTag, "load: $e")
                emptyList()
            }
            adapter.submitList(items)
            onLoaded(items)
        }
    }
}

/** [title] on the top bar of fragment_list_with_topbar; the back arrow shows only when the page has one to go back to. */
internal fun Fragment.bindTopBar(binding: FragmentListWithTopbarBinding, @StringRes title: Int) {
    binding.tvTitle.setText(title)
    binding.ivBack.setVisibleOrHidden(findNavController().previousBackStackEntry != null)
    binding.ivBack.setOnClickListener { findNavController().navigateUp() }
}

/** Plays the series from [episode] (its first episode when null) in the player sheet. */
fun Fragment.play(seriesIdCode: String, episode: Episode?) {
    (requireActivity() as MainActivity).openVideo(seriesIdCode, episode, Page(PageType.NONE))
}
