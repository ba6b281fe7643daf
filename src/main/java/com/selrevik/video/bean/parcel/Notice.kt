package com.selrevik.video.bean.parcel

/** A notice the server shows at start; jumpUri, when set, is where its link leads. */
data class Notice(val id: Int = 0, val content: String? = null, val jumpUri: String? = null)
