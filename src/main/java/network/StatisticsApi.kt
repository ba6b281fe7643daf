package network

import com.selrevik.video.bean.netapi.BaseResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Usage statistics sent to the backend. */
object StatisticsApi {
    val api: Service get() = ServiceHolder.retrofit().create(Service::class.java)

    interface Service {
        /** Counts a user of the given kind (1: app start) with its parameters. */
        @FormUrlEncoded
        @POST("stat/userCount")
        suspend fun reportUserCount(@Field("type") type: Int, @FieldMap params: MutableMap<String, String>): BaseResponse
    }
}
