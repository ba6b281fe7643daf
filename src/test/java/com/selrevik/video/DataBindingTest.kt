/*
 * Inflates generated data-binding classes with a themed context and checks what the generated code
 * wires up. It covers the view fields of a plain layout and of a merge layout attached to a
 * parent, the lookup from a view back to its binding, and included layouts with the variable's
 * expressions applied. It also checks the errors DataBinderMapperImpl gives for a missing or
 * mismatched layout tag. Each test inflates its own binding, and only the context and inflater are
 * shared.
 */
package com.selrevik.video

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.ActivityDownloadPathBinding
import com.selrevik.video.databinding.FragmentIntroductionBinding
import com.selrevik.video.databinding.IncludeSmallVerticalImageBindingImpl
import com.selrevik.video.databinding.ViewPageLoadingBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    /**
     * The theme wrapper gives the layouts AppTheme's attributes, which the bare application
     * context might not resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun singleViewLayoutIsBoundWithItsViews() {
        // Inflated with no parent and not attached, so binding.root is the layout's own root view.
        val binding = DataBindingUtil.inflate<ActivityDownloadPathBinding>(inflater, R.layout.activity_download_path, null, false)

        assertSame(binding.root.findViewById<View>(R.id.rv_paths), binding.rvPaths)
        assertSame(binding.root.findViewById<View>(R.id.iv_back), binding.ivBack)
        // The root carries no tag after binding, yet getBinding still finds the binding from that
        // root.
        assertNull(binding.root.tag)
        assertSame(binding, DataBindingUtil.getBinding<ActivityDownloadPathBinding>(binding.root))
    }

    @Test
    fun mergeLayoutIsBoundThroughTheViewArray() {
        val parent = FrameLayout(context)
        // view_page_loading is a merge layout, so attaching it puts its two views straight into
        // the FrameLayout. The binding is then reachable from either child rather than from a
        // root.
        val binding = DataBindingUtil.inflate<ViewPageLoadingBinding>(inflater, R.layout.view_page_loading, parent, true)

        assertEquals(2, parent.childCount)
        assertSame(parent.getChildAt(0), binding.pbLoading)
        assertSame(parent.getChildAt(1), binding.tvMessage)
        assertSame(binding, DataBindingUtil.getBinding<ViewPageLoadingBinding>(parent.getChildAt(1)))
    }

    @Test
    fun includesAndTheVariableAreBound() {
        val binding = DataBindingUtil.inflate<FragmentIntroductionBinding>(inflater, R.layout.fragment_introduction, null, false)
        val viewModel = PlayerViewModel()
        // The series is set before the variable and executePendingBindings, so the first
        // evaluation of the expressions already reads this title and hot count.
        viewModel.series.value = Series(showTitle = "Night Train", hot = 42)

        binding.setPlayerViewModel(viewModel)
        binding.executePendingBindings()

        // Included layouts get their own binding objects, and each root is placed where the outer
        // layout puts it; includeImage6 ends up as the third child of imageContainer.
        assertTrue(binding.includeImage1 is IncludeSmallVerticalImageBindingImpl)
        assertSame(binding.imageRow.getChildAt(0), binding.includeImage1.root)
        assertSame(binding.imageContainer.getChildAt(2), binding.includeImage6.root)
        assertEquals("Night Train", binding.tvTitle.text.toString())
        // The hot count 42 is shown with a text suffix appended by the layout's expression.
        assertEquals("42次播放", binding.tvHot.text.toString())
    }

    @Test
    fun missingOrWrongTagFailsAsTheMapperSays() {
        val mapper = DataBinderMapperImpl()
        val view = View(context)

        // Without a tag the mapper throws a RuntimeException. With the tag of a different layout
        // it throws IllegalArgumentException, naming both layouts.
        val missing = assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, view, R.layout.item_play) }
        assertEquals("view must have a tag", missing.message)
        view.tag = "layout/item_search_0"
        val wrong = assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, view, R.layout.item_play) }
        assertEquals("The tag for item_play is invalid. Received: layout/item_search_0", wrong.message)
        // For layout_title_bar, a view with the item_search tag gets null instead of an exception.
        assertNull(mapper.getDataBinder(null, view, R.layout.layout_title_bar))
    }
}
