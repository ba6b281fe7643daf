package com.selrevik.video.fragment.home

import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ListPageFragment
import fa.ShowRepository

/** The video tab: the shows the server lists; a tap plays one. */
class VideoFilterFragment : ListPageFragment<Series>(R.string.title_video) {

    override suspend fun load(): List<Series> = ShowRepository.api.shows(1).entity.orEmpty()

    override fun text(item: Series): CharSequence = item.showTitle ?: item.idCode

    override fun onItemClick(item: Series) = play(item.idCode, null)
}
