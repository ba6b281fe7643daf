package com.selrevik.video.bean.netapi.response

import com.selrevik.video.bean.netapi.BaseResponse
import com.selrevik.video.bean.parcel.VersionInfo

/** Answer of the update check: the latest version, or none. */
class VersionResponse(val entity: VersionInfo? = null) : BaseResponse()
