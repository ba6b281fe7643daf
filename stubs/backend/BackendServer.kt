package backend

import com.google.gson.Gson
import com.selrevik.video.bean.parcel.Channel
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.Notice
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.bean.parcel.User
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.bean.parcel.VersionInfo
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Stand-in for the app's backend HTTP API (the real server is not available): an in-memory server on
 * 127.0.0.1 that answers every endpoint the app's Retrofit services call (network.ServiceHolder,
 * network.GeneralRepository, network.ShowRepository, network.StatisticsApi) with the real work done on its own data.
 * Answers are JSON `{code, msg, entity}`, code 0 on success. Users register with the code "mailed" to
 * their email (read it with [codeSentTo]) and log in by email and password; a login issues a token the
 * app sends back in the "token" header. Version check, shows, episodes, notices and downloadable files
 * come from what it is started with. Port: the setting `video.api.port` (0, the default, takes a free one).
 */
class BackendServer(
    var version: VersionInfo? = null,
    port: Int = Integer.getInteger("video.api.port", 0),
) {
    private class Account(val info: UserInfo, val password: String)
    private class Comment(val id: Int, val episodeId: Int, val parentId: Int, val userId: Int, var message: String) {
        val likes = mutableSetOf<Int>()
    }

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val accounts = mutableMapOf<String, Account>()
    private val codes = mutableMapOf<String, String>()
    private val comments = linkedMapOf<Int, Comment>()
    private val series = linkedMapOf<String, Series>()
    private val episodes = mutableMapOf<String, List<Episode>>()
    private val playInfos = mutableMapOf<Int, PlayInfo>()
    private val files = mutableMapOf<String, File>()
    private var nextId = 1

    val config = mutableMapOf<String, String>()
    val notices = mutableListOf<Notice>()
    val feedback = mutableListOf<String>()
    val oids = mutableListOf<String>()
    val userCounts = mutableListOf<Map<String, String>>()
    val scanLogins = mutableMapOf<String, Int>()
    /** Every user's medals (curLevel as earned); which ones a user wears is kept per user. */
    val medals = mutableListOf<Medal>()
    val subscriptions = mutableMapOf<Int, Int>()
    /** The home page's channels, each with the id codes of its shows. */
    val channels = linkedMapOf<Channel, List<String>>()
    private val worn = mutableMapOf<Int, MutableSet<Int>>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The registration code last sent to this email. */
    @Synchronized
    fun codeSentTo(email: String): String? = codes[email]

    @Synchronized
    fun addShow(show: Series, eps: List<Episode>, plays: List<PlayInfo> = emptyList()) {
        series[show.idCode] = show
        episodes[show.idCode] = eps
        plays.forEach { playInfos[it.episodeId] = it }
    }

    /** Serves the file at `files/<name>` (e.g. an APK that [version] points at). */
    @Synchronized
    fun addFile(name: String, file: File) {
        files[name] = file
    }

    @Synchronized
    fun comment(id: Int): EpComment? = comments[id]?.let { toBean(it, 0) }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path.startsWith("files/")) {
            val file = files[path.removePrefix("files/")] ?: return send(exchange, 404, "")
            exchange.sendResponseHeaders(200, file.length())
            file.inputStream().use { it.copyTo(exchange.responseBody) }
            return
        }
        val p = params(exchange.requestURI.rawQuery) +
            params(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val me = accounts.values.firstOrNull { it.info.token != null && it.info.token == exchange.requestHeaders.getFirst("token") }
        val result: Any? = when (path) {
            "app/version" -> version
            "app/config" -> config.toMap()
            "stat/userCount" -> userCounts.add(p).let { null }
            "device/oid" -> UUID.randomUUID().toString().also { oids += it }
            "notice/list" -> notices.toList()
            "feedback/submit" -> {
                feedback += p["content"]?.takeIf { it.isNotBlank() } ?: return fail(exchange, 1000, "empty feedback")
                null
            }
            "user/code" -> {
                val email = p["email"].orEmpty()
                if (!EMAIL.matches(email)) return fail(exchange, 1000, "invalid email")
                codes[email] = (100000..999999).random().toString()
                null
            }
            "user/register" -> {
                val email = p["email"].orEmpty()
                val password = p["password"].orEmpty()
                when {
                    !EMAIL.matches(email) -> return fail(exchange, 1000, "invalid email")
                    accounts.containsKey(email) -> return fail(exchange, 1001, "email already registered")
                    codes[email] == null || codes[email] != p["code"] -> return fail(exchange, 1002, "wrong code")
                    password.isEmpty() -> return fail(exchange, 1000, "empty password")
                }
                codes.remove(email)
                val info = UserInfo(nextId++, email, email.substringBefore('@'), UUID.randomUUID().toString(), UUID.randomUUID().toString())
                accounts[email] = Account(info, password)
                info
            }
            "user/login" -> {
                val account = accounts[p["email"].orEmpty()]
                if (account == null || account.password != p["password"]) return fail(exchange, 1003, "wrong email or password")
                val info = account.info.copy(token = UUID.randomUUID().toString())
                accounts[info.email] = Account(info, account.password)
                info
            }
            "user/scanLogin" -> {
                me ?: return fail(exchange, 401, "not logged in")
                scanLogins[p["codeId"].orEmpty()] = me.info.userId
                null
            }
            "user/subscribe", "user/medals", "user/adorn" -> {
                val id = me?.info?.userId ?: return fail(exchange, 401, "not logged in")
                val mine = worn.getOrPut(id) { mutableSetOf() }
                when (path) {
                    "user/subscribe" -> subscriptions[id] ?: 0
                    "user/medals" -> medals.map { it.copy(adorn = if (it.id in mine) 1 else 0) }
                    else -> {
                        val medal = medals.firstOrNull { it.id == p["id"]?.toIntOrNull() } ?: return fail(exchange, 404, "no such medal")
                        if (p["adorn"] == "1") mine += medal.id else mine -= medal.id
                        null
                    }
                }
            }
            "show/byIdCodes" -> p["showIdCodes"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
                .ifEmpty { return fail(exchange, 1000, "no show id codes") }.mapNotNull { series[it] }
            "show/channels" -> channels.keys.toList()
            "show/list" -> p["catId"]?.let { catId ->
                channels.entries.firstOrNull { it.key.catId.toString() == catId }?.value.orEmpty().mapNotNull { series[it] }
            }.let { it ?: series.values.toList() }.page(p)
            "show/detail" -> series[p["idCode"]] ?: return fail(exchange, 404, "no such show")
            "show/episodes" -> episodes[p["idCode"]] ?: return fail(exchange, 404, "no such show")
            "episode/play" -> p["episodeId"]?.toIntOrNull()?.let { playInfos[it] } ?: return fail(exchange, 404, "no such episode")
            "comment/list" -> {
                val episodeId = p["episodeId"]?.toIntOrNull()
                val parentId = p["parentId"]?.toIntOrNull() ?: 0
                comments.values.filter { it.episodeId == episodeId && it.parentId == parentId }.reversed()
                    .page(p).map { toBean(it, me?.info?.userId ?: 0) }
            }
            "comment/add" -> {
                me ?: return fail(exchange, 401, "not logged in")
                val message = p["message"]?.takeIf { it.isNotBlank() } ?: return fail(exchange, 1000, "empty comment")
                val parentId = p["parentId"]?.toIntOrNull() ?: 0
                if (parentId != 0 && !comments.containsKey(parentId)) return fail(exchange, 404, "no such comment")
                val comment = Comment(nextId++, p["episodeId"]?.toIntOrNull() ?: 0, parentId, me.info.userId, message)
                comments[comment.id] = comment
                toBean(comment, me.info.userId)
            }
            "comment/like", "comment/edit", "comment/delete" -> {
                me ?: return fail(exchange, 401, "not logged in")
                val comment = p["id"]?.toIntOrNull()?.let { comments[it] } ?: return fail(exchange, 404, "no such comment")
                val own = comment.userId == me.info.userId
                when (path) {
                    "comment/like" -> {
                        if (own) return fail(exchange, 1004, "cannot like own comment")
                        if (p["like"] == "1") comment.likes += me.info.userId else comment.likes -= me.info.userId
                    }
                    "comment/edit" -> {
                        if (!own) return fail(exchange, 403, "not your comment")
                        comment.message = p["message"]?.takeIf { it.isNotBlank() } ?: return fail(exchange, 1000, "empty comment")
                    }
                    else -> {
                        if (!own) return fail(exchange, 403, "not your comment")
                        comments.values.removeAll { it.id == comment.id || it.parentId == comment.id }
                        return reply(exchange, 0, "ok", null)
                    }
                }
                toBean(comment, me.info.userId)
            }
            else -> return send(exchange, 404, "")
        }
        reply(exchange, 0, "ok", result)
    }

    private fun toBean(c: Comment, viewer: Int): EpComment {
        val author = accounts.values.first { it.info.userId == c.userId }.info
        return EpComment(
            c.id, c.parentId, c.message, User(author.userId, author.nickname), if (viewer in c.likes) 1 else 0,
            c.likes.size, comments.values.count { it.parentId == c.id }
        )
    }

    private fun <T> List<T>.page(p: Map<String, String>): List<T> {
        val page = p["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
    }

    private fun params(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { kv -> kv.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } } }

    private fun fail(exchange: HttpExchange, code: Int, msg: String) = reply(exchange, code, msg, null)

    private fun reply(exchange: HttpExchange, code: Int, msg: String, entity: Any?) =
        send(exchange, 200, gson.toJson(mapOf("code" to code, "msg" to msg, "entity" to entity)))

    private fun send(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private companion object {
        const val PAGE_SIZE = 20
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
