/*
 * Runs as a suspend block that collects the comment view model's transition flow only while the
 * lifecycle owner is at or above minState.
 */
package app.coroutine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selrevik.video.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class MainRepeatLambda(
    private val lifecycleActivity: FragmentActivity,
    private val minState: Lifecycle.State,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(self: CoroutineScope) {
        lifecycleActivity.repeatOnLifecycle(state = minState) {
            // collectLatest cancels an unfinished handler when a newer transition arrives.
            activity.commentViewModel.transitionFlow.collectLatest(MainTransitionLambda(activity))
        }
    }
}
