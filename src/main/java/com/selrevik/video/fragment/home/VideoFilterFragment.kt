package com.selrevik.video.fragment.home

import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ShowListFragment
import network.ShowRepository

/** The video tab: the shows the server lists; a tap plays one. */
class VideoFilterFragment : ShowListFragment(R.string.title_video) {

    override suspend fun load(page: Int) = ShowRepository.api.shows(page)
}
