package perf

import android.content.SharedPreferences

/** The performance settings store; its preferences are fetched once a context is known (DeferredAction tag 16). */
class PerfPreferences {
    @Volatile
    var sharedPreferences: SharedPreferences? = null
}
