/*
 * Passes coordinates obtained elsewhere into the HMS map's my-location layer. The map hands over
 * its listener through activate and drops it through deactivate. changeMyLocationSouce forwards a
 * point only while a listener is held.
 */
package com.galtator.dytqds.utils

import android.location.Location
import com.huawei.hms.maps.LocationSource

/**
 * 地图的我的位置来源：由定位结果更新
 */
class MyLocationSouce : LocationSource {
    private var listener: LocationSource.OnLocationChangedListener? = null

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {
        listener = onLocationChangedListener
    }

    override fun deactivate() {
        listener = null
    }

    fun changeMyLocationSouce(latitude: Double, longitude: Double) {
        val location = Location("hms")
        location.latitude = latitude
        location.longitude = longitude
        // Updates that arrive before activate or after deactivate are dropped without error.
        listener?.onLocationChanged(location)
    }
}
