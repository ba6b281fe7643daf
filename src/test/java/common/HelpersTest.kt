/*
 * Unit checks for small helpers on the Robolectric application. They cover OidValidator's empty,
 * blank and URL checks, SchemeLauncher's routing, SpanUtils' link spans and entity decoding, and
 * ToastUtil's thread handling. The application is read through a getter, so each use gets the
 * current test's instance.
 */
package common

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.selrevik.video.delightful.R
import utils.OidValidator
import scheme.SchemeLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun oidValidatorTellsEmptyValidAndUrls() {
        // Only null and "" count as empty; a space is not empty, yet whitespace alone is not
        // valid.
        assertTrue(OidValidator.isEmpty(null) && OidValidator.isEmpty(""))
        assertFalse(OidValidator.isEmpty(" "))
        assertFalse(OidValidator.isValid(" \t"))
        assertTrue(OidValidator.isValid("a1b2"))
        // An https URL passes even with a leading space, while ftp, a scheme with no host and a
        // bare file name fail.
        assertTrue(OidValidator.isValidUrl(" https://cdn.example.com/app.apk"))
        assertFalse(OidValidator.isValidUrl("ftp://cdn.example.com/app.apk"))
        assertFalse(OidValidator.isValidUrl("http://"))
        assertFalse(OidValidator.isValidUrl("app.apk"))
    }

    @Test
    fun schemeLauncherRoutesWebLinksOutAndRoutesInside() {
        // Web links go out as a VIEW intent with no package set, and with NEW_TASK, which a start
        // from an application context needs.
        SchemeLauncher.launch(app, "https://example.com/a")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://example.com/a", web.dataString)
        assertNull(web.`package`)
        assertTrue(web.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // App-scheme links stay inside the app by targeting its own package.
        SchemeLauncher.launch(app, "video://series?id=7")
        val route = shadowOf(app).nextStartedActivity
        assertEquals(app.packageName, route.`package`)
        assertEquals("video://series?id=7", route.dataString)

        // Text that is not a link starts nothing.
        SchemeLauncher.launch(app, "no link here")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun linkifyMakesEachLinkClickable() {
        val clicked = mutableListOf<String>()
        // Both web and app-scheme links get spans, in text order; clicking one passes that link's
        // own text to the callback.
        val text = SpanUtils.linkify("see https://a.com/x and video://page/2 now") { clicked += it } as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("https://a.com/x", "video://page/2"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        spans[1].onClick(View(app))
        assertEquals(listOf("video://page/2"), clicked)
        // Text with no links gets no spans of any type; format decodes &amp; and keeps the
        // newline.
        assertEquals(0, (SpanUtils.linkify("no links") {} as Spanned).getSpans(0, 8, Any::class.java).size)
        assertEquals("a & b\nc", SpanUtils.format("a &amp; b\nc").toString())
    }

    @Test
    fun toastShowsOnTheMainThreadFromAnyThread() {
        ToastUtil.show(R.string.confirm)
        assertEquals("确定", ShadowToast.getTextOfLatestToast())
        // The toast is shown from a background thread, and it appears only once the main looper
        // runs.
        Thread { ToastUtil.show("后台") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("后台", ShadowToast.getTextOfLatestToast())
    }
}
