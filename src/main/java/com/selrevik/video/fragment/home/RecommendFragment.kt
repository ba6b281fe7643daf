/*
 * Builds the home tab from RecommendViewModel. Each channels update replaces the pager adapter
 * with one page per channel, rebuilds a row of plain TextView tabs inside magicIndicator, and
 * moves the pager back to the stored currentIndex. Page changes write currentIndex back and
 * recolor the tabs. Each page is a RecyclerView fed by the view model's shows LiveData for that
 * channel's catId. The four clickable header views share RecommendClickListener, told apart by the
 * number passed to it.
 */
package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.FragmentHomeRecommendBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.HomeStatisticsBaseFragment
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.view.adapter.TextRowAdapter
import com.selrevik.video.viewmodel.home.RecommendViewModel
import commentui.RecommendClickListener

/**
 * The home tab: the server's channels as tabs over a pager, each page the channel's recommended shows (a tap plays
 * one); the search box and button open the channel page (the button with the stored bid), the icons history and
 * downloads.
 */
class RecommendFragment :
    HomeStatisticsBaseFragment<FragmentHomeRecommendBinding>(R.layout.fragment_home_recommend, FragmentHomeRecommendBinding::bind) {

    private val viewModel by viewModels<RecommendViewModel>()

    fun viewModel(): RecommendViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = LinearLayout(view.context)
        binding.magicIndicator.addView(tabs)
        binding.etSearch.setOnClickListener(RecommendClickListener(this, 0))
        binding.ivSearch.setOnClickListener(RecommendClickListener(this, 1))
        binding.ivHistory.setOnClickListener(RecommendClickListener(this, 2))
        binding.ivDownload.setOnClickListener(RecommendClickListener(this, 3))
        // Retry asks the view model to load again, and its state LiveData drives the loading view
        // through the binding.
        binding.loadingView.setOnRetryListener { viewModel.load() }
        viewModel.state.observe(viewLifecycleOwner) { binding.setLoadingState(it) }
        viewModel.channels.observe(viewLifecycleOwner) { channels ->
            binding.viewPager.adapter = ChannelPagerAdapter(channels)
            // Old tabs are removed first, so a repeated channels value does not stack a second
            // set.
            tabs.removeAllViews()
            channels.forEachIndexed { index, channel ->
                tabs.addView(TextView(view.context).apply {
                    text = channel.name
                    // setPadding takes pixels, so this is 24 px on each side whatever the screen
                    // density.
                    setPadding(24, 0, 24, 0)
                    // Each tab captures its own index. Moving the pager fires onPageSelected,
                    // which records the index and recolors the tabs.
                    setOnClickListener { binding.viewPager.currentItem = index }
                })
            }
            // No animation is used, so a recreated view lands directly on the channel that was
            // shown before.
            binding.viewPager.setCurrentItem(viewModel.currentIndex, false)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.currentIndex = position
                // Tabs and pages are matched by child index; this holds because both come from the
                // same channels list in the same order.
                for (i in 0 until tabs.childCount) {
                    (tabs.getChildAt(i) as TextView).setTextColor(
                        resources.getColor(if (i == position) R.color.colorAccent else R.color.textSecond)
                    )
                }
            }
        })
        // Loads only when no channels are held yet, so a view rebuilt on the same fragment's view
        // model reuses the list it has.
        if (viewModel.channels.value.isNullOrEmpty()) viewModel.load()
    }

    private inner class ChannelPagerAdapter(private val channels: List<Channel>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = channels.size

        /**
         * Each page is a full-size vertical RecyclerView built in code rather than inflated from a
         * layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layoutManager = LinearLayoutManager(parent.context)
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Each bind makes a fresh adapter for the page and subscribes it to that channel's
            // shows; a tap opens the series from its first episode.
            val adapter = TextRowAdapter<Series>({ it.showTitle ?: it.idCode }) {
                (requireActivity() as MainActivity).openVideo(it.idCode, null, Page(PageType.NONE))
            }
            (holder.itemView as RecyclerView).adapter = adapter
            viewModel.shows(channels[position].catId).observe(viewLifecycleOwner) { adapter.submitList(it) }
        }
    }
}
