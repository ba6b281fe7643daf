/*
 * Hosts the comment navigation graph inside a bottom sheet that slides over the video, and keeps
 * the sheet state, the content's bottom margin, the status bar style, the mask colour and back
 * handling in step with each other. The view models live in the activity's store and carry the
 * sheet state, the current destination and the navigation requests that this fragment collects in
 * onViewCreated. Sheet callbacks write sheetState first and then recompute the margin from it.
 * onDestinationChanged records the destination and moves back handling between this fragment and
 * the activity. bottomSheetBehavior is only assigned in onViewCreated, so the sheet callbacks and
 * the destination listener are registered after it.
 */
package com.selrevik.video.fragment.home

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.util.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.DisplayMode
import com.selrevik.video.viewmodel.PlayerViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.mars.xlog.Log
import directions.PopupNavDirections
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import systembar.NavigationBarUtils
import systembar.StatusBarUtils
import utils.lazyWithLifecycle

class CommentDetailNavHostFragment : NavHostFragment(), NavController.OnDestinationChangedListener {

    /**
     * Built from the activity's ViewModelStore, so every fragment of the activity that asks for it
     * gets this same instance and its state.
     */
    private val commentViewModel: CommentViewModel by createViewModelLazy(
        CommentViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    private val homeViewModel: HomeViewModel by createViewModelLazy(
        HomeViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    private val statusBarHeight: Int by lazy {
        StatusBarUtils.getStatusBarHeight(activity)
    }

    private val navigationBarHeight: Int by lazy {
        NavigationBarUtils.getNavigationBarHeight(context)
    }

    /**
     * Looked up in the activity's view tree rather than in this fragment's view, on first access.
     */
    private val commentMask: View by lazy {
        requireActivity().findViewById(R.id.comment_video_mask)
    }

    private val popupContent: ViewGroup by lazy {
        requireActivity().findViewById(R.id.popup_content)
    }

    /**
     * The cast requires popupContent's layout params to be MarginLayoutParams. updateBottomMargin
     * mutates this object in place.
     */
    private val sheetMarginParams: MarginLayoutParams by lazy {
        popupContent.layoutParams as MarginLayoutParams
    }

    /**
     * The first access also fixes the container height to sheetMaxHeight. BottomSheetBehavior.from
     * in onViewCreated attaches to this view, so it must be laid out in a CoordinatorLayout.
     */
    private val sheetContainer: ViewGroup by lazy {
        (popupContent.parent as ViewGroup).apply {
            layoutParams.height = sheetMaxHeight
        }
    }

    /**
     * Example: screen height 2400 and navigation bar 120 give a maximum sheet height of 2280.
     */
    private val sheetMaxHeight: Int by lazy {
        AppUtils.getScreenHeight() - navigationBarHeight
    }

    /**
     * 16:9 height of the shorter screen side, using integer division; a side of 1080 gives 1080 *
     * 9 / 16 = 607.
     */
    private var videoHeight = minOf(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()) * 9 / 16

    private val popupMask: View by lazyWithLifecycle {
        requireActivity().findViewById(R.id.comment_pop_up_mask)
    }

    private val playerViewModel: PlayerViewModel by createViewModelLazy(
        PlayerViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ViewGroup>

    /**
     * Slide offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded); -1 is the value
     * before any slide is reported.
     */
    private var sheetOffset: Float = -1f
    /**
     * Starts at MAX_VALUE so the first reported sheet top always counts as a change.
     */
    private var lastOffsetY = Int.MAX_VALUE
    private var pendingPlay = false

    /**
     * Starts disabled; the sheet enables it while it shows, and onDestinationChanged once a nested
     * page is reached.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // On the comment list, back collapses or hides the sheet; on any other page it pops
            // one page.
            when (commentViewModel.currentDestination.value) {
                R.id.comment_detail -> toggleSheet()

                R.id.comment_dialogue -> navController.navigateUp()

                else -> navController.navigateUp()
            }
        }
    }

    /**
     * Uses the navigator from the project's util package, bound to childFragmentManager and this
     * container's id.
     */
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> {
        return com.selrevik.video.util.FragmentNavigator(requireContext(), childFragmentManager, id, false, false)
    }

    /**
     * Both arguments are colour resource ids, resolved first; the mask then gets the interpolated
     * ARGB value on each frame for 350 ms.
     */
    private fun animateColor(colorFrom: Int, colorTo: Int) {
        val colorFromRes = resources.getColor(colorFrom)
        val colorToRes = resources.getColor(colorTo)
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFromRes, colorToRes)
        colorAnimation.duration = 350
        colorAnimation.addUpdateListener { animator ->
            commentMask.setBackgroundColor(animator.animatedValue as Int)
        }
        colorAnimation.start()
    }

    /**
     * Publishes the requested state to bottomNavState at once, whereas sheetState is only written
     * by the behavior callback as the sheet actually moves.
     */
    internal fun setSheetState(state: Int) {
        bottomSheetBehavior.state = state
        commentViewModel.bottomNavState.value = state
    }

    /**
     * Hidden and collapsed leave a gap of videoHeight below the content, expanded leaves none, and
     * dragging or settling keeps the current margin so the content does not jump.
     */
    private fun currentBottomMargin(): Int = when (commentViewModel.sheetState.value) {
        BottomSheetBehavior.STATE_HIDDEN -> videoHeight

        BottomSheetBehavior.STATE_COLLAPSED -> videoHeight

        BottomSheetBehavior.STATE_EXPANDED -> 0

        else -> {
            sheetMarginParams.bottomMargin
        }
    }

    // Adds the part of the status bar height that the sheet does not cover yet.
    private fun updateBottomMargin(margin: Int) {
        var bottomMargin = margin
        // Fullscreen drops the margin entirely, status bar part included.
        if (commentViewModel.isFullscreen) {
            bottomMargin = 0
        } else if (sheetOffset >= 0) {
            // Example with a status bar of 80: offset 0.5 adds 40, offset 1 (expanded) adds 0,
            // offset 0 (collapsed) adds all 80.
            bottomMargin += ((1 - sheetOffset) * statusBarHeight).toInt()
        } else {
            when (commentViewModel.sheetState.value) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // A negative offset adds more than the full status bar; offset -1 adds (1 -
                    // (-1)) * 80 = 160.
                    bottomMargin += ((1 - sheetOffset) * statusBarHeight).toInt()
                }

                else -> {
                    // Example with offset -0.5: the product is negative, so (1 + 0.5) * 80 = 120
                    // is added.
                    if (sheetOffset * bottomSheetBehavior.peekHeight <= statusBarHeight) {
                        bottomMargin += ((1 - sheetOffset) * statusBarHeight).toInt()
                    }
                }
            }
        }

        // The params object is modified in place, so layout has to be requested on the container
        // and on the first child to apply it.
        sheetMarginParams.bottomMargin = bottomMargin

        val child = popupContent.getChildAt(0)
        sheetContainer.requestLayout()
        child?.requestLayout()
    }

    // Goes back through the nested destinations until the comment list is shown again.
    private fun popToCommentDetail() {
        // currentDestination is updated by onDestinationChanged; the break ends the loop when
        // navigateUp has nothing left to pop.
        while (commentViewModel.currentDestination.value != R.id.comment_detail) {
            if (!navController.navigateUp()) break
        }
    }

    private fun updateStatusBarForSheetTop(top: Int) {
        // Example with a status bar of 80: a top of 41 gives 0.51 and a light bar, while a top of
        // 40 gives exactly 0.5 and a dark bar.
        if (top.toFloat() / statusBarHeight > 0.5f &&
            (commentViewModel.currentDestination.value == R.id.comment_detail ||
                commentViewModel.currentDestination.value == R.id.comment_dialogue)
        ) {
            StatusBarUtils.setLightStatusBar(requireActivity())
        } else {
            StatusBarUtils.setDarkStatusBar(requireActivity())
        }
        // The raw top is published whichever branch was taken.
        commentViewModel.sheetTopOffset.value = top
    }

    private fun resumePendingPlay(activity: MainActivity) {
        // Resumes only when the player is paused, a resume is pending and the sheet is expanded;
        // clearing the flag first makes it resume once.
        if (activity.playerLogicView.getVideoPlayer().currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE && pendingPlay) {
            if (commentViewModel.sheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
                pendingPlay = false
                activity.resumePlayback()
            }
        }
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, args: Bundle?) {
        Log.d("CommentDetailNavHostFragment", "navigate to : $destination")
        // Read before it is overwritten so that the fades below can compare the old page with the
        // new one.
        val oldDestination = commentViewModel.currentDestination.value
        commentViewModel.currentDestination.value = destination.id
        // A light status bar only when the sheet is expanded on the comment list or the dialogue
        // page.
        if (commentViewModel.sheetState.value == BottomSheetBehavior.STATE_EXPANDED &&
            (destination.id == R.id.comment_detail || destination.id == R.id.comment_dialogue)
        ) {
            StatusBarUtils.setLightStatusBar(requireActivity())
        } else {
            StatusBarUtils.setDarkStatusBar(requireActivity())
        }

        // While the sheet is hidden, back handling and the mask colour are left unchanged.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        when (destination.id) {
            R.id.comment_detail -> {
                if (oldDestination == R.id.userStory) {
                    animateColor(com.selrevik.video.delightful.R.color.transparent, tv.danmaku.ijk.media.exo2.R.color.white)
                }
            }

            R.id.comment_dialogue -> {
                (requireActivity() as? MainActivity)?.backPressedCallback?.isEnabled = false
                backPressedCallback.isEnabled = true

                if (oldDestination == R.id.userStory) {
                    animateColor(com.selrevik.video.delightful.R.color.transparent, tv.danmaku.ijk.media.exo2.R.color.white)
                }
            }

            else -> {
                (requireActivity() as? MainActivity)?.backPressedCallback?.isEnabled = false
                backPressedCallback.isEnabled = true

                // Leaving the list or the dialogue for another page fades the mask from white to
                // transparent.
                when (oldDestination) {
                    R.id.comment_detail -> {
                        animateColor(tv.danmaku.ijk.media.exo2.R.color.white, com.selrevik.video.delightful.R.color.transparent)
                    }

                    R.id.comment_dialogue -> {
                        animateColor(tv.danmaku.ijk.media.exo2.R.color.white, com.selrevik.video.delightful.R.color.transparent)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetBehavior = BottomSheetBehavior.from<ViewGroup>(sheetContainer).apply {
            // Example: 2280 - 607 - 80 = 1593, so the collapsed sheet fills the height left below
            // the video and the status bar. The sheet starts hidden.
            peekHeight = sheetMaxHeight - videoHeight - statusBarHeight
            skipCollapsed = false
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // sheetState is written before the margin is recomputed because
                    // currentBottomMargin reads it.
                    commentViewModel.sheetState.value = newState
                    // Back is the sheet's while it shows and the activity's again once it is hidden.
                    backPressedCallback.isEnabled = newState != BottomSheetBehavior.STATE_HIDDEN
                    (requireActivity() as? MainActivity)?.backPressedCallback?.isEnabled = !backPressedCallback.isEnabled
                    // The last slide comes while settling, which keeps the margin: the settled state sets it.
                    updateBottomMargin(currentBottomMargin())
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Stored before the margin update, which reads it.
                    sheetOffset = slideOffset
                    // The status bar and sheetTopOffset only change when the sheet top has
                    // actually moved.
                    if (bottomSheet.top != lastOffsetY) {
                        lastOffsetY = bottomSheet.top
                        updateStatusBarForSheetTop(lastOffsetY)
                    }
                    updateBottomMargin(currentBottomMargin())
                }
            })
        }

        // Lets scrolling in the first child take part in nested scrolling with the sheet.
        ViewCompat.setNestedScrollingEnabled(popupContent.getChildAt(0), true)

        updateBottomMargin(currentBottomMargin())

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        val minState = Lifecycle.State.STARTED
        require(minState != Lifecycle.State.INITIALIZED && minState != Lifecycle.State.DESTROYED) {
            "minState must be between INITIALIZED and DESTROYED"
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector runs while the view is at least STARTED and restarts on every new
            // start.
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                // Each emission returns to the comment list.
                commentViewModel.imaxFlow.collectLatest { popToCommentDetail() }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                commentViewModel.popupState.collectLatest { updateBottomMargin(currentBottomMargin()) }
            }
        }

        playerViewModel.feedbackNotice.observe(viewLifecycleOwner, Observer {
            (requireActivity() as? MainActivity)?.let { resumePendingPlay(it) }
        })

        // Added only after bottomSheetBehavior is assigned, because NavController calls a new
        // listener immediately with the current destination when there is one, and
        // onDestinationChanged reads the behavior.
        navController.addOnDestinationChangedListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                commentViewModel.openDialogue.collectLatest {
                    // launchSingleTop keeps a second dialogue page from stacking when one is
                    // already on top.
                    navController.navigate(ActionOnlyNavDirections(R.id.to_dialogue), navOptions { launchSingleTop = true })
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                commentViewModel.displayMode.collectLatest { updateBottomMargin(currentBottomMargin()) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                commentViewModel.navigateToDestination.collectLatest { (rootDestination, displayMode) ->
                    if (displayMode == DisplayMode.IN_POPUP) {
                        setSheetState(BottomSheetBehavior.STATE_EXPANDED)
                        navController.navigate(PopupNavDirections(rootDestination), navOptions { launchSingleTop = true })
                    } else {
                        setSheetState(BottomSheetBehavior.STATE_HIDDEN)
                        (requireActivity() as? MainActivity)?.navigateToDestination(rootDestination)
                    }
                }
            }
        }
    }

    private fun toggleSheet(): Boolean {
        // Expanded and not fullscreen collapses; any other visible state, including expanded in
        // fullscreen, hides; an already hidden sheet returns false and stays as it is.
        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && !commentViewModel.isFullscreen) {
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            true
        } else if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            setSheetState(BottomSheetBehavior.STATE_HIDDEN)
            true
        } else {
            false
        }
    }
}
