/*
 * Checks that CommentViewModel's like, edit and delete reach the stored comment on a local
 * BackendServer, and that they respect who owns the comment. login() registers a fresh account
 * with the code the server recorded, which leaves that account as the current user. sendComment
 * posts a new comment, or, after editComment, sends an edit of that comment. Results are read
 * straight from the server through server.comment(id).
 */
package com.selrevik.video.viewmodel

import account.UserManager
import android.os.Looper
import backend.BackendServer
import config.PathHolder
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommentViewModelTest {

    private val server = BackendServer().start().apply { System.setProperty(PathHolder.BASE_URL, baseUrl) }
    private val vm = CommentViewModel()

    @After
    fun stop() = server.stop()

    private fun login(email: String) = runBlocking {
        ServiceHolder.userApi.sendCode(email)
        UserManager.register(email, server.codeSentTo(email)!!, "secret")
    }

    @Test
    fun likeEditAndDeleteChangeTheStoredComment() {
        login("a@example.com")
        // Series id 5 is only the target for the comment; the !! fails the test if posting returns
        // null.
        val comment = runBlocking { vm.sendComment(5, "first") }!!
        login("b@example.com")
        runBlocking { vm.likeComment(comment.id, 1) }
        assertEquals(1, server.comment(comment.id)!!.likeCount)
        // b cannot edit a's comment: the edit is refused and the text stays
        vm.editComment(comment)
        assertNull(runBlocking { vm.sendComment(5, "b's text") })
        assertEquals("first", server.comment(comment.id)!!.message)

        UserManager.logout()
        runBlocking { UserManager.login("a@example.com", "secret") }
        vm.editComment(comment)
        runBlocking { vm.sendComment(5, "edited") }
        assertEquals("edited", server.comment(comment.id)!!.message)
        // Liking one's own comment is refused, and the refusal is shown as a toast.
        runBlocking { vm.likeComment(comment.id, 1) }
        assertEquals("cannot like own comment", ShadowToast.getTextOfLatestToast())

        // Removal finishes asynchronously, so the loop idles the main looper for up to ten seconds
        // until the server no longer has the comment.
        vm.commentRemover.remove(comment)
        val end = System.currentTimeMillis() + 10_000
        while (server.comment(comment.id) != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNull(server.comment(comment.id))
    }
}
