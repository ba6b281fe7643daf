package com.selrevik.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.Notice
import network.GeneralRepository
import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiResponse
import network.ApiSuccessResponse

/**
 * The notices the server shows at start, and the user's feedback sent to the server.
 */
class FeedbackViewModel : ViewModel() {

    /** The notices of the type; none when the request fails. `extra` is not sent. */
    fun fetchNotices(type: Int, extra: String): LiveData<List<Notice>> = liveData {
        emit(runCatching { GeneralRepository.api.notices(type).entity }.getOrNull().orEmpty())
    }

    /** Sends the feedback text; the answer is the server's, or the failure. */
    fun submit(content: String): LiveData<ApiResponse<BaseResponse>> = liveData {
        emit(
            try {
                val response = GeneralRepository.api.feedback(content)
                if (response.isSucceed) ApiSuccessResponse(response) else ApiErrorResponse(response.code, response.msg)
            } catch (t: Exception) {
                ApiExceptionResponse(0, t, t.message ?: "unknown error")
            }
        )
    }

    companion object {
        /** Whether the splash fetches the notices. */
        const val enabled = true

        /** The notices shown at start. */
        const val noticeType = 1
    }
}
