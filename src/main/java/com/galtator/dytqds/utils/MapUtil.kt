package com.galtator.dytqds.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * 调起高德 / 百度地图导航。坐标按 GCJ-02（国测局）传入。
 * 起点纬度和经度都为 0 时不传起点，由地图应用使用当前位置。
 * 未安装对应应用时，改用浏览器打开网页版导航。
 */
object MapUtil {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    private const val SOURCE = "com.galtator.dytqds"

    fun openGaoDeNavi(
        context: Context,
        sLat: Double, sLon: Double, sName: String?,
        dLat: Double, dLon: Double, dName: String?
    ) {
        val hasStart = sLat != 0.0 || sLon != 0.0
        val app = StringBuilder("amapuri://route/plan/?sourceApplication=").append(SOURCE)
        if (hasStart) {
            app.append("&slat=").append(sLat).append("&slon=").append(sLon)
                .append("&sname=").append(Uri.encode(sName ?: "我的位置"))
        }
        app.append("&dlat=").append(dLat).append("&dlon=").append(dLon)
            .append("&dname=").append(Uri.encode(dName ?: ""))
            .append("&dev=0&t=0")
        val web = "https://uri.amap.com/navigation?to=$dLon,$dLat,${Uri.encode(dName ?: "")}" +
                "&mode=car&coordinate=gaode&callnative=1&src=$SOURCE"
        start(context, app.toString(), GAODE_PACKAGE, web)
    }

    fun openBaiDuNavi(
        context: Context,
        sLat: Double, sLon: Double, sName: String?,
        dLat: Double, dLon: Double, dName: String?
    ) {
        val hasStart = sLat != 0.0 || sLon != 0.0
        val origin = if (hasStart) "name:${Uri.encode(sName ?: "我的位置")}|latlng:$sLat,$sLon" else ""
        val destination = "name:${Uri.encode(dName ?: "")}|latlng:$dLat,$dLon"
        val app = StringBuilder("baidumap://map/direction?")
        if (hasStart) app.append("origin=").append(origin).append("&")
        app.append("destination=").append(destination)
            .append("&coord_type=gcj02&mode=driving&src=andr.").append(SOURCE)
        val web = if (hasStart) {
            "https://api.map.baidu.com/direction?origin=$origin&destination=$destination" +
                    "&coord_type=gcj02&mode=driving&region=&output=html&src=$SOURCE"
        } else {
            "https://api.map.baidu.com/marker?location=$dLat,$dLon&title=${Uri.encode(dName ?: "")}" +
                    "&content=${Uri.encode(dName ?: "")}&coord_type=gcj02&output=html&src=$SOURCE"
        }
        start(context, app.toString(), BAIDU_PACKAGE, web)
    }

    private fun start(context: Context, appUri: String, packageName: String, webUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appUri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (checkAppInstalled(context, packageName)) {
            intent.setPackage(packageName)
            try {
                context.startActivity(intent)
                return
            } catch (e: Exception) {
                // 打开失败时使用网页版
            }
        }
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            Toast.makeText(context, "请先安装地图应用", Toast.LENGTH_SHORT).show()
        }
    }
}
