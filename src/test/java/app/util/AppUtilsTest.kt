/*
 * Checks the small helpers of app.util under Robolectric: lenient formatting, duration parsing,
 * hash scrambling, byte-region matching, argument and state checks, ASCII bytes, the uk query
 * value, two coroutine helpers and the screen size. Each test calls the helpers directly and
 * compares results, with no state shared between them. Only the screen-size test needs setup
 * first: it sets Framework.context before AppUtils reads the display.
 */
package app.util

import org.robolectric.RuntimeEnvironment
import framework.Framework
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun lenientFormatSubstitutesAndAppendsExtras() {
        // Each %s takes the next argument in turn. An argument with no %s left, here 2, is
        // appended in brackets. A %s with no argument left stays as written. A null template gives
        // the text "null".
        assertEquals("a 1 b [2]", lenientFormat("a %s b", 1, 2))
        assertEquals("x 1 %s", lenientFormat("x %s %s", 1))
        assertEquals("null", lenientFormat(null))
    }

    @Test
    fun parseDurationMsReadsHoursMinutesSeconds() {
        // 1 h, 2 min and 3 s is 3600000 + 120000 + 3000 = 3723000 ms. A value with only two parts,
        // or with parts that are not numbers, yields 0 rather than an error.
        assertEquals(3723000, "1:02:03".parseDurationMs())
        assertEquals(0, "02:03".parseDurationMs())
        assertEquals(0, "a:b:c".parseDurationMs())
    }

    @Test
    fun hashOfScramblesTheHashCodeAndNullIsZero() {
        // hashOf runs the value's hashCode through scrambleHash, and a null receiver gives 0
        // without being scrambled.
        assertEquals(scrambleHash("abc".hashCode()), "abc".hashOf())
        assertEquals(0, null.hashOf())
        // The expected value repeats the steps for input 1: multiply by 0xCC9E2D51 in Long,
        // truncate to Int, rotate left by 15, then multiply by 0x1B873593 with Int overflow.
        assertEquals(Integer.rotateLeft((1 * 0xCC9E2D51L).toInt(), 15) * 0x1B873593, scrambleHash(1))
    }

    @Test
    fun regionMatchesComparesAtOffset() {
        val bytes = byteArrayOf(1, 2, 3, 4)
        // [3, 4] sits at offset 2 of [1, 2, 3, 4]. At offset 3 it would run past the end, so it
        // does not match. An empty region at offset 4, the array's end, matches.
        assertTrue(bytes.regionMatches(byteArrayOf(3, 4), 2))
        assertFalse(bytes.regionMatches(byteArrayOf(3, 4), 3))
        assertTrue(bytes.regionMatches(byteArrayOf(), 4))
    }

    @Test
    fun checksThrowOnlyOnFailure() {
        // A null condition and a true condition both pass without throwing.
        checkArgument(null)
        checkArgument(true, "m")
        assertEquals("bad", runCatching { checkArgument(false, "bad") }.exceptionOrNull()?.message)
        assertTrue(runCatching { checkState(false) }.exceptionOrNull() is IllegalStateException)
        assertEquals("s", runCatching { checkState(false, "s") }.exceptionOrNull()?.message)
        assertEquals("v", checkNotNull("v", "m"))
        // checkNotNull returns a non-null value unchanged and throws NullPointerException for
        // null.
        assertTrue(runCatching { checkNotNull(null as String?, "gone") }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun asciiBytesAndUkParam() {
        // 'A' and 'b' become their ASCII codes, 65 and 98.
        assertArrayEquals(byteArrayOf(65, 98), "Ab".getAsciiBytes())
        // The uk parameter's value is returned when present. A URL without it comes back
        // unchanged, and a null receiver gives null.
        assertEquals("42", "https://h/p?uk=42&x=1".ukParam)
        assertEquals("https://h/p?x=1", "https://h/p?x=1".ukParam)
        assertEquals(null, (null as String?).ukParam)
    }

    @Test
    fun yieldNowLetsOthersRunAndRunInScopeWaitsForChildren() = runBlocking {
        val order = mutableListOf<String>()
        // On runBlocking's single thread, this child runs only when the test coroutine suspends,
        // so yieldNow must suspend for "other" to come before "after yield".
        launch { order += "other" }
        yieldNow()
        order += "after yield"
        // Under Dispatchers.Unconfined, yieldNow still returns, and the order list is not
        // affected.
        withContext(Dispatchers.Unconfined) { yieldNow() }
        // runInScope returns its block's value only after the child it launched has run, which is
        // why "child" is already in the list at the assertion.
        val result = runInScope {
            launch { order += "child" }
            "done"
        }
        assertEquals(listOf("other", "after yield", "child"), order)
        assertEquals("done", result)
    }

    @Test
    fun createCoroutineScopeAddsAJobOnlyWhenMissing() {
        // A context with no Job gets one added. A context that already is a Job keeps that same
        // instance.
        assertNotNull(createCoroutineScope(Dispatchers.Default).coroutineContext[Job])
        val job = Job()
        assertSame(job, createCoroutineScope(job).coroutineContext[Job])
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun screenSizeComesFromTheDisplay() {
        // The qualifiers give 360x640 dp at xhdpi (2x), so the display is 720x1280 px.
        Framework.context = RuntimeEnvironment.getApplication()
        assertEquals(720, AppUtils.getScreenWidth())
        assertEquals(1280, AppUtils.getScreenHeight())
    }
}
