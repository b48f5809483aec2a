/*
 * Holds a status code and message and wraps them into a BaseResponse with no payload.
 */
package com.bratenex.tanka.http

import com.galtator.dytqds.http.BaseResponse

data class SimpleResponse(
    var code: Int,
    var msg: String


) {

    fun toBaseResponse(): BaseResponse<Void> {
        val baseResponse = BaseResponse<Void>(code, msg)

        return baseResponse
    }

}
