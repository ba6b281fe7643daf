package events

/** Receives the events of the types it is subscribed to (a_2 tag 15). */
fun interface EventHandler {
    fun handle(event: Event)
}
