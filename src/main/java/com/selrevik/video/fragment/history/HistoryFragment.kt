/*
 * Lists the records PlayRecordStore returns, read on the background dispatcher. Each row joins the
 * series title and the episode name, and a tap rebuilds an Episode from the record to play from
 * it.
 */
package com.selrevik.video.fragment.history

import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.ListPageFragment
import com.selrevik.video.fragment.play
import dispatch.AppDispatchers
import kotlinx.coroutines.withContext
import playback.PlayRecord
import playback.PlayRecordStore

/** What was played, the latest first; a tap plays that episode again. */
class HistoryFragment : ListPageFragment<PlayRecord>(R.string.title_history) {

    override suspend fun load(): List<PlayRecord> = withContext(AppDispatchers.background) { PlayRecordStore.instance.queryAll() }

    /**
     * trim drops the space left over when either name is null.
     */
    override fun text(item: PlayRecord): CharSequence = "${item.seriesTitle.orEmpty()} ${item.episodeName.orEmpty()}".trim()

    override fun onItemClick(item: PlayRecord) =
        play(item.seriesIdCode, Episode(item.episodeId, item.seriesIdCode, item.episodeName.orEmpty()))
}
