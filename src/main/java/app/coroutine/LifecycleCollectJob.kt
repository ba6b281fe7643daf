/*
 * Copies each badge count from the profile view model into the home view model while the given
 * activity is at least in the chosen lifecycle state.
 */
package app.coroutine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selrevik.video.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class LifecycleCollectJob(
    private val activity: FragmentActivity, private val minState: Lifecycle.State, private val mainActivity: MainActivity
) {

    suspend operator fun invoke() {
        with(activity) {
            // repeatOnLifecycle starts the block each time the state is reached, cancels it when
            // the lifecycle drops below, and suspends until destroyed.
            repeatOnLifecycle(minState) {
                mainActivity.profileViewModel.badgeCounts.collectLatest { badgeCount ->
                    mainActivity.homeViewModel.setBadgeCount(badgeCount)
                }
            }
        }
    }
}
