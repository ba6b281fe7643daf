/*
 * Checks FSBaseActivity's screen setup in onCreate and its foreground flags across resume and
 * pause, using three activities. HostActivity takes the default immersive path. PlainActivity
 * turns immersive off, and OwnScreenActivity implements ScreenSetup to do the setup itself. Each
 * is started with Robolectric's setup(), which runs create, start and resume.
 */
package com.selrevik.video

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.selrevik.video.delightful.R
import com.selrevik.video.view.dialog.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import screen.ScreenSetup

/**
 * Not immersive, so the status bar is expected to keep colorPrimary instead of turning
 * transparent.
 */
class PlainActivity : FSBaseActivity() {
    override fun isImmersive() = false
}

class OwnScreenActivity : FSBaseActivity(), ScreenSetup {
    var setUps = 0
    /**
     * Counts its calls and returns true from the first one on. The test expects exactly one call
     * and a status bar that is not transparent once this has handled the setup.
     */
    override fun setupScreen(): Boolean = ++setUps > 0
}

@RunWith(RobolectricTestRunner::class)
class FSBaseActivityTest {

    @Test
    fun screenIsSetUpOnCreateAndForegroundFollowsResume() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup()
        // The default immersive setup makes the status bar transparent, and a resumed activity
        // reports both foreground and active.
        assertEquals(Color.TRANSPARENT, host.get().window.statusBarColor)
        assertTrue(host.get().isForeground && host.get().isActive)
        host.pause()
        // Pausing clears the foreground flag.
        assertFalse(host.get().isForeground)

        val plain = Robolectric.buildActivity(PlainActivity::class.java).setup().get()
        assertEquals(ContextCompat.getColor(plain, R.color.colorPrimary), plain.window.statusBarColor)

        val own = Robolectric.buildActivity(OwnScreenActivity::class.java).setup().get()
        assertEquals(1, own.setUps)
        assertNotEquals(Color.TRANSPARENT, own.window.statusBarColor)
    }
}
