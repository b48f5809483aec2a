/*
 * Collects a withdrawal request with WeChat or Alipay payout details and posts it to the backend.
 * On start it loads the saved payout account to prefill the form, and loads the commission rate to
 * label the fee. Submitting checks the amount and the chosen method's fields. For WeChat, a newly
 * picked QR image is uploaded first and its returned URL is stored in pic_code before the
 * application is sent; otherwise an already stored pic_code is reused. The fields are state shared
 * by the click handler and the network callbacks, so each request reads whatever they hold when it
 * is built.
 */
package com.galtator.dytqds.ui.activity

import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.bean.WithdrawBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.loadImageNoUrl
import com.galtator.dytqds.widget.pictureMoreSelector

import java.io.File
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_withdraw.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class WithdrawActivity : BaseActivity() {
    // local path of the chosen payment QR image
    var pic: String = ""
    var price: String = ""
    var percent: String = ""
    var weixinName: String = ""
    var alipayName: String = ""
    var alipayPhone: String = ""
    // uploaded URL of the payment QR image
    var pic_code: String = ""
    var money: String = ""
    /**
     * Payout method sent with the application; the submit handler sets it to "1" for WeChat or "2"
     * for Alipay, replacing the "wx"/"ali" set by the row taps.
     */
    var type: String = ""
    override fun layoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        window.setSoftInputMode(32)
        tv_title.text = "提现"
        iv_left.onClick {
            finish()
        }
        // Both extras must be supplied by the caller; a missing one throws here.
        price = intent.getStringExtra("price")!!
        percent = intent.getStringExtra("percent")!!
        tv_1.text="可提现金额：¥$price"
        // Placeholder fee label; shouxufei replaces it with the server rate plus a "%" sign when
        // that call succeeds.
        tv_txsxf.text="提现手续费$percent"
        iv_1.onClick {
            // Only the first selected image is kept, both as the preview and as the local path to
            // upload.
            pictureMoreSelector { result ->
                loadImageNoUrl(iv_1, result[0])
                pic = result[0]
            }
        }
        btn_login.onClick {
            money = et_money.text.toString()
            weixinName = et_weixinName.text.toString()
            alipayName = et_alipayName.text.toString()
            alipayPhone = et_alipayPhone.text.toString()
            // Only emptiness is checked; the amount's format and its limit against price are left
            // to the server.
            if (money.length==0){
                Toast.makeText(this@WithdrawActivity,"请输入提现金额",Toast.LENGTH_SHORT).show()
                return@onClick
            }
            // If neither checkbox is checked, the tap does nothing and shows no message.
            if(cb_wechat.isChecked){
                if (weixinName.length==0){
                    Toast.makeText(this@WithdrawActivity,"请输入姓名",Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                type = "1"
                // pic_code may already hold a URL prefilled by tixian, so a saved QR code
                // satisfies this check without picking a new image.
                if (pic.length==0&&pic_code.length==0){
                    Toast.makeText(this@WithdrawActivity,"请选择微信收款码",Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                // A newly picked image takes precedence and is uploaded before submitting; the
                // application is then sent from the upload callback.
                if (pic.length!=0){
                    uploadingImg(pic)
                }else{
                    tixianshenqing()
                }

            }else if(cb_alipay.isChecked){
                type = "2"
                if (alipayName.length==0){
                    Toast.makeText(this@WithdrawActivity,"请输入支付宝姓名",Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                if (alipayPhone.length==0){
                    Toast.makeText(this@WithdrawActivity,"请输入支付宝账号",Toast.LENGTH_SHORT).show()
                    return@onClick
                }
                tixianshenqing()
            }




        }
        // These two handlers keep the checkboxes mutually exclusive.
        ll_wechat.setOnClickListener {
            cb_wechat.isChecked=true
            cb_alipay.isChecked=false
            type = "wx"
        }
        ll_alipay.setOnClickListener {
            cb_wechat.isChecked=false
            cb_alipay.isChecked=true
            type = "ali"
        }
    }

    override fun initData() {

    }

    override fun start() {
        tixian()
        shouxufei()
    }

    /**
     * Uploads the image as multipart field "file". Only a response carrying data sets pic_code and
     * triggers the application; an empty response sends nothing.
     */
    private fun uploadingImg(img:String) {
        val params = HttpParams()
        params.put("file", File(img))
        OkGo.post<BaseResponse<MeBean>>("https://service.example/api//my/upload").apply {
            tag(this@WithdrawActivity)
            params(params)
        }.execute(object : JsonCallback<BaseResponse<MeBean>>(this@WithdrawActivity, true) {
            override fun onSuccess(data: BaseResponse<MeBean>?) {
                data?.let {
                    it.data?.let {
                        pic_code = it.url
                        tixianshenqing()
                    }
                }

            }

            override fun onError(response: Response<BaseResponse<MeBean>>?) {
                super.onError(response)
                // Closes the dialog shown for the request so the screen is not left blocked after
                // a failed upload.
                progressDialog?.dismiss()
            }
        })

    }

    /**
     * Fetches the saved payout account. Blank server values become empty strings in the inputs.
     * The stored image URL goes into pic_code so it can be reused on submit.
     */
    fun tixian() {
        val map = HashMap<String, Any>()
        map["weixinName"] = weixinName

        map["weixinImage"] = pic_code
        map["alipayName"] = alipayName
        map["alipayPhone"] = alipayPhone
        OkGo.post<BaseResponse<WithdrawBean>>("https://service.example/api/join/getWithdrawAccount").apply {
            tag(this@WithdrawActivity)
            upRequestBody(httpUtils(map))
        }.execute(object : JsonCallback<BaseResponse<WithdrawBean>>(this@WithdrawActivity, true) {
            override fun onSuccess(data: BaseResponse<WithdrawBean>?) {
                data?.let {
                    it.data?.let {
                        et_alipayPhone.setText(it.alipayPhone ?: "")
                        et_alipayName.setText(it.alipayName ?: "")
                        et_weixinName.setText(it.weixinName ?: "")
                        pic_code = it.weixinImage ?: ""
                    }
                }
            }
        })
    }

    /**
     * Fetches the commission rate. The label is updated only when the response holds a non-null
     * value.
     */
    fun shouxufei() {
        val map = HashMap<String, Any>()
        OkGo.post<BaseResponse<String>>("https://service.example/api/join/applyWithdrawalCommission").apply {
            tag(this@WithdrawActivity)
            upRequestBody(httpUtils(map))
        }.execute(object : JsonCallback<BaseResponse<String>>(this@WithdrawActivity, true) {
            override fun onSuccess(data: BaseResponse<String>?) {
                data?.let {
                    it.data?.let {
                        tv_txsxf.text="提现手续费"+it+"%"
                    }
                }
            }
        })
    }


    /**
     * Sends the withdrawal application built from the current field values, including pic_code
     * even for Alipay.
     */
    fun tixianshenqing() {
        val map = HashMap<String, Any>()
        map["weixinName"] = weixinName
        map["price"] = money
        map["type"] = type
        map["weixinImage"] = pic_code
        map["alipayName"] = alipayName
        map["alipayPhone"] = alipayPhone
        OkGo.post<BaseResponse<Void>>("https://service.example/api/join/applyWithdrawal").apply {
            tag(this@WithdrawActivity)
            upRequestBody(httpUtils(map))
        }.execute(object : JsonCallback<BaseResponse<Void>>(this@WithdrawActivity, true) {
            override fun onSuccess(data: BaseResponse<Void>?) {
                data?.let {
                    // Success is signalled by a non-null msg; only then is the user told to await
                    // review and the screen closed.
                    it.msg?.let {
                        Toast.makeText(this@WithdrawActivity,"提现成功，请等待审核",Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
        })
    }
}
