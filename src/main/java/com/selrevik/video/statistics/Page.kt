package com.selrevik.video.statistics

/** The page a video was opened from, kept with the playback for its statistics. */
data class Page(val type: PageType)

enum class PageType {
    NONE
}
