package playback

import com.bzdoo.candy.upnp.UpnpService.Controller

/**
 * The play state of the cast as UpnpViewModel last saw it, for views that read it outside an observer.
 */
object CastState {
    var current = Controller.PlayState.IDLE
        internal set
}
