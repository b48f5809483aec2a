/*
 * Screen that collects a region, nickname, password and optional avatar, then saves them as the
 * user's profile. On start, initData parses a bundled area file into three parallel nested lists
 * that feed a three-level picker, and the chosen names joined with "-" become the area text.
 * Picking an avatar shows it and uploads it right away, storing the returned url in headImg for
 * save to send with the form fields. A successful save marks the account as logged in and opens
 * the main screen.
 */
package com.galtator.dytqds.ui.activity

import android.graphics.Color

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.BarUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.AreaListBean
import com.galtator.dytqds.bean.MeBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.AccountUtils
import com.galtator.dytqds.utils.GetJsonDataUtil
import com.galtator.dytqds.utils.httpUtils
import com.galtator.dytqds.utils.loadImageNoUrl
import com.galtator.dytqds.widget.pictureMoreSelector

import kotlinx.android.synthetic.main.activity_complete_user_info2.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class CompleteUserInfoActivity : BaseActivity() {
    /**
     * Top-level names. Index i here lines up with index i in options2Items and options3Items, so
     * one set of picker positions can index all three lists.
     */
    val options1Items = ArrayList<String>()
    val options2Items = ArrayList<MutableList<String>>()
    val options3Items = ArrayList<MutableList<MutableList<String>>>()
    override fun start() {
    }

    override fun layoutId(): Int = R.layout.activity_complete_user_info2

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        iv_left.onClick { finish() }
        tv_title.text = "完善信息"
        tv_address.onClick {
            hideKeyboard(this@CompleteUserInfoActivity)
            val pvOptions = OptionsPickerBuilder(this@CompleteUserInfoActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                try {
                    // The three picked positions index the parallel lists, e.g. picks 1,0,2 give
                    // options1Items[1]-options2Items[1][0]-options3Items[1][0][2]. Any lookup
                    // failure is swallowed, leaving the previous text.
                    tv_address.text = options1Items[options1] + "-" + options2Items[options1][option2] + "-" + options3Items[options1][option2][options3]
                } catch (e: Exception) {
                }
            }).setSubmitColor(Color.parseColor("#00AFFF"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                    .setTitleColor(Color.parseColor("#000000"))//标题文字颜色
                    .setTitleSize(15)//标题文字大小
                    .setSubCalSize(14)
                    .setSelectOptions(0, 0)//默认选中项
                    .build<Any>()
            // The lists are read each time the picker opens, and getAssetsAddress fills them from
            // initData.
            pvOptions?.setPicker(options1Items as List<String>?, options2Items as List<MutableList<String>>?, options3Items as List<MutableList<MutableList<String>>>?)
            pvOptions?.show()
        }

        iv_head.onClick {
            hideKeyboard(this@CompleteUserInfoActivity)
            // Only the first selected path is used, both for the preview and for the upload.
            this@CompleteUserInfoActivity.pictureMoreSelector(0, 0, 0, false, true, pictureResult = {
                loadImageNoUrl(iv_head, it[0])
                uploadingImg(it[0])
            })
        }

        // Checks run in the order area, nickname, password. The first empty field shows its toast
        // and stops, so save runs only when all three have text. The avatar is not required.
        btn_login.onClick {
            val address = tv_address.text.toString()
            if (address.isEmpty()) {
                toast("请选择地区")
                return@onClick
            }

            val name = et_name.text.toString()
            if (name.isEmpty()) {
                toast("请输入昵称")
                return@onClick
            }

            val password = et_password.text.toString()
            if (password.isEmpty()) {
                toast("请输入密码")
                return@onClick
            }

            save()

        }
    }

    override fun initData() {
        getAssetsAddress()
    }


    /**
     * Url returned by uploadingImg. It stays empty if no upload has finished, and save then sends
     * an empty headImage.
     */
    var headImg = ""
    fun save() {
        var params = HashMap<String, Any>()
        params.put("nickName", et_name.text.toString())
        params.put("password", et_password.text.toString())
        params.put("area", tv_address.text.toString())
        params.put("headImage", headImg)
        OkGo.post<BaseResponse<Void>>("https://app.example/api/my/updateOneUserInfo")
                .tag(this)
                .upRequestBody(httpUtils(params))
                .execute(object : JsonCallback<BaseResponse<Void>>(this, true) {

                    // The login flag is set before opening MainActivity, and this screen is not
                    // finished here.
                    override fun onSuccess(backBean: BaseResponse<Void>?) {
                        AccountUtils.setLogin(true)
                        startActivity<MainActivity>()
                    }
                })
    }

    /**
     * Sends the image as the multipart field "file". Only a response with non-null data updates
     * headImg.
     */
    internal fun uploadingImg(path: String) {
        val params = HttpParams()
        params.put("file", java.io.File(path))
        OkGo.post<BaseResponse<MeBean>>("https://app.example/api//my/upload")
                .tag(this)
                .params(params)
                .execute(object : JsonCallback<BaseResponse<MeBean>>(this, true) {
                    override fun onSuccess(response: BaseResponse<MeBean>?) {
                        response?.data?.let {
                            headImg = it.url
                        }
                    }
                })
    }

    /**
     * Builds the picker lists from the bundled area file. If parsing yields null, all lists stay
     * empty.
     */
    fun getAssetsAddress() {
        val jsonStr = GetJsonDataUtil().getJson(this@CompleteUserInfoActivity, "areas.txt")
        var data = Gson().fromJson(jsonStr, AreaListBean::class.java)
        data?.let {
            var rowCount = data.rows.size
            for (i in 0 until rowCount) {
                var options2Item = ArrayList<String>()
                var options33Item = ArrayList<MutableList<String>>()
                var childCount = data.rows.get(i).childrens.size
                for (j in 0 until childCount) {
                    options2Item.add(data.rows.get(i).childrens.get(j).value)
                    var options3Item = ArrayList<String>()
                    // let returns Unit here, so the elvis below runs only when the child list is
                    // null. A city with no child list gets one "" entry, e.g. cities [a: x,y], [b:
                    // null] give [[x,y],[""]]. A non-null but empty list gives an empty third
                    // level.
                    data.rows.get(i).childrens.get(j).childrens?.let { it ->
                        for (k in it) {
                            options3Item.add(k.value)
                        }
                    } ?: options3Item.add("")
                    options33Item.add(options3Item)
                }
                // The name and both inner lists are appended together, which keeps the three
                // lists' indices aligned.
                options1Items.add(data.rows.get(i).value)
                options2Items.add(options2Item)
                options3Items.add(options33Item)
            }
        }

    }
}
