/*
 * Fetches shows for the given showIdCodes string through ShowRepository on the background
 * dispatcher, then stores a success, error or exception response in the LiveData.
 */
package app.selretra

import androidx.lifecycle.MutableLiveData

import com.selrevik.video.bean.netapi.BaseResponse

import network.ShowRepository

import dispatch.AppDispatchers

import kotlinx.coroutines.withContext

import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiResponse
import network.ApiSuccessResponse

suspend fun showIdCodesLiveRequest(
    liveData: MutableLiveData<ApiResponse<BaseResponse>>,
    showIdCodes: String
) {
    try {
        val response =
            withContext(AppDispatchers.background) { ShowRepository.api.getShowsByIdCodes(showIdCodes) }
        // isSucceed picks the branch: a failed response keeps only its code and msg, not the full
        // body.
        liveData.value = if (response.isSucceed) {
            ApiSuccessResponse(response)
        } else {
            ApiErrorResponse(response.code, response.msg)
        }
    } catch (t: Throwable) {
        // Network or parsing failures, and cancellation, land here with code 0 and a fallback
        // message.
        liveData.value = ApiExceptionResponse(0, t, t.message ?: "unkonwn error")
    }
}
