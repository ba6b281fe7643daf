package app.coroutine

import com.selrevik.video.activity.PlayerLogicView

/** Closes the player and lets the cast play on. */
class UpnpKeepCallback(private val playerLogicView: PlayerLogicView) : () -> Unit {
    override fun invoke() {
        playerLogicView.requireActivity().closePlayer()
    }
}
