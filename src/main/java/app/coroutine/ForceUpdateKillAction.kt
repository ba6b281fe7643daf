/*
 * Callback that kills the app's own process when it was built for a forced update, and otherwise
 * does nothing.
 */
package app.coroutine

import android.os.Process

class ForceUpdateKillAction(private val isForcedUpdate: Boolean) : () -> Unit {
    override fun invoke() {
        if (isForcedUpdate) {
            Process.killProcess(Process.myPid())
        }
    }
}
