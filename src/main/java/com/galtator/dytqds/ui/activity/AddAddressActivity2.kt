/*
 * Shows the user's saved addresses with the device's current position first, and lets the user
 * pick, add, delete or annotate entries. Location updates from AMapLocationUtils fill
 * currentAddress. Each server reload clears lists, puts currentAddress back first, then appends
 * the server rows. Adding through AddressSelectActivity (request code 30), deleting and setting a
 * remark each post to the same API and then call getDataFromService to refresh. Tapping an entry
 * returns it to the caller as a MapAddressBean under the "bean" extra and closes the screen.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.AddAddress2Adapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.Address2Data
import com.galtator.dytqds.bean.MapAddressBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AESUtils3
import com.galtator.dytqds.utils.AMapLocationUtils
import com.galtator.dytqds.widget.showAccountDialog
import com.galtator.dytqds.widget.showBeizhu

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_address2.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

class AddAddressActivity2 : BaseActivity() {
    override fun layoutId() = R.layout.activity_add_address2
    /**
     * initData hands this same list instance to the adapter, so changing lists and calling
     * notifyDataSetChanged updates what is shown.
     */
    var lists: MutableList<Address2Data> = arrayListOf()
    val adapter by lazy { AddAddress2Adapter() }
    var aMapLocationUtils: AMapLocationUtils? = null

    /**
     * Null until the first location result arrives; once set, it is put back at the head of lists
     * on every reload.
     */
    var currentAddress: Address2Data? = null

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)

        iv_left.onClick { finish() }
        tv_title.text = "添加位置"
        ll_address.onClick {
            // Request code 30 is the one onActivityResult checks for.
            startActivityForResult<AddressSelectActivity>(30)
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter

        aMapLocationUtils = AMapLocationUtils()
        // initALocation runs before requestLocation, and results arrive through locationListener.
        aMapLocationUtils!!.initALocation(this);//获取定位信息
        aMapLocationUtils!!.requestLocation(locationListener,this)


        // A child click deletes the row, but only when its id is not empty; otherwise it shows a
        // toast instead.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->

            if (adapter.data[position].id != "") {
                delAddress(adapter.data[position].id)
            } else {
                Toast.makeText(this, "当前位置i不允许删除", Toast.LENGTH_SHORT).show()
            }
        }
        // The returned bean keeps the row's address, region, lat and lng, and has blank strings
        // for the three middle fields.
        adapter.setOnItemClickListener { _, _, position ->
            var bean = MapAddressBean(
                adapter.data[position].address,
                "",
                "",
                "",
                adapter.data[position].region,
                adapter.data[position].lat,
                adapter.data[position].lng
            )
            var intent = Intent()
            intent.putExtra("bean", bean)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // A long press on a row with a non-empty id opens a dialog: choice 1 deletes the row, and
        // any other choice opens a remark editor whose text is sent through addAddressBeizhu.
        // Returning true consumes the long click.
        adapter.setOnItemLongClickListener { _, _, position ->
            if (adapter.data[position].id != "") {
                showAccountDialog(this) {
                    if (it == 1) {
                        delAddress(adapter.data[position].id)
                    } else {
                        showBeizhu {
                            addAddressBeizhu(adapter.data[position].id, it)
                        }
                    }
                }
            }
            true
        }
    }

    override fun initData() {
        // Binds the shared list, which is filled later by the location callback and the server
        // reload.
        adapter.setNewData(lists)
    }


    override fun start() {
        getDataFromService()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Assumes the bean's latitude, longitude and title are all set, because the
                // non-null assertions throw on null. The title is sent as both address and region.
                var bean = data.getSerializableExtra("bean") as MapAddressBean
                addAddress(bean.latitude!!, bean.longitude!!, bean.title!!, bean.title!!)
            }
        }
    }

    fun delAddress(id: String) {
        // The id is AES-encrypted and Base64-encoded before it is sent; addAddressBeizhu sends its
        // id as it is.
        OkGo.post<BaseResponse<Void>>("https://api.service.example/api/")
            .tag(this)
            .params("method", "360497abd3fbf7a4ae7017f3ed183f3d")
            .params("id", AESUtils3.encryptByte2Base64(id))
            .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                override fun onSuccess(
                    response: BaseResponse<Void>?
                ) {
                    // A non-null msg is treated as success, after which the list is reloaded from
                    // the server.
                    if (response != null && response!!.msg != null) {
                        toast("删除成功")
                        getDataFromService()
                    }
                }

            })
    }

    fun addAddressBeizhu(id: String, remark: String) {
        OkGo.post<BaseResponse<Void>>("https://api.service.example/api/")
            .tag(this)
            .params("method", "360497abd3fbf7a46574980a1204a8db7c38ddb0421ff21f")
            .params("id", id)
            .params("remark", remark)
            .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                override fun onSuccess(
                    response: BaseResponse<Void>?
                ) {
                    if (response != null && response!!.msg != null) {
                        // Clears the list and puts the current position back first before asking
                        // the server for its rows.
                        lists.clear()
                        if (currentAddress != null) {
                            lists.add(currentAddress!!)
                        }
                        getDataFromService()
                    }
                }

            })
    }

    fun addAddress(latitude: String, longitude: String, address: String, region: String) {
        OkGo.post<BaseResponse<Void>>("https://api.service.example/api/")
            .tag(this)
            .params("method", "360497abd3fbf7a47b0da9c88ae14e40")
            .params("address", address)
            .params("region", region)
            .params("lat", latitude)
            .params("lng", longitude)
            .execute(object : JsonCallback<BaseResponse<Void>>(this) {
                override fun onSuccess(
                    response: BaseResponse<Void>?
                ) {
                    // On success the list is reset to just the current position, and the reload
                    // appends the server rows, including the one just added.
                    if (response != null && response!!.msg != null) {
                        toast("添加成功")
                        lists.clear()
                        if (currentAddress != null) {
                            lists.add(currentAddress!!)
                        }
                        getDataFromService()
                    }
                }

            })
    }


    fun getDataFromService() {

        var params = HashMap<String, String>()

        OkGo.post<BaseResponse<List<Address2Data>>>("https://api.service.example/api/")
            .tag(this)
            .params("method", "360497abd3fbf7a4d7285850a6f37ebbf3e3c3b9e7ee0954")
            .execute(object : JsonCallback<BaseResponse<List<Address2Data>>>(this) {
                override fun onSuccess(
                    response: BaseResponse<List<Address2Data>>?
                ) {
                    if (response != null) {
                        var data = response.data
                        // The list is replaced only when the response carries data; a null data
                        // keeps the previous rows on screen.
                        if (data != null) {
                            // Order matters: clear, then the current position, then the server
                            // rows, so the current position stays at index 0.
                            lists?.clear()
                            if (currentAddress != null) {
                                lists.add(currentAddress!!)
                            }
                            lists?.addAll(data)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            })
    }

    /**
     * 定位结果回调，将当前位置插入列表首位
     */
    var locationListener: LocationCallback = object : LocationCallback() {
        // Each location in the batch replaces currentAddress and is inserted at index 0. With two
        // locations, the second ends up first and the first moves to index 1. The next reload
        // keeps only the latest one.
        override fun onLocationResult(locationResult: LocationResult) {
            val locations = locationResult.locations

            if (locations != null) {
                for (location in locations) {
                    // Built from the location's latitude and longitude as strings, with the label
                    // "当前位置" in two fields and empty strings in the rest.
                    currentAddress = Address2Data(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        "当前位置",
                        "当前位置",
                        "",
                        ""
                    )
                    lists?.add(0, currentAddress!!)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
