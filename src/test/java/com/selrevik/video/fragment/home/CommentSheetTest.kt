/*
 * Robolectric tests of the comment sheet hosted in MainActivity's popup_content, against a
 * BackendServer. Comments are posted through commentApi as whichever user login() registered last,
 * and only then does open() build the activity, set episode 7 playing and select the comments tab,
 * waiting for the sheet to expand and the given rows to show. The helpers read the host's current
 * page and list, find rows by message text, type and send input, and pick OptionsSheet entries.
 * await() advances the main-looper clock on every round, so sheet animations and delayed posts
 * also run. The tests cover back navigation, likes and replies, the emoji panel, the author's
 * page, editing, deleting and paging.
 */
package com.selrevik.video.fragment.home

import account.UserManager
import android.os.Looper
import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.maxkeppeler.sheets.options.OptionsSheet
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.databinding.FooterPagingBinding
import com.selrevik.video.delightful.R
import config.PathHolder
import kotlinx.coroutines.runBlocking
import network.ServiceHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommentSheetTest {
    private val server = BackendServer().start()
    private lateinit var activity: MainActivity
    private lateinit var host: CommentDetailNavHostFragment

    init {
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
    }

    @After
    fun stop() {
        UserManager.logout()
        server.stop()
    }

    /**
     * Each round checks first, then sleeps 5 ms and idles the main looper for 16 ms of clock time;
     * there are 400 rounds before the final assertion.
     */
    private fun await(done: () -> Boolean) {
        repeat(400) {
            if (done()) return
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue("timed out", done())
    }

    /**
     * Registering leaves the new user logged in, so later comment() calls are posted as that user.
     */
    private fun login(email: String) = runBlocking {
        ServiceHolder.userApi.sendCode(email)
        UserManager.register(email, server.codeSentTo(email)!!, "secret")
    }

    /**
     * Posts on item 7, the id of the episode open() plays; parent 0 makes a top-level comment, and
     * !! fails the test if no entity comes back.
     */
    private fun comment(text: String, parent: Int = 0) = runBlocking { ServiceHolder.commentApi.add(7, parent, text).entity!! }

    /**
     * The destination currently shown by the comment navigation host.
     */
    private fun page() = host.childFragmentManager.primaryNavigationFragment!!
    private fun at(destination: Int) = activity.commentViewModel.currentDestination.value == destination
    private fun sheet() = activity.commentViewModel.sheetState.value
    private fun back() = activity.onBackPressedDispatcher.onBackPressed()

    private fun list() = page().requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /** The row whose text is [message], once the page's list shows it. */
    private fun row(message: String): View {
        var found: View? = null
        await {
            val list = list()
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_message)?.text.toString() == message }
            found != null
        }
        return found!!
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    private fun send(text: String) = page().requireView().run {
        findViewById<TextView>(R.id.emoji_input).text = text
        click(R.id.input_send)
    }

    /**
     * Waits for the OptionsSheet, then taps the option's text and then the sheet's OK button, each
     * time the first view found with that text.
     */
    private fun choose(option: String) {
        val sheets = { activity.supportFragmentManager.fragments.filterIsInstance<OptionsSheet>() }
        await { sheets().isNotEmpty() }
        for (text in listOf(option, activity.getString(android.R.string.ok))) {
            ArrayList<View>().also { sheets().single().requireView().findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        }
    }

    /** The tabs of the player's episode area. */
    private fun tabs() = (activity.supportFragmentManager.findFragmentById(R.id.episode_detail) as EpisodeDetailFragment).binding.tabLayout

    /** MainActivity with the comment sheet in its popup_content, opened from the episode area's comments tab. */
    private fun open(vararg expect: String) {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before setup() creates any fragment: a class that throws InstantiationException
        // becomes a blank Fragment, so the activity can still start.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(loader: ClassLoader, className: String): Fragment =
                try { super.instantiate(loader, className) } catch (e: Fragment.InstantiationException) { Fragment() }
        }
        activity = controller.setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.popup_content) as CommentDetailNavHostFragment
        activity.playerViewModel.playingEpisode.value = Episode(7, "s1", "第7集")
        // Tab 1 is the comments tab, which opens the sheet.
        tabs().getTabAt(1)!!.select()
        await { sheet() == BottomSheetBehavior.STATE_EXPANDED }
        expect.forEach { row(it) }
    }

    @Test
    fun threadOpensAndBackReturnsThenCollapsesAndHidesTheSheet() {
        login("bob@example.com")
        comment("hello")
        open("hello")
        row("hello").click(R.id.tv_reply)
        await { page() is EpisodeCommentDialogue }
        // Back first leaves the reply thread for the comment list, then collapses the sheet, then
        // hides it and returns the tabs to the first one.
        back()
        await { at(R.id.comment_detail) }
        back()
        await { sheet() == BottomSheetBehavior.STATE_COLLAPSED }
        back()
        await { sheet() == BottomSheetBehavior.STATE_HIDDEN && tabs().selectedTabPosition == 0 }
        // Hiding the sheet leaves the activity's back callback enabled.
        assertTrue(activity.backPressedCallback.isEnabled)
    }

    @Test
    fun likeUnlikeOwnRefusedReplyAndOpenTheAuthor() {
        login("bob@example.com")
        val hello = comment("hello")
        login("ann@example.com")
        comment("mine")
        open("hello", "mine")

        row("hello").click(R.id.tv_like)
        // The like reaches the server, and the row's label shows both the liked state and the
        // count.
        await { server.comment(hello.id)!!.likeCount == 1 && (row("hello").findViewById<TextView>(R.id.tv_like).text == "已赞 1") }
        row("hello").click(R.id.tv_like)
        await { server.comment(hello.id)!!.likeCount == 0 && (row("hello").findViewById<TextView>(R.id.tv_like).text == "赞 0") }
        row("mine").click(R.id.tv_like)
        // Liking one's own comment is refused with a toast.
        assertEquals(activity.getString(R.string.can_not_like_my_comment), ShadowToast.getTextOfLatestToast())

        // Tapping a message starts a reply and raises the soft keyboard.
        row("hello").click(R.id.tv_message)
        assertTrue(activity.getSystemService(InputMethodManager::class.java).let { shadowOf(it).isSoftInputVisible })
        send("hi bob")
        // The reply raises the parent's reply count on the server.
        await { server.comment(hello.id)!!.sonCount == 1 }
        // the emoji button opens the panel once the keyboard it asks for is up
        page().requireView().click(R.id.toggle_emoji)
        // A 600 px bottom inset stands for the raised keyboard, after which the emoji popup window
        // shows.
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 600)).build())
        await { shadowOf(activity.application).latestPopupWindow?.isShowing == true }

        row("hello").click(R.id.tv_user)
        // The author tap opens the user story page, whose title is built from the comment's
        // userId.
        await { at(R.id.userStory) && page() is UserStoryFragment }
        val user = page().requireView().findViewById<TextView>(R.id.tv_story_user).text
        assertEquals(activity.getString(R.string.comment_user_title, hello.user!!.userId), user)
    }

    @Test
    fun ownReplyIsEditedAndDeletedThroughTheOptionsSheetAndCloseHidesTheSheet() {
        login("bob@example.com")
        val hello = comment("hello")
        login("ann@example.com")
        // Ann replies under Bob's comment, so the thread holds a reply she can edit.
        val reply = comment("first", hello.id)
        open("hello")
        row("hello").click(R.id.tv_reply)
        await { at(R.id.comment_dialogue) }

        // A long press on one's own reply opens the options sheet.
        row("first").findViewById<View>(R.id.tv_message).performLongClick()
        choose(activity.getString(R.string.edit))
        val input = page().requireView().findViewById<TextView>(R.id.emoji_input)
        // Editing puts the current text into the input and raises the keyboard.
        assertEquals("first", input.text.toString())
        await { activity.getSystemService(InputMethodManager::class.java).let { shadowOf(it).isSoftInputVisible } }
        send("second")
        // Waits until the edited text shows in the list, then checks that the server holds it too.
        row("second")
        assertEquals("second", server.comment(reply.id)!!.message)

        row("second").findViewById<View>(R.id.tv_message).performLongClick()
        choose(activity.getString(R.string.delete))
        await { server.comment(reply.id) == null }
        // With its only reply deleted, the thread's list becomes empty.
        await { (page() as EpisodeCommentDialogue).pagingAdapter().itemCount == 0 }
        page().requireView().click(R.id.close)
        await { sheet() == BottomSheetBehavior.STATE_HIDDEN }
    }

    @Test
    fun theCommentListLoadsPageAfterPage() {
        login("bob@example.com")
        (1..30).forEach { comment("c$it") }
        // c30 shows among the first rows and c1 only after scrolling, so the list runs newest
        // first across more than one page.
        open("c30")
        list().scrollToPosition(29)
        row("c1")
        // the end of the list: the footer says so
        await { list().run { scrollToPosition(30); DataBindingUtil.getBinding<FooterPagingBinding>(getChildAt(childCount - 1))?.noMoreView?.isShown == true } }
    }
}
