/*
 * Shows a server list of shows one page at a time through the shared refresh-list base. pagingData
 * builds a Pager whose ServerPagingSource calls the subclass's load with each page number, and
 * pagingAdapter hands the base the TextRowPagingAdapter that shows the results. The view model is
 * the activity's HomeViewModel. initView only binds the top bar.
 */
package com.selrevik.video.fragment

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.paging.Pager
import com.selrevik.video.FSRefreshListSimpleFragment
import com.selrevik.video.bean.netapi.response.DataResponse
import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.databinding.FragmentListWithTopbarBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.ServerPagingSource
import com.selrevik.video.view.adapter.TextRowAdapter
import com.selrevik.video.view.adapter.TextRowPagingAdapter
import com.selrevik.video.viewmodel.home.HomeViewModel

/** A page of fragment_list_with_topbar: [title] on the top bar and the shows [load] gives a page at a time; a tap plays one. */
abstract class ShowListFragment(@StringRes private val title: Int) :
    FSRefreshListSimpleFragment<Series, TextRowAdapter.Holder, TextRowPagingAdapter<Series>, FragmentListWithTopbarBinding, HomeViewModel>(
        R.layout.fragment_list_with_topbar, FragmentListWithTopbarBinding::bind, { fragment, _, _, _ -> fragment.activityViewModels() },
    ) {

    // A row shows the show's title, or its idCode when the title is null; the null episode makes
    // play start the series from its first episode.
    private val adapter = TextRowPagingAdapter<Series>({ it.showTitle ?: it.idCode }) { play(it.idCode, null) }

    abstract suspend fun load(page: Int): DataResponse<List<Series>>

    override fun pagingAdapter() = adapter

    // The Pager asks this factory for a new ServerPagingSource on each load, and each one calls
    // load with the page it needs.
    override fun pagingData() = Pager(ServerPagingSource.config) { ServerPagingSource(::load) }.flow

    override fun initView(view: View) = bindTopBar(binding, title)
}
