package upnp

/**
 * The host activity of the cast views (UpnpControlLayout, UpnpPanelDialog), which cast their context to it.
 */
interface DismissCallback {

    /** The cast was stopped from the control bar. */
    fun onUpnpClosed()

    /** The control bar shows a connecting, playing or paused cast. */
    fun onUpnpControlShown()

    /** The cast panel needs a renderer chosen from the devices found. */
    fun onSelectDevice()
}
