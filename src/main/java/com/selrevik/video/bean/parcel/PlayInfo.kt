package com.selrevik.video.bean.parcel

/** What an episode plays from: its sources (one per resolution) and subtitles. */
data class PlayInfo(
    val episodeId: Int = 0,
    val sources: List<Source> = emptyList(),
    val subtitles: List<Subtitle> = emptyList(),
)

data class Source(val name: String = "", val url: String = "")

data class Subtitle(val lang: String = "", val url: String = "")
