/*
 * Lets the user pick a point on a Huawei map and hands it back to the calling screen as a
 * MapAddressBean stored under "bean" in the result Intent. The "type" extra sets the header text
 * and decides what a map click does: with "1" or "3" the click returns at once, and with any other
 * value a name dialog comes first. The activity forwards its lifecycle callbacks to the map view.
 * When the map is ready and fine location permission is granted, it turns on the my-location layer
 * and requests location updates. Each update moves the camera and is passed into the shared
 * myLocationSouce, which feeds the map's location layer.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MapAddressBean
import com.galtator.dytqds.utils.AMapLocationUtils
import com.galtator.dytqds.utils.MyLocationSouce
import com.galtator.dytqds.utils.lacksPermission
import com.galtator.dytqds.widget.showDialogDiaoDianName
import kotlinx.android.synthetic.main.activity_address_select.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddressSelectActivity : BaseActivity(), OnMapReadyCallback, HuaweiMap.OnMapClickListener {

    /**
     * Assigned only in onMapReady and null before then, so the location callback reaches it
     * through safe calls.
     */
    var hMap: HuaweiMap? = null
    /**
     * Created in onMapReady only when location permission is present, and kept if onMapReady runs
     * again; the location callback pushes every fix into it.
     */
    private var myLocationSouce: MyLocationSouce? = null
    var aMapLocationUtils: AMapLocationUtils? = null

    override fun layoutId(): Int = R.layout.activity_address_select

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)

        iv_left.onClick {
            finish()
        }
        // "1" is the add-spot mode with its hint, and "3" hides the hint. Any other value,
        // including a missing extra that becomes "", shows the general hint.
        var types = intent.getStringExtra("type") ?: ""
        if (types == "1") {
            tv_box.visibility = View.VISIBLE
            tv_title.text = "新增钓点"

            tv_box.text = "在地图上点击想添加的钓点位置即可，请选择真实水域，以免审核不过。"
        } else if (types == "3") {
            tv_box.visibility = View.GONE
            tv_title.text = "选择位置"
        } else {
            tv_box.visibility = View.VISIBLE
            tv_title.text = "选择位置"

            tv_box.text = "点击地图任意位置，可编辑名称并记录该位置。方便查看不同位置的鱼情。"
        }

        // Stays null on a fresh start or when the key is absent, and the map view accepts null in
        // onCreate.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState!!.getBundle(MAPVIEW_BUNDLE_KEY)
        }
        // Must be set up before the map becomes ready, because onMapReady calls requestLocation on
        // it with !!.
        aMapLocationUtils = AMapLocationUtils()
        aMapLocationUtils?.initALocation(this)
        // The map view needs onCreate before getMapAsync; onMapReady is then delivered to this
        // activity.
        mHWMapView.onCreate(mapViewBundle)
        mHWMapView.getMapAsync(this)

    }

    override fun initData() {

    }

    override fun start() {

    }

    /**
     * Forwards lifecycle events so the map view starts, stops and releases its resources along
     * with the activity.
     */
    override fun onStart() {
        super.onStart()
        mHWMapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mHWMapView.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHWMapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mHWMapView.onLowMemory()
    }

    override fun onMapReady(p0: HuaweiMap?) {
        hMap = p0
        p0?.setOnMapClickListener(this)

        hMap?.uiSettings?.isZoomControlsEnabled = true
        val permission = "android.permission.ACCESS_FINE_LOCATION"
        // Without the permission the method returns after zoom controls are enabled, so clicks
        // still work but there is no my-location layer and no location request.
        if (lacksPermission(this, permission)) return
        hMap?.isMyLocationEnabled = true
        hMap?.uiSettings?.isMyLocationButtonEnabled = true
        if (myLocationSouce == null) {
            myLocationSouce = MyLocationSouce()
        }
        p0!!.setLocationSource(myLocationSouce)
        aMapLocationUtils!!.requestLocation(locationListener, this)
    }


    /**
     * For each location in a result, the camera animates to it at zoom 16, so with several
     * locations the last one decides the final view. The location source is updated with the same
     * coordinates.
     */
    var locationListener = object : com.huawei.hms.location.LocationCallback() {
        override fun onLocationResult(p0: LocationResult) {
            p0.locations?.forEach { location ->
                // 将相机移到定位点，缩放级别为16
                var cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 16f
                )
                // 设置相机的移动轨迹
                hMap?.animateCamera(cameraUpdate)
                if (myLocationSouce != null) {
                    myLocationSouce?.changeMyLocationSouce(
                        location.latitude,
                        location.longitude
                    )
                }
            }
        }

    }

    /**
     * The type is read again at click time so the click behaviour matches the mode chosen in
     * initView.
     */
    override fun onMapClick(p0: LatLng) {
        var types = intent.getStringExtra("type") ?: ""
        if (types == "1" || types == "3") {
            // Only latitude and longitude are filled, as decimal strings, and the other five
            // fields are empty.
            var mapAddressBean = MapAddressBean(
                "", "", "", "", "",
                p0.latitude.toString(),
                p0.longitude.toString()
            )
            // This local value shadows the activity's own intent property.
            var intent = Intent()
            intent.putExtra("bean", mapAddressBean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            showDialogDiaoDianName {
                // The name entered in the dialog is stored as both province and address next to
                // the clicked coordinates.
                var mapAddressBean = MapAddressBean(
                    province = it,
                    city = "",
                    citycode = "",
                    adcode = "",
                    address = it,
                    lat = p0.latitude.toString(),
                    lng = p0.longitude.toString()
                )
                var intent = Intent()
                intent.putExtra("bean", mapAddressBean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

    companion object {
        /**
         * Key for the map view's saved state inside the activity's saved-instance Bundle.
         */
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    }
}
