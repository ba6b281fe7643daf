package com.selrevik.video.bean.parcel

/** The logged-in user's session as the server issues it at login; UserManager keeps it. */
data class UserInfo(
    val userId: Int = 0,
    val email: String = "",
    val nickname: String? = null,
    val token: String? = null,
    val trackId: String? = null,
)
