/*
 * Ties page statistics to screen orientation for home fragments with a data-binding layout. Once
 * the view exists, a coroutine collects the home view model's orientation stream while the view is
 * at least started. Statistics pause on portrait and resume on leaving portrait when
 * shouldShowComments allows. The last seen orientation is kept in a field so each emission is
 * compared with the one before it.
 */
package com.selrevik.video.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.selrevik.video.viewmodel.home.ScreenOrientation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import statistics.PageStatistics
import statistics.pausePageStatistics
import statistics.resumePageStatistics

abstract class HomeStatisticsBaseFragment<BindingT : ViewDataBinding>(
    layoutId: Int,
    bind: (view: View) -> BindingT
) : FSBaseFragment<BindingT>(layoutId, bind), PageStatistics {

    /**
     * Starts as Unset, so the first non-portrait emission never resumes statistics; only a change
     * away from a recorded Portrait does. The value survives collection restarts.
     */
    private var orientation = ScreenOrientation.Unset
    protected val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Kept as a Lazy, so the activity-scoped comment model, shared with other fragments of the
     * activity, is fetched on the first getCommentViewModel call.
     */
    private val commentViewModelLazy = activityViewModels<CommentViewModel>()

    fun getCommentViewModel(): CommentViewModel {
        return commentViewModelLazy.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val minState = Lifecycle.State.STARTED
        require(minState != Lifecycle.State.INITIALIZED && minState != Lifecycle.State.DESTROYED) {
            "minState must be between INITIALIZED and DESTROYED"
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from scratch
            // each time it is started.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
                launch {
                    // Pause or resume page statistics as the orientation changes
                    homeViewModel.orientationFlow.collectLatest {
                        if (it == ScreenOrientation.Portrait) {
                            pausePageStatistics(this@HomeStatisticsBaseFragment)
                        } else if (orientation == ScreenOrientation.Portrait && shouldShowComments()) {
                            resumePageStatistics(this@HomeStatisticsBaseFragment)
                        }
                        // Recorded after the check, so the branch above sees the previous value;
                        // Portrait then Landscape resumes, while Landscape then Landscape does
                        // nothing.
                        orientation = it
                    }
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Calls the PageStatistics interface's implementation.
        super<PageStatistics>.onBackPressed()
        return true
    }

    override fun shouldShowComments(): Boolean {
        // The sheet's own state: commentState reads -1 from a video's opening until the sheet moves.
        return isShowing && getCommentViewModel().sheetState.value == BottomSheetBehavior.STATE_HIDDEN
    }
}
