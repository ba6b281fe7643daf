package com.selrevik.video.fragment.home

import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ShowListFragment
import network.ShowRepository

/** A channel's page (directions.ChannelDirections): the shows the server lists for its catId; a tap plays one. */
class ChannelFragment : ShowListFragment(R.string.title_channel) {

    override suspend fun load(page: Int) = ShowRepository.api.channelShows(requireArguments().getInt("catId"), page)
}
