/*
 * Reacts to bottom sheet state changes by moving the main screen's MotionLayout between the
 * player's base state and a layout paired with the comment sheet. Nothing happens unless the
 * comment popup is shown, and only the Unset and Minibar orientations are handled; any other
 * orientation is ignored. Each handled orientation has its own transition and states, and a hidden
 * sheet goes through setSheetState instead of an animation.
 */
package app.coroutine

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.home.ScreenOrientation

class MainTransitionLambda(private val activity: MainActivity) : suspend (Int) -> Unit {

    override suspend fun invoke(transitionState: Int) {
        // Returns early while the comment popup is not shown, so sheet state changes then leave
        // the layout alone.
        if (activity.commentViewModel.isPopupShown.not()) return

        when (activity.homeViewModel.screenOrientation) {
            ScreenOrientation.Unset -> {
                // A hidden sheet puts the player back in its base state at once.
                val isHidden = transitionState == BottomSheetBehavior.STATE_HIDDEN
                if (isHidden) {
                    activity.setSheetState(isHidden)
                } else {
                    // An expanded sheet moves the player beside it; any other state but hidden
                    // returns to the base state.
                    val isExpanded = transitionState == BottomSheetBehavior.STATE_EXPANDED
                    if (activity.homeViewModel.screenOrientation == ScreenOrientation.Unset) {
                        // Setting the transition first makes transitionToState animate along
                        // normal_to_pop_comment; for example STATE_EXPANDED ends at
                        // normal_and_pop_comment and STATE_COLLAPSED ends at popup_start.
                        activity.binding.motionLayout.setTransition(R.id.normal_to_pop_comment)
                        activity.binding.motionLayout.transitionToState(
                            if (isExpanded) {
                                R.id.normal_and_pop_comment
                            } else {
                                R.id.popup_start
                            }
                        )
                    }
                }
            }

            ScreenOrientation.Minibar -> {
                val isHidden = transitionState == BottomSheetBehavior.STATE_HIDDEN
                if (isHidden) {
                    // In Minibar a hidden sheet also passes 0 as a second argument, unlike the
                    // Unset case.
                    activity.setSheetState(isHidden, 0)
                } else {
                    val isExpanded = transitionState == BottomSheetBehavior.STATE_EXPANDED
                    if (activity.homeViewModel.screenOrientation == ScreenOrientation.Minibar) {
                        // Same pattern as Unset with the Minibar states: STATE_EXPANDED ends at
                        // min_and_pop_comment, any other visible state ends at min.
                        activity.binding.motionLayout.setTransition(R.id.min_to_pop_comment)
                        activity.binding.motionLayout.transitionToState(
                            if (isExpanded) {
                                R.id.min_and_pop_comment
                            } else {
                                R.id.min
                            }
                        )
                    }
                }
            }

            else -> {}
        }
    }
}
