package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until `done` holds, for ten seconds at the most. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
