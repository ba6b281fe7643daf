package config

import android.content.SharedPreferences
import com.bzdoo.candy.upnp.RemoteDevice
import common.SharedPrefsHolder

/**
 * The cast device remembered between casts, and the player settings, in the app's SharedPreferences.
 */
object CastDeviceStore {

    private const val KEY_LAST_UDN = "cast_last_udn"

    private var selected: RemoteDevice? = null

    val prefs: SharedPreferences get() = SharedPrefsHolder.prefs

    /** The cast switch of the settings: 1 on, 0 off, -1 never set. */
    fun mode(): Int = prefs.getInt(SharedPrefsHolder.KEY_CAST_MODE, -1)

    fun lastDeviceUdn(): String? = prefs.getString(KEY_LAST_UDN, null)

    /** The renderer of the running cast; null while none runs. */
    fun selectedName(): String? = selected?.friendlyName

    fun select(device: RemoteDevice?) {
        selected = device
        if (device != null) prefs.edit().putString(KEY_LAST_UDN, device.udnId).apply()
    }
}
