package network

import account.UserManager
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.netapi.response.VersionResponse
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.UserInfo
import config.PathHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP API on the backend at [PathHolder.baseUrl]. Every request carries the logged-in user's
 * token in the "token" header.
 */
object ServiceHolder {

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = UserManager.currentUser()?.token
            chain.proceed(
                if (token == null) chain.request()
                else chain.request().newBuilder().header("token", token).build()
            )
        }
        .build()

    private var retrofit: Retrofit? = null

    /** Built again when the base URL setting changes. */
    @Synchronized
    fun retrofit(): Retrofit {
        val base = PathHolder.baseUrl()
        retrofit?.takeIf { it.baseUrl().toString() == base }?.let { return it }
        return Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .also { retrofit = it }
    }

    /** The client without the JSON layer, for downloads. */
    fun client(): OkHttpClient = client

    val updateApi: UpdateApi get() = retrofit().create(UpdateApi::class.java)
    val userApi: UserApi get() = retrofit().create(UserApi::class.java)
    val commentApi: CommentApi get() = retrofit().create(CommentApi::class.java)
}

interface UpdateApi {
    @GET
    suspend fun checkUpdate(@Url url: String): VersionResponse
}

interface UserApi {
    /** Sends a registration code to the email. */
    @FormUrlEncoded
    @POST("user/code")
    suspend fun sendCode(@Field("email") email: String): BaseResponse

    @FormUrlEncoded
    @POST("user/register")
    suspend fun register(
        @Field("email") email: String,
        @Field("code") code: String,
        @Field("password") password: String,
    ): DataResponse<UserInfo>

    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("email") email: String, @Field("password") password: String): DataResponse<UserInfo>

    /** Confirms, as the logged-in user, the login that another device shows as a QR code. */
    @FormUrlEncoded
    @POST("user/scanLogin")
    suspend fun confirmScanLogin(
        @Field("codeId") codeId: String,
        @Field("marketId") marketId: String,
        @Field("deviceId") deviceId: String,
    ): BaseResponse

    /** The logged-in user's subscription status (0 none). */
    @GET("user/subscribe")
    suspend fun subscribeStatus(): DataResponse<Int>

    @GET("user/medals")
    suspend fun medals(): DataResponse<List<Medal>>

    /** adorn 1 wears the medal, 0 takes it off. */
    @FormUrlEncoded
    @POST("user/adorn")
    suspend fun adornMedal(@Field("id") id: Int, @Field("adorn") adorn: Int): BaseResponse
}

interface CommentApi {
    /** The comments of an episode (parentId 0) or the replies to one comment, a page of 20 at a time from 1. */
    @GET("comment/list")
    suspend fun comments(
        @Query("episodeId") episodeId: Int,
        @Query("parentId") parentId: Int,
        @Query("page") page: Int,
    ): DataResponse<List<EpComment>>

    @FormUrlEncoded
    @POST("comment/add")
    suspend fun add(
        @Field("episodeId") episodeId: Int,
        @Field("parentId") parentId: Int,
        @Field("message") message: String,
    ): DataResponse<EpComment>

    /** like 1 likes, 0 takes the like back. */
    @FormUrlEncoded
    @POST("comment/like")
    suspend fun like(@Field("id") id: Int, @Field("like") like: Int): DataResponse<EpComment>

    @FormUrlEncoded
    @POST("comment/edit")
    suspend fun edit(@Field("id") id: Int, @Field("message") message: String): DataResponse<EpComment>

    @FormUrlEncoded
    @POST("comment/delete")
    suspend fun delete(@Field("id") id: Int): BaseResponse
}
