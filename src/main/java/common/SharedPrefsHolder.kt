package common

import android.content.Context
import android.content.SharedPreferences
import framework.Framework
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's SharedPreferences. */
object SharedPrefsHolder {

    const val KEY_OID = "last_oid"

    /** The cast switch of the settings: 1 on, 0 off, missing (-1) means never set. */
    const val KEY_CAST_MODE = "cast_mode"

    private const val KEY_BID = "bid"

    val prefs: SharedPreferences
        get() = Framework.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** A new editor each time: its changes are kept once apply() or commit() runs. */
    val editor: SharedPreferences.Editor get() = prefs.edit()

    val bid: MutableStateFlow<String?> by lazy { MutableStateFlow(prefs.getString(KEY_BID, null)) }

    fun lastOid(): String? = prefs.getString(KEY_OID, null)

    fun setChecked(checked: Boolean) {
        prefs.edit().putInt(KEY_CAST_MODE, if (checked) 1 else 0).apply()
    }
}
