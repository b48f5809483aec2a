package com.galtator.dytqds.bean

import com.google.gson.annotations.SerializedName

/** pgyer's app/check answer. */
data class UpdataBean(
    @SerializedName("buildHaveNewVersion")
    var isBuildHaveNewVersion: Boolean = false,
    var downloadURL: String = "",
    var buildVersion: String = "",
    var buildUpdateDescription: String = ""
)
