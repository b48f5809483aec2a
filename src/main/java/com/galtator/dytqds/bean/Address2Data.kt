/*
 * Immutable record of one address, holding coordinates as strings plus region, remark and id.
 */
package com.galtator.dytqds.bean

data class Address2Data(
    val lat: String,
    val lng: String,
    val address: String,
    val region: String,
    val remark: String,
    val id: String
)
