package com.selrevik.video.bean.netapi.response

import com.selrevik.video.bean.netapi.BaseResponse

/** An answer that carries a payload in entity (null when the request failed). */
class DataResponse<T>(val entity: T? = null) : BaseResponse()
