package com.selrevik.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.FooterPagingBinding
import com.selrevik.video.databinding.FragmentListWithTopbarBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.BasePagingAdapter
import com.selrevik.video.view.adapter.CommonFooterAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.time.Duration

class ShowsSource(private val pages: List<List<Series>>, private val failing: MutableSet<Int>) : PagingSource<Int, Series>() {
    override fun getRefreshKey(state: PagingState<Int, Series>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Series> {
        val page = params.key ?: 0
        if (failing.remove(page)) return LoadResult.Error(IOException("offline"))
        return LoadResult.Page(pages[page], null, (page + 1).takeIf { it < pages.size })
    }
}

class ShowsAdapter : BasePagingAdapter<Series, ShowsAdapter.Holder>(object : DiffUtil.ItemCallback<Series>() {
    override fun areItemsTheSame(oldItem: Series, newItem: Series) = oldItem.idCode == newItem.idCode
    override fun areContentsTheSame(oldItem: Series, newItem: Series) = oldItem == newItem
}) {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getItem(position)?.showTitle
    }
}

class ShowsViewModel : ViewModel()

class ShowsFragment(private val source: ShowsSource) :
    FSRefreshListSimpleFragment<Series, ShowsAdapter.Holder, ShowsAdapter, FragmentListWithTopbarBinding, ShowsViewModel>(
        R.layout.fragment_list_with_topbar, FragmentListWithTopbarBinding::bind,
        { fragment, _, _, _ -> lazy { ViewModelProvider(fragment)[ShowsViewModel::class.java] } },
    ) {
    private val adapter = ShowsAdapter()

    override fun pagingAdapter() = adapter

    override fun pagingData() = Pager(PagingConfig(pageSize = 2, prefetchDistance = 1)) { source }.flow
}

@RunWith(RobolectricTestRunner::class)
class RefreshListTest {
    private fun show(vararg pages: List<Series>, failing: Int? = null): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = ShowsFragment(ShowsSource(pages.toList(), listOfNotNull(failing).toMutableSet()))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment.binding.recyclerView
    }

    private fun settle() = repeat(10) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as? TextView)?.text.toString() }

    private fun footer(list: RecyclerView) = DataBindingUtil.getBinding<FooterPagingBinding>(list.getChildAt(list.childCount - 1))!!

    private fun Series(title: String) = Series(idCode = title, showTitle = title)

    @Test
    fun listScreenShowsItsItems() {
        val list = show(listOf(Series("Dune"), Series("Heat")))

        assertEquals(listOf("Dune", "Heat"), list.texts())
    }

    @Test
    fun footerShowsTheErrorAndItsRetryLoadsThePageAgain() {
        val list = show(listOf(Series("Dune"), Series("Heat")), listOf(Series("Up")), failing = 1)
        assertEquals(View.VISIBLE, footer(list).errorView.visibility)
        assertEquals(View.GONE, footer(list).loadingView.visibility)

        footer(list).retryView.performClick()
        settle()

        assertEquals(listOf("Dune", "Heat", "Up"), list.texts())
    }

    @Test
    fun footerShowsLoadingAndNoMoreOnlyForAnEmptyList() {
        val list = show(emptyList())
        assertEquals(View.VISIBLE, footer(list).noMoreView.visibility)
        assertEquals("No more", footer(list).noMoreView.text.toString())

        val adapter = list.adapter!!
        val footerAdapter = CommonFooterAdapter({}, { "" }, { false })
        assertFalse(footerAdapter.displayLoadStateAsItem(LoadState.NotLoading(true)))
        assertTrue(footerAdapter.displayLoadStateAsItem(LoadState.Loading))
        val holder = footerAdapter.onCreateViewHolder(list, LoadState.Loading)
        footerAdapter.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(View.VISIBLE, holder.binding.loadingView.visibility)
        assertEquals(View.GONE, holder.binding.retryView.visibility)
        assertEquals(1, adapter.itemCount)
    }
}
