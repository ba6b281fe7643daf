/*
 * Passes the flag given at construction to SharedPrefsHolder.setChecked when the coroutine block
 * runs.
 */
package app.coroutine

import common.SharedPrefsHolder
import kotlinx.coroutines.CoroutineScope

class CheckedToggleLambda(private val isChecked: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        SharedPrefsHolder.setChecked(isChecked)
    }
}
