/*
 * Lets the user pick a navigation destination in one of two ways: typing a keyword starts an AMap
 * POI search whose results appear in a dropdown popup, or a separate map-picking screen returns a
 * point. The chosen point is then handed to an installed third-party map app for navigation. The
 * origin coordinates and city code come from the launching intent in initView. The destination
 * lat, lon and address are shared state, written by the popup callback and onActivityResult and
 * read by the navigation button.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MapAddressBean
import com.galtator.dytqds.ui.view.MainSearchPopupView
import com.galtator.dytqds.utils.MapUtil
import com.galtator.dytqds.utils.Utils

import kotlinx.android.synthetic.main.activity_navigation_point.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult

/**
 * 地图选点
 */
class NavigationPointActivity : BaseActivity(), TextWatcher {
    var popupView: MainSearchPopupView? = null
    var cityCode: String = ""
    var myLat = 0.0
    var myLon = 0.0
    var lat: Double = 0.0
    var lon: Double = 0.0
    var address: String = ""
    override fun start() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_navigation_point
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        myLat = intent.getDoubleExtra("currentLat", 0.0)
        myLon = intent.getDoubleExtra("currentLon", 0.0)
        cityCode = intent.getStringExtra("cityCode") ?: ""

        iv_left.onClick { finish() }
        tv_title.text = "地图选点"
    }

    override fun initData() {
        popWindowView()
    }

    override fun initListener() {
        super.initListener()
        et_search.addTextChangedListener(this)
        //导航
        tv_dh.onClick {
            // A lat of exactly 0.0 means no destination has been chosen yet, since only the two
            // selection paths ever set it.
            if (lat == 0.0) {
                val toast = Toast.makeText(this@NavigationPointActivity, "请选择终点", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }
            // The AMap app is tried first; Baidu Maps is used only when AMap is not installed.
            if (Utils.isAvilible(this@NavigationPointActivity, "com.autonavi.minimap")) {
                MapUtil.openGaoDeNavi(this@NavigationPointActivity, myLat, myLon, "我的位置", lat, lon, address)
            } else if (Utils.isAvilible(this@NavigationPointActivity, "com.baidu.BaiduMap")) {
                MapUtil.openBaiDuNavi(this@NavigationPointActivity, myLat, myLon, "我的位置", lat, lon, address)
            } else {
                val toast = Toast.makeText(this@NavigationPointActivity, "请安装第三方地图方可导航", Toast.LENGTH_SHORT)
                toast.show()
            }
        }

        //地图选点
        ll_dtxd.onClick {
            // Request code 30 must match the check in onActivityResult, or the returned point is
            // ignored.
            startActivityForResult<AddressSelectActivity>(30,
                "type" to "3"
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30 && resultCode == Activity.RESULT_OK && data != null) {
            // The cast and the !! assume the result always carries a MapAddressBean with both
            // coordinates set as numeric strings; otherwise this throws.
            val selectBean = data.getSerializableExtra("bean") as MapAddressBean
            lat = selectBean.latitude!!.toDouble()
            lon = selectBean.longitude!!.toDouble()
            et_search.text = "$lat,$lon"
            // The address is cleared so that a name left over from an earlier popup pick is not
            // sent with a map-picked point.
            address = ""
        }
    }

    private fun popWindowView() {
        // The popup is built once and reused. It is called from initData and again on every search
        // result, so later calls do nothing.
        if (popupView == null) {
            popupView = XPopup.Builder(this)
                .atView(et_search)
                .isViewMode(true)
                .dismissOnBackPressed(true)
                .animationDuration(0)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .asCustom(MainSearchPopupView(this) {
                    // The POI snippet serves both as the shown text and as the destination name
                    // passed to the map app.
                    address = it.snippet
                    et_search.text = it.snippet
                    lat = it.latLonPoint.latitude
                    lon = it.latLonPoint.longitude
                }) as MainSearchPopupView
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the whole field rather than the changed part, so each edit searches the full
        // current text.
        val key = et_search.text.toString()
        val query = PoiSearch.Query(key, "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", cityCode)// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        // Only the first page, of at most 100 POIs, is ever requested.
        query.pageSize = 100// 设置每页最多返回多少条poiitem
        query.pageNum = 1//设置查询页码
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem?, errorCode: Int) {
            }

            override fun onPoiSearched(result: PoiResult, errorCode: Int) {
                popWindowView()
                popupView?.let {
                    val items = result.pois
                    it.setData(items)
                    // Showing only when hidden lets repeated searches refresh an already open list
                    // instead of reopening it.
                    if (!it.isShow) {
                        it.show()
                    }
                }
            }
        })
        poiSearch.searchPOIAsyn()
        // The keyboard is hidden after every text change, so that the popup is not covered.
        KeyboardUtils.hideSoftInput(this@NavigationPointActivity)
    }
}
