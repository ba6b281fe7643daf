package app.coroutine

import com.selrevik.video.activity.PlayerLogicView

/** Stops the cast and closes the player. */
class UpnpCloseAllCallback(private val playerLogicView: PlayerLogicView) : () -> Unit {
    override fun invoke() {
        playerLogicView.upnpViewModel.stopCast()
        playerLogicView.requireActivity().closePlayer()
    }
}
