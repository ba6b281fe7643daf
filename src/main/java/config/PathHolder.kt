package config

/**
 * Where the backend is. The base URL is a setting, the system property [BASE_URL] (e.g.
 * `-Dvideo.api.base=http://127.0.0.1:8080/`): the start and the tests set it to the stand-in server.
 */
object PathHolder {
    const val BASE_URL = "video.api.base"

    /** The base URL, ending with "/"; fails while the setting is missing, so requests fail rather than go nowhere. */
    fun baseUrl(): String = System.getProperty(BASE_URL)?.takeIf { it.isNotBlank() }?.let { if (it.endsWith("/")) it else "$it/" }
        ?: throw IllegalStateException("No backend base URL: set the system property $BASE_URL")

    /** The update check. */
    val path = Path("app/version")

    class Path(private val relative: String) {
        fun url(): String = baseUrl() + relative
    }
}
