package n1

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.CoroutineContext

object PlayerUtil {
    fun newJob(): Job = Job()

    fun ensureActive(context: CoroutineContext) = context.ensureActive()
}
