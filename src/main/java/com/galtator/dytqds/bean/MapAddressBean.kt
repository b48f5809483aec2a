package com.galtator.dytqds.bean

import java.io.Serializable

/** A picked place, returned as the Intent extra "bean". */
data class MapAddressBean(
    val province: String,
    val city: String,
    val citycode: String,
    val adcode: String,
    val address: String,
    val lat: String,
    val lng: String
) : Serializable {
    // Readers use these names: title is the place name / region (the 5th argument), the others the coordinates.
    val title get() = address
    /**
     * These aliases return the stored strings, not parsed numbers, so lat and latitude always
     * agree.
     */
    val latitude get() = lat
    val longitude get() = lng
}
