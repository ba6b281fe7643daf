package app.selretra

import androidx.lifecycle.MutableLiveData
import backend.BackendServer
import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.Series
import com.sun.net.httpserver.HttpServer
import config.PathHolder
import kotlinx.coroutines.runBlocking
import o9.ApiErrorResponse
import o9.ApiExceptionResponse
import o9.ApiResponse
import o9.ApiSuccessResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LiveRequestTest {
    private val server = BackendServer().start()
    private val live = MutableLiveData<ApiResponse<BaseResponse>>()

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun showIdCodesLiveRequestPostsSuccessServerErrorAndException() = runBlocking {
        server.addShow(Series("a1", "First"), emptyList())
        server.addShow(Series("b2", "Second"), emptyList())
        showIdCodesLiveRequest(live, "b2,zz,a1")
        val shows = ((live.value as ApiSuccessResponse).data as DataResponse<*>).entity as List<*>
        assertEquals(listOf("Second", "First"), shows.map { (it as Series).showTitle })

        showIdCodesLiveRequest(live, " ")
        assertEquals(1000, (live.value as ApiErrorResponse).code)

        server.stop()
        showIdCodesLiveRequest(live, "a1")
        assertTrue(live.value is ApiExceptionResponse)
    }

    @Test
    fun liveRequestPostsSuccessServerErrorAndException() = runBlocking {
        server.config["midnight_setting"] = "1"
        liveRequest(live)
        val config = ((live.value as ApiSuccessResponse).data as DataResponse<*>).entity as Map<*, *>
        assertEquals("1", config["midnight_setting"])

        // a server that refuses every request
        val busy = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                val body = """{"code":503,"msg":"busy"}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty(PathHolder.BASE_URL, "http://127.0.0.1:${busy.address.port}/")
        liveRequest(live)
        busy.stop(0)
        val error = live.value as ApiErrorResponse
        assertEquals(503 to "busy", error.code to error.msg)

        // nothing listens any more
        liveRequest(live)
        val failure = live.value as ApiExceptionResponse
        assertEquals(0, failure.code)
        assertTrue(failure.message.isNotEmpty())
    }
}
