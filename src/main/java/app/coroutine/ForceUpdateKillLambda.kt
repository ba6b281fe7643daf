/*
 * Function0 callback that kills the current process only when constructed with isForcedUpdate
 * true.
 */
package app.coroutine

import android.os.Process

class ForceUpdateKillLambda(private val isForcedUpdate: Boolean) : Function0<Unit> {
    override fun invoke() {
        if (isForcedUpdate) {
            Process.killProcess(Process.myPid())
        }
    }
}
