/*
 * Tests the helpers of the utils package under Robolectric, which provides Android views,
 * resources and lifecycles on the JVM, alongside coroutine, buffer and calling-identity helpers.
 * Each test builds its own inputs and checks either return values or side effects collected in
 * local counters and lists. The only thing the tests share is the application context taken from
 * RuntimeEnvironment.
 */
package utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import buffer.Segment
import identity.CallingIdentityAction
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.Closeable
import java.io.IOException
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    /**
     * This is a getter, so each use reads the application Robolectric set up for the running test
     * rather than one captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "xxhdpi")
    fun dpToPxRoundsToNearestPixel() {
        // xxhdpi has a density of 3, so 10 dp gives 30 px, and 0.5 dp gives 1.5 px, which must
        // round up to 2 rather than truncate to 1.
        assertEquals(30, dpToPx(context, 10.0))
        assertEquals(2, dpToPx(context, 0.5))
    }

    @Test
    fun closeQuietlySwallowsOnlyIOException() {
        (null as Closeable?).closeQuietly()
        // An IOException thrown by close must be swallowed, just as the null receiver above
        // returns without effect.
        Closeable { throw IOException("x") }.closeQuietly()
        // Any other exception type must still escape, so runCatching captures it for the type
        // check.
        val error = runCatching { Closeable { throw IllegalStateException("y") }.closeQuietly() }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }

    @Test
    fun decodeUrlDecodesPercentAndPlus() {
        // A plus sign becomes a space, as in form encoding, while %2F and %20 decode to a slash
        // and a space.
        assertEquals("a b/c d", "a+b%2Fc%20d".decodeUrl())
    }

    @Test
    fun colorBlendsTruncateEachChannel() {
        // Red 255 moved a quarter of the way towards 0 is 191.25, which is truncated to 191
        // (0xBF), and alpha stays at 0xFF.
        assertEquals(0xFFBF0000.toInt(), blendColor(0xFFFF0000.toInt(), 0xFF000000.toInt(), 0.25f))
        // Halfway from 0 to 255 is 127.5, which becomes 127 (0x7F).
        assertEquals(0xFF7F0000.toInt(), interpolateColor(0.5f, 0xFF000000.toInt(), 0xFFFF0000.toInt()))
        // Alpha is interpolated as well: 0 to 255 gives 0x7F, red 0x80 halves to 0x40, green 0x40
        // halves to 0x20 and blue stays 0.
        assertEquals(0x7F402000, interpolateColor(0.5f, 0x00000000, 0xFF804000.toInt()))
    }

    @Test
    fun lazyWithLifecycleDropsTheValueOnDestroy() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks that LifecycleRegistry normally enforces,
            // so the test thread can change the state directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        var made = 0
        val released = mutableListOf<Int>()
        // The release callback records each value that is dropped, and the initializer counts how
        // often it runs, so the two can be told apart.
        val lazy = owner.lazyWithLifecycle({ v: Int -> released += v }) { ++made }
        assertEquals(1, lazy.value)
        // The second read must return the cached 1 without running the initializer again.
        assertEquals(1, lazy.value)
        // Reaching DESTROYED must pass the held value to the release callback and clear it.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(listOf(1), released)
        assertEquals(false, lazy.isInitialized())
        // A read after destroy runs the initializer again, so the counter now gives 2.
        assertEquals(2, lazy.value)
    }

    @Test
    fun groupClickListenerReachesReferencedViewsOnly() {
        val parent = ConstraintLayout(context)
        val a = View(context).apply { id = 1 }
        val b = View(context).apply { id = 2 }
        val group = Group(context)
        parent.addView(a); parent.addView(b); parent.addView(group)
        // Id 3 matches no child, and b (id 2) is not listed, so only a click on a should be
        // recorded.
        group.referencedIds = intArrayOf(1, 3)
        val clicked = mutableListOf<Int>()
        group.setGroupClickListener { clicked += it.id }
        a.performClick(); b.performClick()
        assertEquals(listOf(1), clicked)
        // A group with no parent layout must accept a listener without throwing.
        Group(context).apply { referencedIds = intArrayOf(1) }.setGroupClickListener { clicked += -1 }
    }

    @Test
    fun setVisibleOrHiddenPicksGoneOrInvisible() {
        val view = View(context)
        view.setVisibleOrHidden(false)
        assertEquals(View.GONE, view.visibility)
        // With gone set to false, hiding uses INVISIBLE, which keeps the view's space, instead of
        // GONE.
        view.setVisibleOrHidden(false, gone = false)
        assertEquals(View.INVISIBLE, view.visibility)
        view.setVisibleOrHidden(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    /**
     * This thread-context element writes its value into a thread-local while a coroutine runs with
     * it and puts the previous value back afterwards. That lets the test see whether
     * withThreadContext installed the element and restored it.
     */
    private class Tag(val value: String) : ThreadContextElement<String?> {
        companion object Key : CoroutineContext.Key<Tag> {
            val current = ThreadLocal<String?>()
        }
        override val key get() = Key
        override fun updateThreadContext(context: CoroutineContext): String? = current.get().also { current.set(value) }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = current.set(oldState)
    }

    @Test
    fun withThreadContextInstallsAndRestoresTheElement() = runBlocking {
        val newContext = coroutineContext + Tag("inner") + CoroutineName("n")
        // Inside the block the thread-local holds the inner tag, and the block also receives the
        // argument 5.
        val seen = withThreadContext(newContext, 5, null) { p: Int -> "${Tag.current.get()}:$p" }
        assertEquals("inner:5", seen)
        // Once the call returns, the thread-local must be back to its earlier null value.
        assertNull(Tag.current.get())
    }

    @Test
    fun findSegmentIndexFindsFirstSegmentEndingAfterPosition() {
        // The cumulative end offsets are 10, 25 and 40. Position 9 lies in array 0, 10 starts
        // array 1, 39 is the last byte of array 2, and 40, one past the end, gives the array count
        // 3.
        val segment = Segment(arrayOf(ByteArray(10), ByteArray(15), ByteArray(15)), intArrayOf(10, 25, 40))
        assertEquals(0, segment.findSegmentIndex(9))
        assertEquals(1, segment.findSegmentIndex(10))
        assertEquals(2, segment.findSegmentIndex(39))
        assertEquals(3, segment.findSegmentIndex(40))
    }

    @Test
    fun callingIdentityIsClearedOnlyAfterSecurityException() {
        var calls = 0
        // The first run throws SecurityException, and the helper is expected to run the action
        // again with the identity cleared, where it returns "second".
        val result = runWithCallingIdentityCleared(CallingIdentityAction {
            if (++calls == 1) throw SecurityException() else "second"
        })
        assertEquals("second", result)
        // When no exception is thrown, the action's value comes straight back.
        assertEquals("first", runWithCallingIdentityCleared(CallingIdentityAction { "first" }))
        // A SecurityException that is thrown again on the second run propagates with its own
        // message.
        val thrown = runCatching { runWithCallingIdentityCleared(CallingIdentityAction { throw SecurityException("always") }) }
        assertEquals("always", thrown.exceptionOrNull()?.message)
    }
}
