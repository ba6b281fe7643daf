package com.selrevik.video.viewmodel.home

import account.UserManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrevik.video.bean.parcel.Medal
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.ServiceHolder

/**
 * The profile tab: the logged-in user's medals from the server, and its badge, the medals earned but not worn.
 */
class ProfileViewModel : ViewModel() {

    val medals = MutableStateFlow<List<Medal>>(emptyList())

    val badgeCounts: Flow<Int> = medals.map { list -> list.count { it.curLevel > 0 && it.adorn != 1 } }

    /** Loads the medals again; none while logged out. */
    fun refresh() {
        viewModelScope.launch {
            medals.value = if (!UserManager.isLoggedIn()) emptyList() else try {
                ServiceHolder.userApi.medals().entity.orEmpty()
            } catch (e: Exception) {
                Log.w("ProfileViewModel", "medals: $e")
                medals.value
            }
        }
    }

    /** Wears the medal, or takes it off when worn; `onDone` runs once the server has agreed. */
    fun toggleMedal(medal: Medal, onDone: () -> Unit) {
        viewModelScope.launch {
            val ok = runCatching { ServiceHolder.userApi.adornMedal(medal.id, if (medal.adorn == 1) 0 else 1).isSucceed }
            if (ok.getOrDefault(false)) {
                onDone()
                refresh()
            }
        }
    }
}
