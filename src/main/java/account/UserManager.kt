package account

import com.google.gson.Gson
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.UserInfo
import common.SharedPrefsHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.ServiceHolder

/** The logged-in user's session, saved in the preferences so that the next start restores it. */
object UserManager {
    private const val KEY_USER = "login_user"

    private val gson = Gson()
    private val state = MutableStateFlow<UserInfo?>(null)

    /** The current user, null while logged out; emits on each login and logout. */
    val loginFlow: StateFlow<UserInfo?> get() = state

    fun currentUser(): UserInfo? = state.value

    fun isLoggedIn(): Boolean = state.value != null

    /** Logs in at the server; on success the user is the current one, also for the next start. */
    suspend fun login(email: String, password: String): DataResponse<UserInfo> =
        ServiceHolder.userApi.login(email, password).also { keep(it) }

    /** Registers with the code sent to the email, which logs the new user in. */
    suspend fun register(email: String, code: String, password: String): DataResponse<UserInfo> =
        ServiceHolder.userApi.register(email, code, password).also { keep(it) }

    private fun keep(response: DataResponse<UserInfo>) {
        val user = response.entity?.takeIf { response.isSucceed } ?: return
        SharedPrefsHolder.prefs.edit().putString(KEY_USER, gson.toJson(user)).apply()
        state.value = user
    }

    fun logout() {
        SharedPrefsHolder.prefs.edit().remove(KEY_USER).apply()
        state.value = null
    }

    /** The session the last login saved, or null. */
    fun load(): UserInfo? = SharedPrefsHolder.prefs.getString(KEY_USER, null)
        ?.let { runCatching { gson.fromJson(it, UserInfo::class.java) }.getOrNull() }

    /** Makes a saved session the current one (at start). */
    fun restore(user: UserInfo?) {
        state.value = user
    }
}
