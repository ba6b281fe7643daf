package com.selrevik.video.fragment.home

import com.selrevik.video.bean.parcel.Series
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ListPageFragment
import fa.ShowRepository

/** A channel's page (directions.ChannelDirections): the shows the server lists for its catId; a tap plays one. */
class ChannelFragment : ListPageFragment<Series>(R.string.title_channel) {

    override suspend fun load(): List<Series> =
        ShowRepository.api.channelShows(requireArguments().getInt("catId"), 1).entity.orEmpty()

    override fun text(item: Series): CharSequence = item.showTitle ?: item.idCode

    override fun onItemClick(item: Series) = play(item.idCode, null)
}
