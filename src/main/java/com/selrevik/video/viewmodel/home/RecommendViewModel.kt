package com.selrevik.video.viewmodel.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.view.TabState
import com.tencent.mars.xlog.Log
import network.ShowRepository
import kotlinx.coroutines.launch

/** The home page: the channels from the server, the one on screen, and each channel's recommended shows. */
class RecommendViewModel : ViewModel() {

    val channels = MutableLiveData<List<Channel>>(emptyList())
    val state = MutableLiveData(TabState.LOADING)
    val shows = mutableMapOf<Int, MutableLiveData<List<Series>>>()

    /** The index of the channel on screen. */
    var currentIndex = 0

    fun currentChannel(): Channel? = channels.value?.getOrNull(currentIndex)

    fun load() {
        state.value = TabState.LOADING
        viewModelScope.launch {
            try {
                channels.value = ShowRepository.api.channels().entity.orEmpty()
                state.value = TabState.SUCCESS
            } catch (e: Exception) {
                Log.w("RecommendViewModel", "channels: $e")
                state.value = TabState.ERROR
            }
        }
    }

    /** The channel's shows, loaded the first time they are asked for. */
    fun shows(catId: Int): MutableLiveData<List<Series>> = shows.getOrPut(catId) {
        MutableLiveData<List<Series>>(emptyList()).also { data ->
            viewModelScope.launch {
                runCatching { ShowRepository.api.channelShows(catId, 1).entity.orEmpty() }
                    .onSuccess { data.value = it }.onFailure { Log.w("RecommendViewModel", "shows: $it") }
            }
        }
    }
}
