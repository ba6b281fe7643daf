package appinfo

import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import framework.Framework

/** The running build's version, read from the package. */
object AppVersion {

    private const val KEY_FIRST_START = "first_start"

    private val packageInfo: PackageInfo
        get() = Framework.context.packageManager.getPackageInfo(Framework.context.packageName, 0)

    fun versionName(): String = packageInfo.versionName ?: ""

    @Suppress("DEPRECATION")
    fun currentVersionCode(): Int = packageInfo.versionCode

    /** The build's increment, stored as "update_incr" after an update check: a new build no longer matches it. */
    fun incrementValue(): Int = currentVersionCode()

    fun isDebug(): Boolean = Framework.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** True when this process is the first start of the app. */
    var isNewUser = false
        private set

    /** Called once at start-up: the first start leaves its time behind. */
    fun noteStart(prefs: SharedPreferences) {
        isNewUser = !prefs.contains(KEY_FIRST_START)
        if (isNewUser) prefs.edit().putLong(KEY_FIRST_START, System.currentTimeMillis()).apply()
    }
}
