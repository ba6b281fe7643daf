package com.selrevik.video.bean.parcel

/** A medal of a user: adorn == 1 while worn, curLevel 0 while not earned, type 1 has no levels to show. */
data class Medal(
    val id: Int = 0,
    val name: String? = null,
    val attention: String? = null,
    val type: Int = 0,
    val curLevel: Int = 0,
    var adorn: Int = 0,
    val medalDefines: List<MedalItem>? = null,
)
