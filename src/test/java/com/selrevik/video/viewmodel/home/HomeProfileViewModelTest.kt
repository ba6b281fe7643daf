/*
 * Tests ProfileViewModel's medals and HomeViewModel's scan login against a BackendServer seeded
 * with three medals, two of them with a level. Accounts are made by sending a code and registering
 * with the code the server recorded, which also logs the new user in. The medal test reads
 * badgeCounts as a flow and uses awaitMain to wait for refreshes that finish on the main looper.
 */
package com.selrevik.video.viewmodel.home

import account.UserManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import backend.BackendServer
import com.selrevik.video.bean.parcel.Medal
import config.PathHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.awaitMain
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeProfileViewModelTest {

    private val server = BackendServer().start().apply {
        System.setProperty(PathHolder.BASE_URL, baseUrl)
        // Only the first two medals get a curLevel, and the later check counts them as the two
        // earned.
        medals += listOf(Medal(1, "Fan", curLevel = 2), Medal(2, "Critic", curLevel = 1), Medal(3, "Star"))
    }

    @After
    fun stop() = server.stop()

    @Test
    fun wearingAMedalIsKeptOnTheServerAndLeavesTheBadge() {
        val vm = ProfileViewModel()
        UserManager.logout()
        // While logged out the toggle must not succeed; error() throws if the callback is ever
        // called.
        vm.toggleMedal(server.medals[0]) { error("logged out: refused") }
        runBlocking {
            ServiceHolder.userApi.sendCode("a@example.com")
            UserManager.register("a@example.com", server.codeSentTo("a@example.com")!!, "pw")
        }
        vm.refresh()
        awaitMain { vm.medals.value.isNotEmpty() }
        // two medals earned, none worn
        assertEquals(2, runBlocking { vm.badgeCounts.first() })
        var done = false
        vm.toggleMedal(vm.medals.value[0]) { done = true }
        // Wearing the first medal sets its adorn to 1 and drops the badge count from 2 to 1.
        awaitMain { done && vm.medals.value[0].adorn == 1 }
        assertEquals(1, runBlocking { vm.badgeCounts.first() })
    }

    @Test
    fun scanLoginIsConfirmedAsTheUser() {
        val vm = HomeViewModel()
        runBlocking {
            UserManager.logout()
            // While logged out the subscribe status is null; after the scan login it is 0.
            assertNull(vm.loadSubscribeStatus())
            ServiceHolder.userApi.sendCode("b@example.com")
            UserManager.register("b@example.com", server.codeSentTo("b@example.com")!!, "pw")
            // The server records which user confirmed code-1, which the assertion after the block
            // reads back.
            vm.confirmScanLogin(MutableLiveData(), "code-1", "m", "d")
            assertEquals(0, vm.loadSubscribeStatus())
        }
        assertEquals(UserManager.currentUser()!!.userId, server.scanLogins["code-1"])
        // userState is set through the main looper, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.userState.value!!.getOrThrow())
    }
}
