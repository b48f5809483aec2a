/*
 * Shows the payee details for an offline transfer and lets the user submit a transfer voucher
 * image for an order. start() fetches the payee name, bank, account number and two QR code images
 * for the order id taken from the intent. The user picks one image, and its local path is kept in
 * path. Pressing the button uploads that file, stores the returned URL in headImg and then calls
 * save(), which posts the URL together with the order id. When the save reply carries a message,
 * the screen shows it, posts an "订单刷新" event on EventBus and closes.
 */
package com.galtator.dytqds.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.utils.loadImageNoUrl
import com.galtator.dytqds.widget.pictureMoreSelector
import kotlinx.android.synthetic.main.activity_pay.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast
import java.io.File

/**
 * 功能描述:支付宝   微信支付
 */
class PayActivity:BaseActivity() {
    /**
     * Local file path of the picked voucher image. It stays empty until the selector returns a
     * result, and it is what the submit button uploads.
     */
    var path=""
    /**
     * Server URL of the uploaded voucher. It is set by the upload success callback and sent by
     * save() as pic_voucher.
     */
    var headImg=""
    var order_id=""
    override fun layoutId(): Int =R.layout.activity_pay

    override fun initView() {
        // Defaults to empty when the extra is absent, so both requests still send an order_id
        // field.
        order_id=intent.getStringExtra("order_id")?:""
        tv_title.text="线下转账"
        iv_left.onClick {
             finish()
        }

        tv_copy.onClick {
        val  clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text currently shown in tv_card_no, which getDataFromServer fills from the
        // reply.
        val clipData = ClipData.newPlainText("Label", tv_card_no.text.toString())
        clipboard.primaryClip = clipData
            toast("复制成功")
        }

        iv_add.onClick {
            // Requests a single image and keeps only the first result, which is shown on iv_add
            // and recorded in path.
            pictureMoreSelector(
                1,0,0,false,pictureResult={
                    loadImageNoUrl(iv_add, it[0])
                    path=it[0]
                }
            )
        }
        btn_login.onClick {
            // Uploads whatever path holds at click time, even if no image has been picked yet.
            uploadingImg(path)
        }
    }
    private fun uploadingImg(path: String) {
        val params = HttpParams()
        params.put("file", File(path))

        OkGo.post<BaseResponse<MeBean>>("https://server.example/api//my/upload")
             .tag(this)
             .params(params)
             .execute(object : JsonCallback<BaseResponse<MeBean>>(this, true) {

                 override fun onSuccess(success: BaseResponse<MeBean>?) {
                     success?.let {
                         // save() runs only when the upload reply has data; a reply without data
                         // ends here with no second request.
                         it.data?.let {
                            headImg= it.url
                            save()
                         }
                     }
                 }

                 override fun onError(response: Response<BaseResponse<MeBean>>?) {
                     super.onError(response)
                     toast("上传失败")
                 }
             })
    }

    fun save() {
        val params = HttpParams()
        params.put("method", "367ce0394513741b88e6234f38478d7ebdd91fdbecd6c9d0")
        params.put("pic_voucher", headImg)
        params.put("order_id", order_id)
        OkGo.post<BaseResponse<Void>>("https://server.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this, true) {
                override fun onSuccess(success: BaseResponse<Void>?) {
                    success?.let {
                         // Closing the screen and posting the refresh event both depend on msg
                         // being non-null; a reply without msg leaves the screen open.
                         it.msg?.let {
                          toast(it)
                             finish()
                             val msgEvent = MessageEvent()
                             msgEvent.mesage = "订单刷新"
                             // Posted on the default bus so any subscriber to MessageEvent
                             // receives this text.
                             EventBus.getDefault().post(msgEvent)
                             finish()
                         }
                    }
                }
            })
    }

    override fun initData() {

    }

    fun getDataFromServer(){
        val params = HttpParams()
        params.put("method", "367ce0394513741bab9ac9f468aca46eb4f0fe92f243ef05")
        params.put("order_id", order_id)

        OkGo.post<BaseResponse<MeBean>>("https://server.example/")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<MeBean>>(this, true) {
                override fun onSuccess(success: BaseResponse<MeBean>?) {
                    success?.let {
                        // The payee fields are filled only when the reply has data; otherwise the
                        // layout's own values stay.
                        it.data?.let {
                            tv_payee.text=it.payee
                            tv_bank_name.text=it.bank_name
                            tv_card_no.text=it.bank_account
                            loadImage(iv_code_weChat,it.code_weChat)
                            loadImage(iv_code_aliPay,it.code_aliPay)

                        }
                    }
                }
            })
    }

    override fun start() {
        getDataFromServer()
    }
}
