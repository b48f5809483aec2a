/*
 * Builds a form that creates or edits a fishing spot: a picture, a map location, a name, an
 * open/closed state, one fee and any number of items from three further option grids, and posts it
 * to the server. The intent's type extra picks the mode: 1 adds a spot, any other value edits the
 * spot with the given id. start() loads the option lists, and in edit mode the saved values, into
 * four adapters. The user toggles grid items, uploads a picture to get imgUrl, and picks a
 * location through AddressSelectActivity, which fills lat, lon, region and address. The submit
 * button validates these fields, copies the selected ids into lists and calls save(), which posts
 * everything, broadcasts a refresh event and closes the screen.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.AddDiaoDianAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.base.BaseHttpCallBack
import com.galtator.dytqds.bean.EditDiaodianBean
import com.galtator.dytqds.bean.MapAddressBean
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.pictureMoreSelector
import java.io.File
import kotlinx.android.synthetic.main.activity_add_diao_dian.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own map-ready callback, so hMap stays null until onMapReady runs; every map call
 * goes through ?. and is skipped before then.
 */
class AddDiaoDianActivity : BaseActivity() , OnMapReadyCallback {
    override fun layoutId(): Int {
        return R.layout.activity_add_diao_dian
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        iv_left.onClick {
            finish()
        }
        // The default of 1 means a launch without the extra behaves as add mode; id defaults to 0,
        // which is also the id that add mode sends.
        type=intent.getIntExtra("type",1)
        id=intent.getIntExtra("id",0)
        if (type==1){
            tv_title.text="新增钓点"
        }else{
            tv_title.text="编辑钓点"
        }
        // All four option grids use three columns and their own adapter instance, so selection
        // flags in one grid never affect another.
        rv_fy.layoutManager = GridLayoutManager(this, 3)
        rv_fy.adapter = adapterFy
        rv_yz.layoutManager = GridLayoutManager(this, 3)
        rv_yz.adapter = adapterYz
        rv_cjgt.layoutManager = GridLayoutManager(this, 3)
        rv_cjgt.adapter = adapterCjgt
        rv_smgt.layoutManager = GridLayoutManager(this, 3)
        rv_smgt.adapter = adapterSmgt
        // The map view needs its own saved bundle when the activity is recreated; with none, null
        // is passed and the map starts fresh.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState!!.getBundle(MAPVIEW_BUNDLE_KEY) as Bundle?
        }
        mHWMapView.onCreate(mapViewBundle)
        // getMapAsync returns at once; the map arrives later in onMapReady.
        mHWMapView.getMapAsync(this)
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        iv_scgt.onClick {
            // Only the first path in the result list is uploaded; an empty result does nothing.
            pictureMoreSelector(1, 1, 2, true) { result ->
                if (((result as ArrayList<*>).size > 0)) {
                    uploadingImg(result[0] as String)
                }
            }
        }
        tv_diwz.onClick {
            // Request code 30 must match the check in onActivityResult, otherwise the chosen
            // address is ignored.
            startActivityForResult<AddressSelectActivity>(30,"type" to "1")
        }
        // The checks run in a fixed order, and the first failure shows a toast and stops, so at
        // most one message appears per tap: picture, location, name, state radio, one fee, then at
        // least one item in each of the three multi-select grids.
        btn_login.onClick {
            // imgUrl is filled only by a successful upload or by edit-mode data, so a picture that
            // is picked but not yet uploaded still fails here.
            if (imgUrl.length==0){
                Toast.makeText(this@AddDiaoDianActivity,"请选择钓点图片",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            if (tv_diwz.text.toString().length==0){
                Toast.makeText(this@AddDiaoDianActivity,"请选择钓点位置",Toast.LENGTH_SHORT).show()
                return@onClick

            }
            if (tv_name.text.toString().length==0){
                Toast.makeText(this@AddDiaoDianActivity,"请输入钓点名称",Toast.LENGTH_SHORT).show()
                return@onClick

            }
            if (!rb_no.isChecked&&!rb_yes.isChecked){
                Toast.makeText(this@AddDiaoDianActivity,"请选择钓点状态",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // The fee grid is single-select through its click listener, so at most one item
            // matches; if several were flagged, the last one would win.
            for (bean in adapterFy.data){
                if (bean.isSelected){
                    money_id=bean.id
                }
            }
            if (money_id.length==0){
                Toast.makeText(this@AddDiaoDianActivity,"选择钓点费用",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // These lists are cleared before each rebuild, so repeated taps after a failed check
            // don't pile up duplicate ids.
            fish_ids.clear()
            individual_normal_ids.clear()
            individual_mysterious_ids.clear()
            for (bean in adapterYz.data){
                if (bean.isSelected){
                    fish_ids.add(bean.id)
                }
            }
            for (bean in adapterCjgt.data){
                if (bean.isSelected){
                    individual_normal_ids.add(bean.id)
                }
            }
            for (bean in adapterSmgt.data){
                if (bean.isSelected){
                    individual_mysterious_ids.add(bean.id)
                }
            }
            if (fish_ids.isEmpty()){
                Toast.makeText(this@AddDiaoDianActivity,"请选择费用",Toast.LENGTH_SHORT).show()
                return@onClick

            }
            if (individual_normal_ids.isEmpty()){
                Toast.makeText(this@AddDiaoDianActivity,"请选择常见各地",Toast.LENGTH_SHORT).show()
                return@onClick

            }
            if (individual_mysterious_ids.isEmpty()){
                Toast.makeText(this@AddDiaoDianActivity,"请选择神秘个体",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // save reads the form views and the collected lists directly, so it must run only
            // after these lists are rebuilt.
            save()
        }
        // Single-select: clears every flag, sets the tapped one, then redraws the whole grid.
        adapterFy.setOnItemClickListener { adapter, view, position ->
            for (bean in adapterFy.data){
                bean.isSelected=false
            }
            adapterFy.data[position].isSelected=true
            adapterFy.notifyDataSetChanged()
        }
        // The other three grids are multi-select; each tap flips just the tapped item.
        adapterYz.setOnItemClickListener { adapter, view, position ->
            adapterYz.data[position].isSelected=!(adapterYz.data[position].isSelected)
            adapterYz.notifyDataSetChanged()
        }
        adapterCjgt.setOnItemClickListener { adapter, view, position ->
            adapterCjgt.data[position].isSelected=!(adapterCjgt.data[position].isSelected)
            adapterCjgt.notifyDataSetChanged()
        }
        adapterSmgt.setOnItemClickListener { adapter, view, position ->
            adapterSmgt.data[position].isSelected=!(adapterSmgt.data[position].isSelected)
            adapterSmgt.notifyDataSetChanged()
        }
        // Maps the checked button to the state code that save sends: yes gives 1, no gives 2, and
        // any other id leaves state unchanged. Edit-mode loading sets these buttons' isChecked,
        // which also fires this listener, so state follows the loaded value.
        rg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId==R.id.rb_yes){
                state=1
            }else if (checkedId==R.id.rb_no){
                state=2
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the address picker that carries data is handled; a cancel
        // keeps the previous location.
        if (requestCode==30&&resultCode== Activity.RESULT_OK&&data!=null){
            // The picked bean's latitude, longitude and title must be present; the !! calls throw
            // otherwise.
            val bean=data.getSerializableExtra("bean") as MapAddressBean
            lat=bean.latitude!!.toDouble()
            lon=bean.longitude!!.toDouble()
            region=bean.title!!
            // The location text is just the coordinates. For example, lat 30.5 and lon 114.3 give
            // "30.5,114.3". The location check and save both read this text.
            address="$lat,$lon"
            tv_diwz.text = address
            val sydney = com.huawei.hms.maps.model.LatLng(lat, lon)
            // Clears any earlier marker so only the picked point is shown; the anchor 0.5,1.0
            // places the bottom centre of the icon on the point.
            hMap?.clear()
            val icon = BitmapDescriptorFactory.fromResource(R.mipmap.yujubj)
            val options = MarkerOptions().position(sydney)
                    .anchorMarker(0.5f, 1.0f).icon(icon)
            hMap?.addMarker(options)
            val update = CameraUpdateFactory.newLatLng(sydney)
            hMap?.animateCamera(update)
        }
    }
    /**
     * Uploads the picture at path. On success it stores the returned url in imgUrl and shows the
     * picture in iv_head; on failure imgUrl keeps its old value and the error is shown as a toast.
     */
    fun uploadingImg(path: String) {
        val params = HttpParams()
        params.put("file", File(path))
        params.put("method", "5ca2b7bd0b60365f43c622c5a5727c9bc40c86c130ba52c0")
        val c=this

        OkGo.post<String>("http://api.fishspot.example/api/")
                .tag(c)
                .params(params)
                .execute(object : BaseHttpCallBack( c ) {
                    override fun onSuccess2(data: String, code: Int) {
                        imgUrl = JSONObject.parseObject(data).getString("url")
                        Glide.with(this@AddDiaoDianActivity).load(imgUrl).into(iv_head)
                    }

                    override fun onError2(error: String) {
                        Toast.makeText(this@AddDiaoDianActivity,error,Toast.LENGTH_SHORT).show()
                    }
                })
    }
    /**
     * Loads the option lists for all four grids from one response, and in edit mode also loads the
     * spot's stored values into the form. Add mode sends id "0".
     */
    private fun getDataFromServer(){
        val params=HttpParams()
        params.put("method","1d5baf76f84e2ef7a07779e8281d441256e4b533232f4914")
        if (type==1){
            params.put("id","0")
        }else{
            params.put("id",id)
        }
        OkGo.post<String>("http://api.fishspot.example/api/")
                .tag(this)
                .params(params)
                .execute(object : BaseHttpCallBack(this) {
                    override fun onSuccess2(data: String, code: Int) {
                        // Each of the four lists is dereferenced with !!, so a response that lacks
                        // any of them throws.
                        val bean= Gson().fromJson(data, EditDiaodianBean::class.java)
                        if (type!=1){
                            Glide.with(this@AddDiaoDianActivity).load(bean.pic).into(iv_head)
                            imgUrl=bean.pic ?: ""
                            tv_name.setText(bean.name)
                            tv_diwz.text=bean.address
                            address=bean.address
                            // Exactly one radio ends up checked only for state 1 or 2; any other
                            // value leaves both unchecked, and the submit check then asks for a
                            // choice.
                            rb_no.isChecked= bean.state == 2
                            rb_yes.isChecked= bean.state == 1
                            lat=bean.lat.toDouble()
                            lon=bean.lng.toDouble()
                            region=bean.region
                            // Every grid item is copied into a MoneyListBean, the one shape the
                            // shared adapter shows; each source's extra field (value, fish_no or
                            // guid) goes into value.
                            val adapterFyDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.moneyList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                // Only the fee whose id equals the stored moneyId starts selected,
                                // so the fee check passes without a tap; the other three grids
                                // start fully unselected in both modes.
                                item2.isSelected= item.id == bean.moneyId
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.value
                                adapterFyDatas.add(item2)
                            }
                            adapterFy.setNewInstance(adapterFyDatas)

                            val adaterYzDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.fishList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.fish_no
                                adaterYzDatas.add(item2)
                            }
                            adapterYz.setNewInstance(adaterYzDatas)

                            val adaterCjgtDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.individualNormalList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.guid
                                adaterCjgtDatas.add(item2)
                            }
                            adapterCjgt.setNewInstance(adaterCjgtDatas)

                            val adaterSmgtDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.individualMysteriousList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.guid
                                adaterSmgtDatas.add(item2)
                            }
                            adapterSmgt.setNewInstance(adaterSmgtDatas)
                            // The stored point is marked and the camera moves to it. A
                            // last-location result from onMapReady that arrives later can still
                            // move the camera away, because the last animation requested wins.
                            val sydney = LatLng(lat, lon)
                            hMap?.clear()
                            val icon = BitmapDescriptorFactory.fromResource(R.mipmap.huodongbiaoj)
                            val options = MarkerOptions().position(sydney)
                                    .anchorMarker(0.5f, 1.0f).icon(icon)
                            hMap?.addMarker(options)
                            val update = CameraUpdateFactory.newLatLng(sydney)
                            hMap?.animateCamera(update)
                        }else{
                            // Add mode fills the same four grids with nothing selected and leaves
                            // the other fields empty.
                            val adapterFyDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.moneyList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.value
                                adapterFyDatas.add(item2)
                            }
                            adapterFy.setNewInstance(adapterFyDatas)

                            val adaterYzDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.fishList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.fish_no
                                adaterYzDatas.add(item2)
                            }
                            adapterYz.setNewInstance(adaterYzDatas)

                            val adaterCjgtDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.individualNormalList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.guid
                                adaterCjgtDatas.add(item2)
                            }
                            adapterCjgt.setNewInstance(adaterCjgtDatas)

                            val adaterSmgtDatas= mutableListOf<EditDiaodianBean.MoneyListBean>()
                            for (item in  bean.individualMysteriousList!!){
                                val item2=EditDiaodianBean.MoneyListBean()
                                item2.isSelected= false
                                item2.id=item.id.toString()
                                item2.name=item.name
                                item2.desc=item.desc
                                item2.value=item.guid
                                adaterSmgtDatas.add(item2)
                            }
                            adapterSmgt.setNewInstance(adaterSmgtDatas)
                        }
                    }

                    override fun onError2(error: String) {
                        Toast.makeText(this@AddDiaoDianActivity, error, Toast.LENGTH_SHORT).show()

                    }

                })
    }

    /**
     * The four adapters are created on first use, such as when initView attaches them to the
     * grids.
     */
    val adapterFy by lazy {
        AddDiaoDianAdapter()
    }
    val adapterCjgt by lazy {
        AddDiaoDianAdapter()
    }
    var type=0
    var id=0
    val adapterSmgt by lazy {
        AddDiaoDianAdapter()
    }
    val adapterYz by lazy {
        AddDiaoDianAdapter()
    }

    /**
     * lat and lon stay 0.0 until a location is picked or edit data arrives, and save sends them as
     * they are.
     */
    var lat=0.0
    var lon=0.0
    /**
     * These lists are rebuilt from the grid selections on each submit tap, just before save.
     */
    var fish_ids= ArrayList<String>()
    var individual_normal_ids= ArrayList<String>()
    var individual_mysterious_ids=ArrayList<String>()
    /**
     * Holds the selected fee id as a string; empty means no fee has been picked.
     */
    var money_id=""
    var address=""
    var region="xx"
    /**
     * Posts the whole form: edit mode sends the id with action_type 2, and add mode sends id 0
     * with action_type 1. The name and address come straight from the views; region, coordinates,
     * state, fee and picture come from fields.
     */
    private fun save(){
        val params = HttpParams()
        params.put("method", "1d5baf76f84e2ef7a07779e8281d44129b1fb5e778215a13912288384ed41970")
        if (type!=1){
            params.put("id",id)
            params.put("action_type",2)
        }else{
            params.put("id",0)
            params.put("action_type",1)
        }
        params.put("name",tv_name.text.toString())
        params.put("address",tv_diwz.text.toString())
        params.put("region",region)
        params.put("lat",lat)
        params.put("lng",lon)
        params.put("state",state)
        params.put("money_id",money_id)
        params.put("pic",imgUrl)
        // Lists go out as indexed keys. For example, fish_ids ["3","7"] becomes fish_ids[0]=3 and
        // fish_ids[1]=7. An empty list would send no key, but the submit checks stop that case.
        fish_ids.forEachIndexed { index, item ->
            params.put("fish_ids[$index]",item)
        }
        individual_normal_ids.forEachIndexed { index, item ->
            params.put("individual_normal_ids[$index]",item)
        }
        individual_mysterious_ids.forEachIndexed { index, item ->
            params.put("individual_mysterious_ids[$index]",item)
        }
        OkGo.post<String>("http://api.fishspot.example/api/")
                .tag(this)
                .params(params)
                .execute(object : BaseHttpCallBack(this) {
                    // The server's reply text is shown as it is. A refresh message then goes out
                    // on the default EventBus so any subscriber can reload, and the screen closes.
                    override fun onSuccess2(data: String, code: Int) {
                        Toast.makeText(this@AddDiaoDianActivity, data, Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(MessageEvent().apply { mesage = "钓点刷新" })
                        finish()
                    }
                    override fun onError2(error: String) {
                        Toast.makeText(this@AddDiaoDianActivity, error, Toast.LENGTH_SHORT).show()

                    }

                })
    }
    var imgUrl=""
    /**
     * Defaults to 1, the same code as the yes button, until the radio listener changes it.
     */
    var state=1
    companion object {
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    }

    /**
     * The load of the option lists and edit data begins here; each call runs a new request.
     */
    override fun start() {
        getDataFromServer()
    }

    /**
     * The map view needs the same lifecycle calls as the activity; each of these overrides
     * forwards its call after super.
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

    /**
     * Turns off the zoom and my-location controls and the location layer, then centres on the
     * device's last known position at zoom 16. A null location or a failed request leaves the
     * camera where it is.
     */
    override fun onMapReady(huaweiMap: HuaweiMap?) {
        this.hMap = huaweiMap
        hMap?.uiSettings?.isZoomControlsEnabled = false
        hMap?.isMyLocationEnabled = false
        hMap?.uiSettings?.isMyLocationButtonEnabled = false
        LocationServices.getFusedLocationProviderClient(this)
                .lastLocation
                .addOnSuccessListener { location ->
                    if (location == null) {
                        return@addOnSuccessListener
                    }
                    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            com.huawei.hms.maps.model.LatLng(
                                    location.latitude,
                                    location.longitude
                            ), 16f
                    )
                    hMap?.animateCamera(cameraUpdate)
                }
                .addOnFailureListener { }
    }
    /**
     * Set in onMapReady and null before that.
     */
    var hMap: HuaweiMap? = null
}
