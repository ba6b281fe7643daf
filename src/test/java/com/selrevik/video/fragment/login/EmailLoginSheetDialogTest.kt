/*
 * Runs the email login sheet against a local BackendServer: a first sheet registers with the
 * verification code the server recorded, and a second one logs in with the same address. The
 * server and activity are made per test instance. The init block points PathHolder.BASE_URL at the
 * server and logs out any leftover user, and @After stops the server. Answers come back
 * asynchronously, so waitUntil alternates idling the main looper with short sleeps until a
 * condition holds.
 */
package com.selrevik.video.fragment.login

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import account.UserManager
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.selrevik.video.delightful.R
import config.PathHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailLoginSheetDialogTest {
    private val server = BackendServer().start()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val email = "ann@example.com"

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        UserManager.logout()
    }

    @After
    fun stop() = server.stop()

    /**
     * These extensions look views up on the shown sheet; the !! makes a wrong id throw at once
     * instead of silently skipping the step.
     */
    private fun EmailLoginSheetDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun EmailLoginSheetDialog.click(id: Int) = findViewById<android.view.View>(id)!!.performClick()
    /**
     * Returns the layout's error as a String, or null when no error is set, which the final
     * assertNull relies on.
     */
    private fun EmailLoginSheetDialog.error(id: Int) = findViewById<TextInputLayout>(id)!!.error?.toString()

    /**
     * Up to 400 rounds of idling plus a 25 ms sleep, about ten seconds, before the test fails with
     * "timed out".
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun registerThenLogInAgainstTheServer() {
        val sheet = EmailLoginSheetDialog(activity).apply { show() }
        // Register is clicked twice with no email entered; the test expects the empty-email error
        // on the email layout.
        sheet.click(R.id.tv_register)
        sheet.click(R.id.tv_register)
        assertEquals(activity.getString(R.string.login_email_empty), sheet.error(R.id.edit_email_layout))

        sheet.type(R.id.edit_email, email)
        sheet.click(R.id.tv_get_code)
        // codeSentTo stays null until the server has handled the send, so waiting on it orders the
        // next steps after the request.
        waitUntil { server.codeSentTo(email) != null }
        sheet.type(R.id.edit_vcode, server.codeSentTo(email)!!)
        sheet.type(R.id.edit_password, "secret")
        sheet.findViewById<CheckBox>(R.id.cb_read)!!.isChecked = true
        sheet.click(R.id.tv_register)
        // A successful register closes the sheet, and the registered user becomes the current one.
        waitUntil { !sheet.isShowing }
        assertEquals(email, UserManager.currentUser()!!.email)

        UserManager.logout()
        val login = EmailLoginSheetDialog(activity).apply { show() }
        // An address with no domain is refused before any request: the invalid-email error shows
        // and no one is logged in.
        login.type(R.id.edit_email, "ann@")
        login.type(R.id.edit_password, "secret")
        login.findViewById<CheckBox>(R.id.cb_read)!!.isChecked = true
        login.click(R.id.tv_login)
        assertEquals(activity.getString(R.string.login_email_invalid), login.error(R.id.edit_email_layout))
        assertFalse(UserManager.isLoggedIn())

        // Replacing the text with the registered address lets the same sheet log in, and the
        // earlier error must be cleared.
        login.type(R.id.edit_email, email)
        login.click(R.id.tv_login)
        waitUntil { !login.isShowing }
        assertNull(login.error(R.id.edit_email_layout))
        assertEquals(email, UserManager.currentUser()!!.email)
    }
}
