package com.selrevik.video.fragment

import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.selrevik.video.databinding.FragmentUserStoryBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.selrevik.video.viewmodel.home.ScreenOrientation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeStatisticsBaseFragmentTest {

    class Page : HomeStatisticsBaseFragment<FragmentUserStoryBinding>(R.layout.fragment_user_story, { DataBindingUtil.bind(it)!! })

    @Test
    fun pageTimePausesWhileThePlayerIsPortraitAndResumesAfter() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.popup_content })
        activity.supportFragmentManager.beginTransaction().add(R.id.popup_content, Page()).commitNow()
        val home = ViewModelProvider(activity)[HomeViewModel::class.java]
        // As a video opens.
        ViewModelProvider(activity)[CommentViewModel::class.java].commentState.value = -1
        fun play(state: ScreenOrientation): Int {
            home.setUiPlayState(state)
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowLog.getLogsForTag("AnalyticsTracker").count { it.msg.startsWith("page_time") }
        }

        assertEquals(1, play(ScreenOrientation.Portrait))
        assertEquals(1, play(ScreenOrientation.Minibar))
        // Only a resumed page has time to count again.
        assertEquals(2, play(ScreenOrientation.Portrait))
    }
}
