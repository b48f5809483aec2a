/*
 * Wraps the HMS fused location client for high-accuracy single fixes. The client is created on
 * first use from an activity. Each requestLocation call asks for one update, delivered on the main
 * looper to the given callback.
 */
package com.galtator.dytqds.utils

import android.app.Activity
import android.os.Looper
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationServices

/**
 * 华为融合定位：一次定位，结果交给 LocationCallback
 */
class AMapLocationUtils {
    private var client: FusedLocationProviderClient? = null
    private val request = LocationRequest()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(10000)
        .setNumUpdates(1)

    fun initALocation(activity: Activity) {
        client = LocationServices.getFusedLocationProviderClient(activity)
    }

    fun requestLocation(callback: LocationCallback, activity: Activity) {
        // Creates the client lazily, so calling initALocation beforehand is optional.
        if (client == null) initALocation(activity)
        client!!.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }
}
