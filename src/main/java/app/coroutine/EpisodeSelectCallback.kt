/*
 * Implements the player's episode-chooser callback: it reads the loaded series and page from the
 * player view model and hands them, with the chosen episode, to the activity's playEpisode.
 */
package app.coroutine

import com.selrevik.video.activity.PlayerLogicView
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.wigets.gsyvideo.VideoPlayer

/** Plays the episode chosen in the player's episode chooser, from the series now loaded. */
class EpisodeSelectCallback(
    private val playerLogicView: PlayerLogicView,
    private val type: Int,
) : VideoPlayer.OnChooseEpisodeListener {

    override fun onChoose(ep: Episode) {
        val viewModel = playerLogicView.playerViewModel
        // A choice made before a series has loaded is dropped.
        val series = viewModel.series.value ?: return
        playerLogicView.requireActivity().playEpisode(series.idCode, ep, viewModel.page.value ?: Page(PageType.NONE))
    }
}
