package com.selrevik.video.bean.parcel

/** A channel of the home page: its shows are the server's list for [catId]. */
data class Channel(
    val catId: Int = 0,
    val name: String? = null,
)
