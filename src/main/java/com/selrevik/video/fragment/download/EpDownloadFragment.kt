package com.selrevik.video.fragment.download

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ListPageFragment
import com.selrevik.video.fragment.play
import dispatch.AppDispatchers
import download.DownloadStore
import kotlinx.coroutines.withContext

/** The stored episodes of the series `seriesIdCode`; with none stored it gives way to all downloads. */
class EpDownloadFragment : ListPageFragment<Episode>(R.string.title_download) {

    override suspend fun load(): List<Episode> {
        val seriesIdCode = requireArguments().getString("seriesIdCode").orEmpty()
        return withContext(AppDispatchers.background) { DownloadStore.instance.queryEpisodes(seriesIdCode) }
    }

    override fun onLoaded(items: List<Episode>) {
        // This page leaves the back stack, so going back from the downloads does not land on it again.
        val here = findNavController().currentDestination?.id ?: return
        if (items.isEmpty()) findNavController().navigate(R.id.action_global_download, null, NavOptions.Builder().setPopUpTo(here, true).build())
    }

    override fun text(item: Episode): CharSequence = item.displayName

    override fun onItemClick(item: Episode) = play(item.seriesIdCode, item)
}
