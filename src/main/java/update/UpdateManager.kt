package update

import com.selrevik.video.bean.netapi.response.VersionResponse
import com.tencent.mars.xlog.Log
import config.PathHolder
import dispatch.AppDispatchers
import framework.Framework
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import network.ServiceHolder
import network.ApiErrorResponse
import network.ApiExceptionResponse
import network.ApiResponse
import network.ApiSuccessResponse
import okhttp3.Request
import java.io.File
import java.io.IOException

/** The app update: asks the server for the latest version and downloads its APK into the app's files. */
object UpdateManager {
    private const val TAG = "UpdateManager"

    private val scope = CoroutineScope(SupervisorJob() + AppDispatchers.network)
    // A collector that is not resumed (a screen in the background) must not hold back the others: the oldest
    // answer gives way instead of suspending the emitter.
    private val versions = MutableSharedFlow<ApiResponse<VersionResponse>?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val installs = MutableSharedFlow<File?>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The server's answer to each check; the screens in front decide what to offer. */
    val versionFlow: SharedFlow<ApiResponse<VersionResponse>?> = versions

    /** Each APK that finished downloading, to be installed. */
    val installFlow: SharedFlow<File?> = installs

    /** The last download, kept once started. */
    var backgroundJob: Job? = null
        private set

    val isDownloading: Boolean get() = backgroundJob?.isActive == true

    private val apkDir: File get() = File(Framework.context.filesDir, "apk")

    /** The downloaded APK, kept until a newer build deletes it. */
    val apkFile: File? get() = apkDir.listFiles()?.firstOrNull { it.name.endsWith(".apk") }

    /** Asks the server; a check the user did not ask for is skipped while a download runs. */
    fun checkUpdate(manual: Boolean) {
        if (!manual && isDownloading) return
        scope.launch {
            versions.emit(
                try {
                    val response = ServiceHolder.updateApi.checkUpdate(PathHolder.path.url())
                    if (response.isSucceed) ApiSuccessResponse(response) else ApiErrorResponse(response.code, response.msg)
                } catch (e: Exception) {
                    ApiExceptionResponse(0, e, e.message ?: "unknown error")
                }
            )
        }
    }

    /** Downloads the APK of versionName into the app's files (replacing an older one) and emits it for install. */
    fun download(url: String, versionName: String) {
        if (isDownloading) return
        backgroundJob = scope.launch {
            try {
                val dir = apkDir.apply { mkdirs() }
                val part = File(dir, "$versionName.part")
                ServiceHolder.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                dir.listFiles()?.filter { it != part }?.forEach { it.delete() }
                val apk = File(dir, "$versionName.apk")
                if (!part.renameTo(apk)) throw IOException("cannot keep $apk")
                installs.emit(apk)
            } catch (e: Exception) {
                Log.e(TAG, "download of $versionName failed: $e")
            }
        }
    }
}
