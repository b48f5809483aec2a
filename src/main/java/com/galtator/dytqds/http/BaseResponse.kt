/*
 * Generic server envelope with a numeric code, a message text and an optional payload.
 */
package com.galtator.dytqds.http

data class BaseResponse<T>(
    var code: Int,
    var msg: String,
    var data: T? = null
)
