package com.selrevik.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The splash's device id: the saved one, or the one fetched from the server (OidFetchJob).
 */
class SplashViewModel : ViewModel() {
    val oid = MutableLiveData<String>()
}
