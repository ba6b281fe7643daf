/*
 * Checks the episode chooser of VideoPlayer, which opens in the full-screen window. Episodes are
 * grouped into pages of fifty shown as range headers, a tapped header shows its episodes below it,
 * and a tapped episode goes to the listener and becomes selected. openChooser enters full screen,
 * shows the chooser, idles the main looper and returns the chooser's RecyclerView. texts()
 * measures and lays out that list at a fixed 1080 by 4000 px, so its rows exist before they are
 * read.
 */
package com.selrevik.video.wigets.gsyvideo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.delightful.R
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val player = VideoPlayer(activity).also { activity.setContentView(it) }
    /**
     * Every episode passed to the listener, in the order chosen.
     */
    private val chosen = ArrayList<Episode>()

    /**
     * Ids run from 1, and each display name contains that number.
     */
    private fun episodes(count: Int) = (1..count).map { Episode(id = it, displayName = "第${it}集") }

    private fun openChooser(episodes: List<Episode>): RecyclerView {
        val full = player.startWindowFullscreen(activity, true, true)!!
        player.showChooseEpisodes(episodes[0], episodes, object : VideoPlayer.OnChooseEpisodeListener {
            override fun onChoose(ep: Episode) {
                chosen.add(ep)
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return full.findViewById(R.id.choose_episode)
    }

    private fun texts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { findText(it) }
    }

    /**
     * Follows first children down until it reaches a TextView, so each row's label is expected on
     * that first-child path.
     */
    private fun findText(view: View): String =
        if (view is TextView) view.text.toString() else findText((view as ViewGroup).getChildAt(0))

    @Test
    fun chooserPagesEpisodesByFiftyAndPlaysTheChosenOne() {
        val list = openChooser(episodes(120))
        // 120 episodes give pages 1–50, 51–100 and 101–120.
        assertEquals(listOf("1  -  50", "51  -  100", "101  -  120"), texts(list))

        (list.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        // After the second header is tapped, its episodes follow it, so row 2 is episode 51.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(list)
        assertEquals("51  -  100", shown[1])
        assertEquals("第51集", shown[2])

        // Row 3 is episode 52; it shows as selected only after the click and a new layout.
        assertFalse(list.getChildAt(3).isSelected)
        list.getChildAt(3).performClick()
        assertEquals(listOf("第52集"), chosen.map { it.displayName })
        texts(list)
        assertTrue(list.getChildAt(3).isSelected)
    }

    @Test
    fun chooserOpensASinglePageExpandedAndHidesOnOutsideTap() {
        val list = openChooser(episodes(3))
        // With a single page the chooser opens expanded: the 1–3 header, then all three episodes.
        assertEquals(listOf("1  -  3", "第1集", "第2集", "第3集"), texts(list))
        val full = player.fullWindowPlayer!!
        // Tapping the placeholder outside the list hides the chooser container.
        full.findViewById<View>(R.id.choose_place_holder).performClick()
        assertEquals(View.GONE, full.findViewById<View>(R.id.fl_choose_episode).visibility)

        // opened again in the same full window, the list keeps one spacing decoration
        player.showChooseEpisodes(episodes(3)[0], episodes(3), null)
        // Counting only FlexibleItemDecoration keeps other decorations out of the check.
        assertEquals(1, (0 until list.itemDecorationCount).count { list.getItemDecorationAt(it) is FlexibleItemDecoration })
    }
}
