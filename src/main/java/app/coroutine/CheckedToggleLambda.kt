package app.coroutine

import kotlinx.coroutines.CoroutineScope
import prefs.PrefsStore

/**
 * Ignores the scope and stores only the flag captured at construction.
 */
class CheckedToggleLambda(private val isChecked: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PrefsStore.setChecked(isChecked)
    }
}
