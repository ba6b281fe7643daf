package com.selrevik.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.Source
import com.selrevik.video.bean.parcel.Subtitle
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import dispatch.AppDispatchers
import network.ShowRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlayRecord
import playback.PlayRecordStore
import upnp.CastSession
import java.io.IOException

/**
 * The player's video: the series, its episodes, and the play info and sources of the episode played, loaded
 * from the server; the play records of the episodes, kept on the device.
 */
class PlayerViewModel : ViewModel() {

    @JvmField
    val series = MutableLiveData<Series?>()
    val episodes = MutableLiveData<List<Episode>?>()
    /** The episode chosen to play. */
    val currentEpisode = MutableLiveData<Episode?>()
    /** The episode in the player; null once the player is closed. */
    val playingEpisode = MutableLiveData<Episode?>()
    /** The last episode played, kept when the player closes. */
    val lastEpisode = MutableLiveData<Episode?>()
    val playInfo = MutableLiveData<PlayInfo?>()
    val sources = MutableLiveData<List<Source>>(emptyList())
    val currentSource = MutableLiveData<Source?>()
    val selectedIndex = MutableLiveData(0)
    val subtitle = MutableLiveData<Subtitle?>()
    val playState = MutableLiveData(0)
    val page = MutableLiveData(Page(PageType.NONE))
    var playSpeed = 1f

    /** Why the last load failed, for the user. */
    val feedbackNotice: LiveData<String> = MutableLiveData()

    private var loading: Job? = null

    /** Loads the series and its episodes, then plays `episode` (the first one when null). */
    fun loadVideo(seriesIdCode: String, episode: Episode?, trackPage: Page) {
        page.value = trackPage
        load {
            val api = ShowRepository.api
            val (s, list) = withContext(AppDispatchers.network) {
                api.series(seriesIdCode).body() to api.episodes(seriesIdCode).body()
            }
            series.value = s
            episodes.value = list
            play(list.firstOrNull { it.id == episode?.id } ?: episode ?: list.firstOrNull() ?: throw IOException("no episodes"))
        }
    }

    /** Plays the episode after the current one; nothing after the last. */
    fun nextEpisode() {
        val list = episodes.value ?: return
        val next = list.getOrNull(list.indexOf(currentEpisode.value) + 1)
        if (next == null || currentEpisode.value == null) return
        load { play(next) }
    }

    private suspend fun play(episode: Episode) {
        currentEpisode.value = episode
        val info = withContext(AppDispatchers.network) { ShowRepository.api.playInfo(episode.id).body() }
        val source = info.sources.getOrNull(selectedIndex.value ?: 0) ?: info.sources.firstOrNull()
            ?: throw IOException("no sources")
        playInfo.value = info
        sources.value = info.sources
        selectedIndex.value = info.sources.indexOf(source)
        subtitle.value = info.subtitles.firstOrNull()
        playingEpisode.value = episode
        lastEpisode.value = episode
        CastSession.series = series.value
        CastSession.episode = episode
        CastSession.url = source.url
        currentSource.value = source
    }

    private fun load(block: suspend () -> Unit) {
        loading?.cancel()
        loading = viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Nothing of a failed load stays to be played.
                episodes.value = emptyList()
                playInfo.value = null
                sources.value = emptyList()
                currentSource.value = null
                subtitle.value = null
                (feedbackNotice as MutableLiveData).value = e.message ?: e.toString()
            }
        }
    }

    private fun <T> DataResponse<T>.body(): T = entity?.takeIf { isSucceed } ?: throw IOException(msg ?: "code $code")

    /** Keeps where the episode in the player was left (milliseconds). */
    fun savePlayRecord(position: Int, duration: Int) {
        val s = series.value ?: return
        val e = playingEpisode.value ?: return
        PlayRecordStore.instance.save(
            PlayRecord(s.idCode, e.id, s.showTitle, e.displayName, position, duration, System.currentTimeMillis())
        )
    }

    /** The stored record of the episode, again after each save. */
    fun queryPlaybackRecord(series: Series?, episode: Episode?): Flow<PlayRecord> {
        val store = PlayRecordStore.instance
        return store.changes.mapNotNull { store.query(series?.idCode, episode?.id) }.flowOn(AppDispatchers.background)
    }
}
