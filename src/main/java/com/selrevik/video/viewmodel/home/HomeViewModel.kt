package com.selrevik.video.viewmodel.home

import account.UserManager
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selrevik.video.bean.parcel.Notice
import com.tencent.mars.xlog.Log
import common.SharedPrefsHolder
import app.selretra.liveRequest
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiResponse
import network.ApiSuccessResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import network.ServiceHolder

/**
 * The home screen's state: where the player sheet stands, the notices fetched at start, the app's
 * configuration from the server, the scanned login and the profile badge.
 */
class HomeViewModel : ViewModel() {

    private val orientation = MutableStateFlow(ScreenOrientation.Unset)

    val orientationFlow: Flow<ScreenOrientation> = orientation

    val screenOrientation: ScreenOrientation get() = orientation.value

    fun setUiPlayState(state: ScreenOrientation) {
        orientation.value = state
    }

    fun getUiPlayState(): ScreenOrientation = orientation.value

    /** The notices fetched at start, shown one after another. */
    val notices: ArrayDeque<Notice> get() = fetchedNotices

    /** A scanned login, kept until the user has logged in. */
    var codeId: String? = null
    var marketId: String? = null
    var deviceId: String? = null

    /** The outcome of the last scanned-login confirmation. */
    val userState = MutableLiveData<Result<Boolean>>()

    /** The count the profile tab shows. */
    val badgeCount = MutableLiveData(0)

    fun setBadgeCount(count: Int) {
        badgeCount.value = count
    }

    /** Keeps the server's configuration values in the app's preferences (whole numbers as Int). */
    suspend fun refreshConfig() {
        // liveRequest sets its answer on the caller's context, which must be the main thread.
        val answer = MutableLiveData<ApiResponse<BaseResponse>>()
        withContext(Dispatchers.Main) { liveRequest(answer) }
        when (val response = answer.value) {
            is ApiSuccessResponse -> SharedPrefsHolder.prefs.edit {
                ((response.data as DataResponse<*>).entity as? Map<*, *>)?.forEach { (key, value) ->
                    value.toString().toIntOrNull()?.let { putInt(key.toString(), it) } ?: putString(key.toString(), value.toString())
                }
            }
            is ApiErrorResponse -> Log.w(TAG, "config: ${response.code} ${response.msg}")
            is ApiExceptionResponse -> Log.w(TAG, "config: ${response.message}")
            null -> Unit
        }
    }

    /** The logged-in user's subscription status; null when logged out or unknown. */
    suspend fun loadSubscribeStatus(): Int? {
        if (!UserManager.isLoggedIn()) return null
        return try {
            ServiceHolder.userApi.subscribeStatus().let { if (it.isSucceed) it.entity else null }
        } catch (e: Exception) {
            Log.w(TAG, "subscribe status: $e")
            null
        }
    }

    /** Confirms the scanned login on the server as the logged-in user; `result` gets the answer or the failure. */
    suspend fun confirmScanLogin(result: MutableLiveData<Any?>, codeId: String, marketId: String, deviceId: String) {
        val answer = runCatching { ServiceHolder.userApi.confirmScanLogin(codeId, marketId, deviceId) }
        result.postValue(answer.getOrElse { it })
        userState.postValue(answer.map { it.isSucceed })
    }

    companion object {
        private const val TAG = "HomeViewModel"

        /** Where the notices fetched at start wait for the home screen. */
        val fetchedNotices = ArrayDeque<Notice>()
    }
}
