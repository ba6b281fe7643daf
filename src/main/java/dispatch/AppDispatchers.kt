package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app's work runs off the main thread: files and the database, and the network. */
object AppDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
    val network: CoroutineDispatcher = Dispatchers.IO
}
