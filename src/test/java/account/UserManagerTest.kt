/*
 * Runs a whole account session against a local BackendServer. It registers with the code the
 * server sent, simulates a restart that reloads the saved session, checks that logout clears both
 * memory and storage, and checks that a wrong password fails where the right one succeeds.
 */
package account

import backend.BackendServer
import config.PathHolder
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    private val server = BackendServer().start()

    /**
     * This is set while the test instance is built, before any call in the test body, so the API
     * calls go to the local server.
     */
    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun logoutClearsTheSessionAndRestoreBringsItBackAtStart() = runBlocking {
        val email = "ann@example.com"
        ServiceHolder.userApi.sendCode(email)
        UserManager.register(email, server.codeSentTo(email)!!, "secret")
        val user = UserManager.currentUser()!!
        assertEquals(email, user.email)

        // the next start: nothing in memory, the saved session comes back
        UserManager.restore(null)
        UserManager.restore(UserManager.load())
        assertEquals(user, UserManager.loginFlow.value)

        UserManager.logout()
        assertNull(UserManager.currentUser())
        assertNull(UserManager.load())

        // A wrong password must fail and leave no session behind; the right one brings back the
        // same user id.
        assertFalse(UserManager.login(email, "wrong").isSucceed)
        assertFalse(UserManager.isLoggedIn())
        UserManager.login(email, "secret")
        assertEquals(user.userId, UserManager.currentUser()!!.userId)
    }
}
