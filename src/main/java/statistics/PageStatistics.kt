package statistics

import analytics.AnalyticsTracker
import android.os.SystemClock
import java.util.WeakHashMap

/** A page whose visible time is counted; the time is paused while the player covers it. */
interface PageStatistics {

    /** Leaving the page by back ends its visible time; the press is not consumed here. */
    fun onBackPressed(): Boolean {
        pausePageStatistics(this)
        return false
    }

    fun shouldShowComments(): Boolean
}

private val visibleSince = WeakHashMap<PageStatistics, Long>()

fun resumePageStatistics(page: PageStatistics) {
    visibleSince.getOrPut(page) { SystemClock.elapsedRealtime() }
}

fun pausePageStatistics(page: PageStatistics) {
    val since = visibleSince.remove(page) ?: return
    trackPageTime(mapOf("page" to page.javaClass.simpleName), since)
}

internal fun trackPageTime(params: Map<String, String>, since: Long) {
    AnalyticsTracker.track("page_time", params + ("duration" to SystemClock.elapsedRealtime() - since))
}
