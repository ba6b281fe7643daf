/*
 * Sets up the player's detail area: a one-page pager holding the introduction layout bound to the
 * activity's PlayerViewModel, and two tabs. Choosing or reselecting the comments tab sets
 * CommentViewModel's display mode to IN_POPUP and asks for navigation to comment_detail in that
 * mode. While the view is started, popupState is collected, and the introduction tab is selected
 * again whenever the popup reports hidden, so the comments tab can be chosen again.
 */
package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.databinding.FragmentEpisodeDetailBinding
import com.selrevik.video.databinding.FragmentIntroductionBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.DisplayMode
import com.selrevik.video.viewmodel.PlayerViewModel
import kotlinx.coroutines.launch

/**
 * The player's episode area below the video: the series' introduction, and a comments tab that opens the comment
 * sheet on the playing episode's comments. The introduction tab is selected again once the sheet is hidden.
 */
class EpisodeDetailFragment : FSBaseFragment<FragmentEpisodeDetailBinding>(R.layout.fragment_episode_detail, FragmentEpisodeDetailBinding::bind) {

    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val commentViewModel: CommentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // With a count of one, the pager only ever holds the introduction page, and
            // onBindViewHolder has nothing to bind.
            override fun getItemCount() = 1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val page = DataBindingUtil.inflate<FragmentIntroductionBinding>(layoutInflater, R.layout.fragment_introduction, parent, false)
                page.setPlayerViewModel(playerViewModel)
                // Setting the view's lifecycle owner lets LiveData used in the layout update while
                // the view lives.
                page.lifecycleOwner = viewLifecycleOwner
                return object : RecyclerView.ViewHolder(page.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        binding.tabLayout.run {
            addTab(newTab().setText(R.string.episode_introduction))
            addTab(newTab().setText(R.string.episode_comments))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 is the introduction tab, and only position 1 (comments) opens the
                    // popup.
                    if (tab.position != 1) return
                    commentViewModel.displayMode.value = DisplayMode.IN_POPUP
                    commentViewModel.navigateToDestination.tryEmit(R.id.comment_detail to DisplayMode.IN_POPUP)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // The comments tab stays selected while the sheet is shown, so a tap on it again
                // reopens the popup.
                override fun onTabReselected(tab: TabLayout.Tab) = onTabSelected(tab)
            })
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selecting tab 0 runs onTabSelected at position 0, which returns early, so this
                // never reopens the popup.
                commentViewModel.popupState.collect { shown -> if (!shown) binding.tabLayout.getTabAt(0)?.select() }
            }
        }
    }
}
