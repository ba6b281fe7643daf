package transport

/** Sends each logged event with the app state (foreground or background) it happened in to [send]. */
class TransportManager(private val send: (event: Any, state: String) -> Unit) {
    fun log(event: Any, state: String) {
        send(event, state)
    }
}
