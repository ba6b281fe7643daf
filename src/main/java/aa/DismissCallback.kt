package aa

/** The cast panel's name for the host callback of the cast views. */
typealias DismissCallback = upnp.DismissCallback
