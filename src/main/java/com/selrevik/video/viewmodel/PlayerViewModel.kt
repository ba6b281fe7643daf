package com.selrevik.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrevik.video.bean.parcel.Series

/**
 * State of the player. The introduction page binds the title and hot count of [playSeries].
 */
class PlayerViewModel : ViewModel() {
    @JvmField
    val playSeries = MutableLiveData<Series>()
}
