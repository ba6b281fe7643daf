@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package threading

import kotlin.coroutines.CoroutineContext

/** Installs and restores the thread-context elements of a coroutine context, as kotlinx.coroutines does. */
object ThreadContextUtils {
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        kotlinx.coroutines.internal.updateThreadContext(context, countOrElement)

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) =
        kotlinx.coroutines.internal.restoreThreadContext(context, oldState)
}
