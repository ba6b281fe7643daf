package network

import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.Notice
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app-wide calls: configuration, device id, notices, feedback. */
object GeneralRepository {
    val api: GeneralApi get() = ServiceHolder.retrofit().create(GeneralApi::class.java)

    interface GeneralApi {
        /** The app's configuration values (e.g. "midnight_setting"). */
        @GET("app/config")
        suspend fun request(): DataResponse<Map<String, String>>

        /** Issues a new device id (oid). */
        @POST("device/oid")
        suspend fun fetchOid(): DataResponse<String>

        @GET("notice/list")
        suspend fun notices(@Query("type") type: Int): DataResponse<List<Notice>>

        @FormUrlEncoded
        @POST("feedback/submit")
        suspend fun feedback(@Field("content") content: String): BaseResponse
    }
}
