/*
 * Launches SettingLoginLambda for the setting activity each time the lifecycle owner reaches
 * minState, inside repeatOnLifecycle.
 */
package app.coroutine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selrevik.video.activity.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingRepeatLambda(
    private val lifecycleActivity: FragmentActivity,
    private val minState: Lifecycle.State,
    private val settingActivity: SettingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(self: CoroutineScope) {
        lifecycleActivity.repeatOnLifecycle(state = minState) {
            // The launched child is cancelled with the repeat block whenever the state falls below
            // minState, then launched again on return.
            launch(block = SettingLoginLambda(settingActivity))
        }
    }
}
