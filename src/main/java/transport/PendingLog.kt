package transport

/** An event logged before the transport was ready, with the app state it was logged in. */
class PendingLog(val event: Any, val state: String)
