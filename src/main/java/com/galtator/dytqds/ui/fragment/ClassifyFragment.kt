/*
 * Shows nearby fishing spots as markers on a Huawei map and opens a detail dialog when one is
 * tapped. The map arrives asynchronously in onMapReady, which centres the camera on the current
 * coordinates and loads the spots. setLocation later replaces the coordinates and repeats both
 * steps. spots holds the last loaded list, and each marker's tag is its index in that list, which
 * is how a tap finds its bean. The fragment forwards its lifecycle callbacks to the MapView.
 */
package com.galtator.dytqds.ui.fragment

import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseFragment
import com.galtator.dytqds.bean.ClassifyBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.ui.activity.AddDiaoDianActivity
import com.galtator.dytqds.ui.activity.MyShareActivity
import com.galtator.dytqds.utils.MapUtil
import com.galtator.dytqds.utils.PreferenceUtils
import com.galtator.dytqds.utils.Utils
import com.galtator.dytqds.utils.onClickCheckLogin
import com.galtator.dytqds.widget.showDiaoDianDetails
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.fragment_box.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.toast

/**
 * 钓点地图：附近钓点显示为标记，点击标记看详情
 */
class ClassifyFragment : BaseFragment(), OnMapReadyCallback {
    private var hMap: HuaweiMap? = null
    /**
     * Starts from coordinates saved in preferences as strings; a missing or unparsable value
     * becomes 0.0.
     */
    private var latitude = PreferenceUtils.getString("latitude").toDoubleOrNull() ?: 0.0
    private var longitude = PreferenceUtils.getString("longitude").toDoubleOrNull() ?: 0.0
    /**
     * Looked up by marker tag, so it must be replaced together with the markers, as the success
     * handler does.
     */
    private val spots = ArrayList<ClassifyBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_box
    }

    override fun initView() {
        tv_title.text = "钓点"
        // The MapView must get onCreate before getMapAsync can deliver the map.
        mHWMapView.onCreate(savedInstanceState)
        mHWMapView.getMapAsync(this)
        tv_wddd.onClickCheckLogin { startActivity<MyShareActivity>() }
        tv_xz.onClickCheckLogin { startActivity<AddDiaoDianActivity>("type" to 1) }
        tv_sx.onClick { getDataFromServer() }
        tv_hddw.onClick { moveTo(latitude, longitude) }
    }

    override fun lazyLoad() {
    }

    override fun onMapReady(map: HuaweiMap?) {
        hMap = map
        // A tag outside the current list does nothing. Returning true consumes the click, so the
        // map's default marker handling does not run.
        map?.setOnMarkerClickListener { marker ->
            spots.getOrNull(marker.tag as Int)?.let { showDetails(it) }
            true
        }
        moveTo(latitude, longitude)
        // Loading waits for this point because getDataFromServer returns early while hMap is null.
        getDataFromServer()
    }

    fun setLocation(locationResult: LocationResult) {
        // A result with no last location is ignored, so the previous coordinates stay.
        val location = locationResult.lastLocation ?: return
        latitude = location.latitude
        longitude = location.longitude
        moveTo(latitude, longitude)
        getDataFromServer()
    }

    private fun moveTo(lat: Double, lng: Double) {
        // Uses zoom 12 for every move: the first view, the back-to-location button and each new
        // fix.
        hMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 12f))
    }

    private fun getDataFromServer() {
        // With no map there is nowhere to put markers. A setLocation call before onMapReady only
        // updates the coordinates, and onMapReady then loads with them.
        if (hMap == null) return
        OkGo.post<BaseResponse<List<ClassifyBean>>>("http://api.fishspot.example/api/fishspot/nearby")
            .tag(this)
            .params("lat", latitude)
            .params("lng", longitude)
            .execute(object : JsonCallback<BaseResponse<List<ClassifyBean>>>(requireActivity()) {
                override fun onSuccess(success: BaseResponse<List<ClassifyBean>>?) {
                    // A null response or null data keeps the previous list and markers.
                    val list = success?.data ?: return
                    spots.clear()
                    spots.addAll(list)
                    // Clears every map object before adding markers, so a refresh never doubles
                    // them. Tags restart at 0 to match the new list: a second load of 3 spots tags
                    // the markers 0, 1 and 2 for spots[0], spots[1] and spots[2].
                    hMap?.clear()
                    list.forEachIndexed { index, bean ->
                        hMap?.addMarker(MarkerOptions().position(LatLng(bean.lat, bean.lng)).title(bean.name))?.tag = index
                    }
                }
            })
    }

    private fun showDetails(bean: ClassifyBean) {
        showDiaoDianDetails(requireContext(), bean) {
            // "0" starts navigation and "1" opens the editor with type 2 and the spot id; any
            // other value does nothing.
            when (it) {
                "0" -> if (Utils.isAvilible(requireContext(), "com.autonavi.minimap")) {
                    // Navigation opens only if the package checked above is installed; otherwise a
                    // toast asks for a map app.
                    MapUtil.openGaoDeNavi(requireContext(), 0.0, 0.0, null, bean.lat, bean.lng, bean.name)
                } else toast("请安装第三方地图方可导航")
                "1" -> startActivity<AddDiaoDianActivity>("type" to 2, "id" to bean.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mHWMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mHWMapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys the map with the fragment's view, matching the onCreate in initView.
        mHWMapView.onDestroy()
    }
}
