/*
 * Handles clicks on player controls, choosing the behaviour from the type given at construction.
 * Only TYPE_CONTROL looks at the clicked view, branching on its id. Every branch works through the
 * given PlayerLogicView: its orientation helper, binding, view models and host activity. Back
 * leaves the video and may close a popup. Cast requires a login, then shows a device picker or
 * switches to a chosen device. The UPnP type either closes the player or asks whether to keep UPnP
 * running. Unknown types switch to landscape if needed and open fullscreen.
 */
package app.coroutine

import analytics.AnalyticsTracker
import android.view.View
import config.CastDeviceStore
import account.UserManager
import com.selrevik.video.activity.PlayerLogicView
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.ConfirmDialog
import device.DeviceUtils

class PlayerControlClickListener(
    private val playerLogicView: PlayerLogicView,
    private val type: Int,
) : View.OnClickListener {

    /**
     * These are the only types with their own branch; any other value reaches the fullscreen
     * branch in onClick.
     */
    companion object {
        const val TYPE_BACK = 0
        const val TYPE_CAST = 1
        const val TYPE_CONTROL = 2
        const val TYPE_LOCK = 3
        const val TYPE_UPNP = 4
    }

    override fun onClick(view: View) {
        when (type) {
            TYPE_BACK -> {
                playerLogicView.orientationUtils?.backToProtVideo()
                // Popup dismissal runs only on non-tablet devices.
                if (!DeviceUtils.isTablet(playerLogicView.binding.root.context)) {
                    playerLogicView.requireActivity().dismissPopupIfShown()
                }
            }
            TYPE_CAST -> {
                // A logged-out user gets only the login prompt, and the click isn't tracked.
                if (!UserManager.isLoggedIn()) {
                    playerLogicView.requireActivity().ensureLoggedIn()
                } else {
                    AnalyticsTracker.track("click_tv_cast", null)
                    val deviceName = CastDeviceStore.selectedName()
                    // With no selected device name (null or blank) the device picker opens. With a
                    // known device, local playback pauses and the cast panel is hidden.
                    if (deviceName.isNullOrBlank()) {
                        playerLogicView.showCastDialog()
                    } else {
                        playerLogicView.mainActivity.onVideoPause()
                        playerLogicView.hideCastPanel()
                    }
                }
            }
            TYPE_LOCK -> {
                playerLogicView.onLockClicked()
            }
            TYPE_CONTROL -> {
                when (view.id) {
                    R.id.next -> {
                        playerLogicView.playerViewModel.nextEpisode()
                    }
                    R.id.tv_speed -> {
                        playerLogicView.binding.videoView.showSpeedSelect()
                    }
                    R.id.tv_choose_ep -> {
                        // Nothing is shown if the current episode or the episode list hasn't been
                        // set yet, or if the list is empty.
                        val currentEpisode = playerLogicView.playerViewModel.currentEpisode.value ?: return
                        val list = playerLogicView.playerViewModel.episodes.value ?: return
                        if (list.isNotEmpty()) {
                            playerLogicView.binding.videoView.showChooseEpisodes(
                                currentEpisode,
                                list,
                                EpisodeSelectCallback(playerLogicView, 3)
                            )
                        }
                    }
                    R.id.tv_ratio -> {
                        playerLogicView.binding.videoView.showRatioSelect()
                    }
                }
            }
            TYPE_UPNP -> {
                // Without active UPnP the player simply closes. With it, a dialog asks whether to
                // keep UPnP or close everything.
                if (!playerLogicView.upnpViewModel.isUpnpActive(false)) {
                    playerLogicView.requireActivity().closePlayer()
                    return
                }
                val message =
                    playerLogicView.requireActivity().getString(R.string.both_close_upnp_close)
                val positive = playerLogicView.requireActivity().getString(R.string.keep_upnp)
                val cancel = playerLogicView.requireActivity().getString(R.string.all_close)
                val yesCallback = UpnpKeepCallback(playerLogicView)
                val noCallback = UpnpCloseAllCallback(playerLogicView)
                val dialog = ConfirmDialog(
                    message,
                    positive,
                    cancel,
                    yesCallback,
                    noCallback
                )
                dialog.show(playerLogicView.requireActivity().supportFragmentManager, "upnp_clos_confirm")
            }
            else -> {
                // isLand counts as landscape only when it equals 1. A null orientationUtils skips
                // the rotation but still opens fullscreen.
                val isLand = playerLogicView.orientationUtils?.isLand == 1
                if (!isLand) {
                    playerLogicView.orientationUtils?.resolveByClick()
                }
                playerLogicView.binding.videoView.startWindowFullscreen(
                    playerLogicView.binding.videoView.context,
                    true,
                    true
                )
            }
        }
    }
}
