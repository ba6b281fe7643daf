package events

/** An event published to the handlers subscribed to its [type]. */
class Event(val type: Class<*>, val payload: Any?)
