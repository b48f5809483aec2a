/*
 * Holds the backend base URLs, endpoint paths built from them, an app id string and a count
 * constant of 20 for the HTTP layer.
 */
package com.galtator.dytqds.http

object UriConstant {

    const val BASE_URL: String = "https://api.backend.example/"
    const val BASE_URL2: String = "https://api.backend.example/api/"
    const val msg = "${BASE_URL}/supplier/index/msg"
    const val homeurl = "${BASE_URL2}/index/index"

    const val game = "${BASE_URL2}/index/game"

    const val WX_ID = "WX_APP_ID_PLACEHOLDER"

    const val COUNT_SIZE: Int = 20

    const val uploadingImg = "${BASE_URL2}/my/upload"//上传图片
}
