package events

/** Receives the events of the types it is subscribed to (DeferredAction tag 15). */
fun interface EventHandler {
    fun handle(event: Event)
}
