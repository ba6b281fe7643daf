package com.selrevik.video.bean.parcel

/** The latest version the server offers; updateType 2 is a forced update. */
data class VersionInfo(
    val versionCode: Int = 0,
    val versionName: String = "",
    val url: String = "",
    val content: String = "",
    val updateType: Int = 0,
) {
    val isForceUpdate: Boolean get() = updateType == 2
}
