/*
 * Lets the user set payment QR code images for two channels. start loads the saved image URLs into
 * wxUrl and zfbUrl and shows them. Picking an image shows the local file at once and uploads it,
 * with type 1 for iv_wx and 2 for iv_zfb. The returned URL replaces the matching field. The submit
 * button sends both URLs only when neither is empty, so each image must be loaded or uploaded
 * first.
 */
package com.galtator.dytqds.ui.activity

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.utils.loadImageNoUrl
import com.galtator.dytqds.widget.pictureMoreSelector
import kotlinx.android.synthetic.main.activity_money_qrcode.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.toast
import java.io.File

class MoneyQRcodeActivity : BaseActivity() {

    /**
     * Remote URLs of the two codes, filled by getDataFromService or by uploads; both must be
     * non-empty before save runs.
     */
    var zfbUrl = ""
    var wxUrl = ""
    override fun layoutId(): Int = R.layout.activity_money_qrcode

    override fun initView() {
        tv_title.text = "提现收款码设置"
        iv_left.onClick { finish() }
        iv_wx.onClick {
            pictureMoreSelector {
                // Only the first selected path is used, and the preview comes from the local file
                // before the upload returns.
                iv_wx.loadImageNoUrl(it[0])
                uploadingImg(it[0], 1)
            }
        }
        iv_zfb.onClick {
            pictureMoreSelector {
                iv_zfb.loadImageNoUrl(it[0])
                uploadingImg(it[0], 2)
            }
        }
        btn_login.onClick {
            if (wxUrl.isEmpty()||zfbUrl.isEmpty()) {
                toast("请上传收款码")
                return@onClick
            }
            save()
        }
    }

    private fun uploadingImg(path: String, type: Int) {
        val params = HttpParams()
        params.put("file", File(path))
        OkGo.post<BaseResponse<MeBean>>("https://api.example/api//my/upload")
            .tag(this)
            .params(params)
            .execute(object : JsonCallback<BaseResponse<MeBean>>(this@MoneyQRcodeActivity, true) {
                override fun onSuccess(response: BaseResponse<MeBean>?) {
                    response?.data?.let {
                        // Any type other than 1 stores into zfbUrl.
                        if (type == 1) wxUrl = it.url
                        else zfbUrl = it.url
                    }
                }

                override fun onError(response: Response<BaseResponse<MeBean>>?) {
                    super.onError(response)
                    // After the base error handling, the progress dialog is dismissed explicitly.
                    progressDialog?.dismiss()
                }
            })
    }

    override fun start() {
        getDataFromService()
    }

    override fun initData() {
    }

    fun save() {
        OkGo.post<BaseResponse<Void>>("https://api.example/api/user/setPayImg")
            .tag(this)
            .params("wx_img", wxUrl)
            .params("ali_img", zfbUrl)
            .execute(object : JsonCallback<BaseResponse<Void>>(this@MoneyQRcodeActivity, true) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    // Success only shows the server's message and changes no local state.
                    response?.msg?.let { toast(it) }
                }
            })

    }


    fun getDataFromService() {
        OkGo.post<BaseResponse<MeBean>>("https://api.example/api/user/payImg")
            .tag(this)
            .execute(object : JsonCallback<BaseResponse<MeBean>>(this@MoneyQRcodeActivity, true) {
                override fun onSuccess(response: BaseResponse<MeBean>?) {
                    response?.data?.let {
                        // Loaded URLs count as already uploaded, so save can run without picking
                        // new images.
                        wxUrl = it.wx_img
                        zfbUrl = it.ali_img
                        iv_wx.loadImage(wxUrl)
                        iv_zfb.loadImage(zfbUrl)
                    }
                }

            })
    }
}
