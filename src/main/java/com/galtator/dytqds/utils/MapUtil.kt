/*
 * Builds a route deep link for one of two map apps and starts it. The start point is sent only
 * when it is not exactly (0.0, 0.0). Names are uri-encoded, and the Intent is pinned to that app's
 * package.
 */
package com.galtator.dytqds.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 调起高德 / 百度地图导航。坐标按 GCJ-02（国测局）传入。
 * 起点纬度和经度都为 0 时不传起点，由地图应用使用当前位置。
 */
object MapUtil {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    /**
     * Reported to both apps as the calling application, in Gaode's sourceApplication and after
     * "andr." in Baidu's src.
     */
    private const val SOURCE = "com.galtator.dytqds"

    fun openGaoDeNavi(
        context: Context,
        sLat: Double, sLon: Double, sName: String?,
        dLat: Double, dLon: Double, dName: String?
    ) {
        // Only both values exactly 0.0 count as "no start". For example, lat 0.0 with lon 5.0 is
        // still sent as a start.
        val hasStart = sLat != 0.0 || sLon != 0.0
        val app = StringBuilder("amapuri://route/plan/?sourceApplication=").append(SOURCE)
        if (hasStart) {
            // A null start name becomes 我的位置. Uri.encode escapes spaces, '&' and Chinese text so
            // they cannot break the query.
            app.append("&slat=").append(sLat).append("&slon=").append(sLon)
                .append("&sname=").append(Uri.encode(sName ?: "我的位置"))
        }
        // The destination is always appended, with a null name sent as an empty string.
        app.append("&dlat=").append(dLat).append("&dlon=").append(dLon)
            .append("&dname=").append(Uri.encode(dName ?: ""))
            .append("&dev=0&t=0")
        start(context, app.toString(), GAODE_PACKAGE)
    }

    fun openBaiDuNavi(
        context: Context,
        sLat: Double, sLon: Double, sName: String?,
        dLat: Double, dLon: Double, dName: String?
    ) {
        val hasStart = sLat != 0.0 || sLon != 0.0
        // Baidu takes the name and the coordinates in one value, e.g. "name:A|latlng:30.5,114.3",
        // with the name encoded.
        val origin = if (hasStart) "name:${Uri.encode(sName ?: "我的位置")}|latlng:$sLat,$sLon" else ""
        val destination = "name:${Uri.encode(dName ?: "")}|latlng:$dLat,$dLon"
        val app = StringBuilder("baidumap://map/direction?")
        // The trailing '&' is added only with an origin, so without a start the query begins
        // directly with destination=.
        if (hasStart) app.append("origin=").append(origin).append("&")
        app.append("destination=").append(destination)
            .append("&coord_type=gcj02&mode=driving&src=andr.").append(SOURCE)
        start(context, app.toString(), BAIDU_PACKAGE)
    }

    /**
     * setPackage limits the Intent to that one app. If that app is not installed, startActivity
     * throws ActivityNotFoundException, which is not caught here.
     */
    private fun start(context: Context, appUri: String, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUri))
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage(packageName)
        context.startActivity(intent)
    }
}
