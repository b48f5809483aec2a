/*
 * Edits a delivery address, either as a new entry or as an existing one, and saves it to the
 * server. The province, city and district picker is fed by three parallel lists that
 * getAssetsAddress builds from a bundled JSON asset. In edit mode, the address id from the intent
 * drives both the initial load from the server and the save request. After a successful save, the
 * screen posts an EventBus message and closes itself.
 */
package com.galtator.dytqds.ui.activity

import android.graphics.Color
import android.widget.Toast
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.AddressBean2
import com.galtator.dytqds.bean.AreaListBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.GetJsonDataUtil
import com.galtator.dytqds.utils.eventBus.MessageEvent
import kotlinx.android.synthetic.main.activity_add_address.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class AddAddressActivity : BaseActivity() {

    override fun layoutId(): Int {
        return R.layout.activity_add_address
    }

    /**
     * Holds the address id being edited. The value -1 marks add mode, and initView,
     * getDataFromServer and addAddress all branch on it.
     */
    var id = 0
    override fun initView() {
        // When the intent carries no "id" extra, the default of -1 puts the screen in add mode.
        id = intent.getIntExtra("id", -1)
        if (id == -1) {
            tv_title.text = "添加收货地址"
        } else {
            tv_title.text = "编辑收货地址"
        }
        iv_left.onClick {
            finish()
        }
        btn_login.onClick {
            addAddress()
        }
        tv_region.onClick {
            // The picker only opens once getAssetsAddress has parsed the asset into a non-null
            // areaListBean. Until then, taps on the region field do nothing.
            if (areaListBean != null) {
                val pvOptions = OptionsPickerBuilder(this@AddAddressActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                    //选择城市
                    try {
                        // The three names are joined with no separator. For example, a selection
                        // of (0, 1, 2) gives options1Items[0] + options2Items[0][1] +
                        // options3Items[0][1][2].
                        tv_region.text = options1Items[options1] + options2Items[options1][option2] + options3Items[options1][option2][options3];
                    } catch (e: Exception) {

                    }
                }).setSubmitColor(Color.parseColor("#000000"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#000000"))//取消按钮文字颜色
                        .setTitleBgColor(Color.parseColor("#F8E53D"))//标题背景颜色
                        .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                        .setTitleSize(15)
                        .setSubCalSize(14)
                        .setSelectOptions(0, 0)
                        .build<Any>()
                // The picker reads the three lists by matching indices, so every province needs a
                // city list and every city needs a district list.
                pvOptions?.setPicker(options1Items, options2Items, options3Items)//三级选择器
                pvOptions?.show()
            }
        }
        // Only edit mode pre-fills the form from the server.
        if (id != -1) {
            getDataFromServer()
        }
    }

    override fun start() {
        getAssetsAddress()
    }

    override fun initData() {
    }

    /**
     * Province names; index i here lines up with index i in options2Items and options3Items.
     */
    val options1Items = ArrayList<String>()
    val options2Items = ArrayList<List<String>>()
    val options3Items = ArrayList<List<List<String>>>()
    //省市区三级联动
    fun getAssetsAddress() {
        val etJson = GetJsonDataUtil().getJson(this@AddAddressActivity, "areas.txt")
        areaListBean = Gson().fromJson(etJson, AreaListBean::class.java)
        if (areaListBean != null) {
            // Each province produces one list of city names and one list of district lists, kept
            // in the same order as its cities.
            for (i in 0 until areaListBean!!.rows.size) {//遍历省份
                val CityList = ArrayList<String>()//该省的城市列表（第二级）
                val Province_AreaList = ArrayList<List<String>>()//该省的所有地区列表（第三极）

                for (c in 0 until areaListBean!!.rows[i].childrens.size) {//遍历该省份的所有城市
                    val CityName = areaListBean!!.rows[i].childrens[c].value
                    CityList.add(CityName)//添加城市
                    val City_AreaList = ArrayList<String>()//该城市的所有地区列表
                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    var i = areaListBean!!.rows[i].childrens[c].childrens
                    // A city with null children still gets a single empty-string district, so
                    // options3Items keeps the same shape as options2Items.
                    if (i != null) {
                        for (adress in i) {
                            City_AreaList.add(adress.value)
                        }
                    } else {
                        City_AreaList.add("")
                    }
                    Province_AreaList.add(City_AreaList)//添加该省所有地区数据
                }
                /**
                 * 添加省份数据
                 */
                options1Items.add(areaListBean!!.rows[i].value)
                // These three adds run together, once per province, which keeps the three lists
                // equal in length.
                options2Items.add(CityList)
                options3Items.add(Province_AreaList)
            }
        }
    }

    private var areaListBean: AreaListBean? = null
    /**
     * Requests the stored address by id and copies its name, mobile, detail, default flag and
     * region into the form.
     */
    fun getDataFromServer() {
        val params = HttpParams()
        params.put("id", id)//收货地址ID
        OkGo.post<BaseResponse<AddressBean2.ListBean>>("https://shop.example/api/address/getadd")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<AddressBean2.ListBean>>(this@AddAddressActivity, true) {
                    override fun onSuccess(response: BaseResponse<AddressBean2.ListBean>?) {

                        response?.data?.let {
                            et_username.setText(it.name)//收货人姓名
                            et_mobile.setText(it.mobile)//收货人电话
                            et_address.setText(it.address)//收货地址详情
                            // The server sends is_default as 1 for the default address, which
                            // checks the box; any other value leaves it unchecked.
                            rb_quanxuan.isChecked = it.is_default == 1//1前台默认选中的地址 0非默认地址
                            // The region text is shown exactly as the server stores it, without
                            // being matched back to picker indices.
                            tv_region.text = it.area
                        }
                    }
                })
    }

    var isCheck = 0
    /**
     * Sends the form values as they stand to one save endpoint that is used for both adding and
     * editing.
     */
    fun addAddress() {
        val name = et_username.text.toString()//收货人姓名
        val phone = et_mobile.text.toString()//收货人电话
        val etAddress = et_address.text.toString()//收货地址详情
        val regision = tv_region.text.toString()//收获地址省、市、区
        val params = HttpParams()
        params.put("name", name)//收货人姓名
        params.put("mobile", phone)//收货人电话
        params.put("address", etAddress)//收货地址详情
        params.put("area", regision)//收获地址省、市、区
        // The id goes into the request only in edit mode; add mode sends none.
        if (id != -1) {
            params.put("id", id)//收货地址ID 修改地址时传
        }
        // Turns the checkbox state back into the 1 or 0 form that the server sent.
        params.put("is_default", if (rb_quanxuan.isChecked) 1 else 0)//1前台默认选中的地址 0非默认地址
        OkGo.post<BaseResponse<Void>>("https://shop.example/api/address/change")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<Void>>(this@AddAddressActivity) {
                    override fun onSuccess(response: BaseResponse<Void>?) {
                        // Everything below runs only when the response has a non-null msg.
                        // Otherwise, the screen stays open and no event is posted.
                        response?.msg?.let {
                            val widgetToast = Toast.makeText(this@AddAddressActivity, it, Toast.LENGTH_SHORT)
                            widgetToast.show()
                            val msg = MessageEvent()
                            msg.setMesage("地址刷新")
                            // Posts a MessageEvent through the default EventBus, so any subscriber
                            // can react to the changed address.
                            EventBus.getDefault().post(msg)
                            finish()
                        }
                    }
                })
    }

}
