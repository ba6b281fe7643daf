package app.coroutine

import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.home.ScreenOrientation

class MainTransitionLambda(private val activity: MainActivity) : suspend (Int) -> Unit {

    override suspend fun invoke(transitionState: Int) {
        // Transition changes are ignored unless the comment popup is showing.
        if (activity.commentViewModel.isPopupShown.not()) return

        when (activity.homeViewModel.screenOrientation) {
            ScreenOrientation.Unset -> {
                // State 5 counts as expanded; the sheet then takes over instead of the motion
                // layout.
                val isExpanded = transitionState == 5
                if (isExpanded) {
                    activity.setSheetState(isExpanded)
                } else {
                    // State 3 counts as half-expanded; any other value except 5 returns to the
                    // base state.
                    val isHalfExpanded = transitionState == 3
                    if (activity.homeViewModel.screenOrientation == ScreenOrientation.Unset) {
                        // The transition must be set before transitionToState so the target
                        // resolves within it.
                        activity.binding.motionLayout.setTransition(R.id.normal_to_pop_comment)
                        activity.binding.motionLayout.transitionToState(
                            if (isHalfExpanded) {
                                R.id.normal_and_pop_comment
                            } else {
                                R.id.popup_start
                            }
                        )
                    }
                }
            }

            ScreenOrientation.Minibar -> {
                val isExpanded = transitionState == 5
                if (isExpanded) {
                    activity.setSheetState(isExpanded, 0)
                } else {
                    val isHalfExpanded = transitionState == 3
                    if (activity.homeViewModel.screenOrientation == ScreenOrientation.Minibar) {
                        // Minibar mirrors the Unset branch but uses the minibar transition and
                        // base state.
                        activity.binding.motionLayout.setTransition(R.id.min_to_pop_comment)
                        activity.binding.motionLayout.transitionToState(
                            if (isHalfExpanded) {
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
