/*
 * Checks what starting VideoApplication under Robolectric leaves in place: AppInit ready,
 * Framework holding the app as its context, and Fresco and the emoji manager set up. It then calls
 * AppInit.init again to see that the new-user flag holds only on the first start, and that the
 * first_start preference is written.
 */
package startup

import appinfo.AppVersion
import com.facebook.drawee.backends.pipeline.Fresco
import com.selrevik.video.VideoApplication
import com.vanniktech.emoji.EmojiManager
import common.SharedPrefsHolder
import framework.Framework
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppInitTest {

    @Test
    fun applicationStartUpMakesTheAppReady() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VideoApplication)
        assertTrue(AppInit.ready)
        assertSame(app, Framework.context)
        assertTrue(Fresco.hasBeenInitialized())
        // verifyInstalled throws if no emoji provider was installed.
        EmojiManager.getInstance().verifyInstalled()
        // the first start of the app makes a new user; the next start does not
        assertTrue(AppVersion.isNewUser)
        AppInit.init(app)
        assertFalse(AppVersion.isNewUser)
        assertTrue(SharedPrefsHolder.prefs.contains("first_start"))
    }
}
