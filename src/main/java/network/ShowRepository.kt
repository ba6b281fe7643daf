package network

import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import retrofit2.http.GET
import retrofit2.http.Query

/** Shows (series), their episodes and what an episode plays from. */
object ShowRepository {
    val api: ShowApi get() = ServiceHolder.retrofit().create(ShowApi::class.java)

    interface ShowApi {
        /** The shows of a comma-separated list of id codes, in that order; unknown codes are left out. */
        @GET("show/byIdCodes")
        suspend fun getShowsByIdCodes(@Query("showIdCodes") showIdCodes: String): DataResponse<List<Series>>

        /** All shows, a page of 20 at a time from 1. */
        @GET("show/list")
        suspend fun shows(@Query("page") page: Int): DataResponse<List<Series>>

        /** The shows of one channel, a page of 20 at a time from 1. */
        @GET("show/list")
        suspend fun channelShows(@Query("catId") catId: Int, @Query("page") page: Int): DataResponse<List<Series>>

        /** The channels of the home page. */
        @GET("show/channels")
        suspend fun channels(): DataResponse<List<Channel>>

        @GET("show/detail")
        suspend fun series(@Query("idCode") idCode: String): DataResponse<Series>

        @GET("show/episodes")
        suspend fun episodes(@Query("idCode") idCode: String): DataResponse<List<Episode>>

        @GET("episode/play")
        suspend fun playInfo(@Query("episodeId") episodeId: Int): DataResponse<PlayInfo>
    }
}
