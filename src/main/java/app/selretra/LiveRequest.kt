/*
 * Runs GeneralRepository.api.request() on the background dispatcher and stores the outcome in the
 * given LiveData as a success, error or exception response.
 */
package app.selretra

import androidx.lifecycle.MutableLiveData

import com.selrevik.video.bean.netapi.BaseResponse

import network.GeneralRepository

import dispatch.AppDispatchers

import kotlinx.coroutines.withContext

import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiResponse
import network.ApiSuccessResponse

suspend fun liveRequest(
    liveData: MutableLiveData<ApiResponse<BaseResponse>>,
) {
    try {
        val response =
            withContext(AppDispatchers.background) { GeneralRepository.api.request() }
        // Setting value directly needs the caller to be on the main thread; withContext returns to
        // the caller's dispatcher first.
        liveData.value = if (response.isSucceed) {
            ApiSuccessResponse(response)
        } else {
            ApiErrorResponse(response.code, response.msg)
        }
    } catch (t: Throwable) {
        // Any throwable, cancellation included, becomes an exception response with code 0.
        liveData.value = ApiExceptionResponse(0, t, t.message ?: "unkonwn error")
    }
}
