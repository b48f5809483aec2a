/*
 * Collects a name, phone number and identity choice, then submits them as a join application.
 * initView sets up the header and back arrow. initData builds the picker list and wires the picker
 * and submit button. getDataFromService checks the three values, posts them and closes the screen
 * on a reply carrying a message.
 */
package com.galtator.dytqds.ui.activity

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.ProvinceBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.OptionsPickerUtils
import com.galtator.dytqds.utils.SelectCallBack
import kotlinx.android.synthetic.main.activity_join_league.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast

class JoinLeagueActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_join_league

    override fun initView() {
        // Pushes the header below the status bar so it is not drawn underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(ll_t)
        iv_left.onClick {
            finish()
        }
        tv_title.text = "加盟合作"
    }

    override fun initData() {
        // The picker entries have ids 1 and 2. Only the picked label reaches the server.
        val options1Items = ArrayList<ProvinceBean>()
        options1Items.add(ProvinceBean(1, "男", "", ""))
        options1Items.add(ProvinceBean(2, "女", "", ""))

        tv_sf.onClick {
            hideKeyboard(this@JoinLeagueActivity)
            // The callback writes the chosen label into tv_sf. getDataFromService later reads that
            // text as typeTitle.
            OptionsPickerUtils.pickerUtils(this@JoinLeagueActivity, "身份选择", options1Items, 1, object : SelectCallBack {
                override fun onSuccess(cardTag: String?, cardType: String?, cardNumber: String?, cardSort: Int) {
                    tv_sf.text = cardTag!!
                }
            })
        }

        btn_login.onClick {
            getDataFromService()
        }
    }

    fun getDataFromService() {

        val name = et_name.text.toString()
        val phone = et_phone.text.toString()
        val sf = tv_sf.text.toString()
        // The first empty field shows its toast and stops the submit. Text is not trimmed, so a
        // field holding only spaces passes this check.
        if (name.isEmpty()) {
            toast("请输入姓名")
            return
        }
        if (phone.isEmpty()) {
            toast("请输入联系电话")
            return
        }
        if (sf.isEmpty()) {
            toast("请选择身份")
            return
        }

        // httpUtils turns this map into the POST body. The values are sent under the server's
        // field names.
        val params = HashMap<String, Any>()
        params["name"] = name
        params["phone"] = phone
        params["typeTitle"] = sf

        // 网络请求
        OkGo.post<BaseResponse<Void>>("https://api.app.example/api/join/joinSubmit")
                .upRequestBody(httpUtils(params))
                .tag(this)
                .execute(object : JsonCallback<BaseResponse<Void>>(this,true) {
                    override fun onSuccess(response: BaseResponse<Void>?) {
                        // The activity closes only when the reply has a non-null msg. Otherwise
                        // the form stays open.
                        if (response != null && response.msg != null) {
                            this@JoinLeagueActivity.toast("申请成功，请等待审核")
                            this@JoinLeagueActivity.finish()
                        }

                    }
                })

    }

    /**
     * Nothing is run here for this screen.
     */
    override fun start() {

    }

}
