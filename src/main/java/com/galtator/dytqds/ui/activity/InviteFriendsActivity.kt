/*
 * Loads the user's invitation code and QR image from the server and shows them, and lets the user
 * copy the code, open the invite list, or save a screenshot of the screen. start() triggers the
 * network fetch, and its callback fills tv_yqm and iv_qrcode. The copy and screenshot actions read
 * whatever those views hold when tapped. Saving is gated by a runtime request for image-read
 * permission, with an explanatory overlay shown while the request is pending.
 */
package com.galtator.dytqds.ui.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.view.ViewGroup
import android.widget.Toast

import com.blankj.utilcode.util.BarUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MyBallPalyBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.ScreenshotUtil
import com.galtator.dytqds.utils.lacksPermission
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.widget.addPermissionDescription
import com.galtator.dytqds.widget.removePermissionDescription
import com.galtator.dytqds.widget.showMyDialog

import kotlinx.android.synthetic.main.activity_invite_friends.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InviteFriendsActivity :BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_invite_friends

    override fun initView() {
        // Adds a top margin equal to the status bar height so the title bar sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        iv_left.onClick { finish()   }
        tv_fz.onClick {
            val clipboard: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the code shown at tap time; before the fetch succeeds this is the layout's
            // initial text.
            val clipData = ClipData.newPlainText("Label", tv_yqm.text.toString())
            clipboard.setPrimaryClip(clipData)
            Toast.makeText(this@InviteFriendsActivity,"复制成功",Toast.LENGTH_SHORT).show()
        }
        tv_yaoqingjilu.onClick {
            startActivity<InviteListActivity>()
        }
        tv_yaoqing.onClick {
            val ss = arrayOf(
                    Manifest.permission
                            .READ_MEDIA_IMAGES
            )

            // The description overlay is added only when the permission is still missing, so users
            // who already granted it see no overlay.
            if (lacksPermission(this@InviteFriendsActivity,Manifest.permission.READ_MEDIA_IMAGES)) {
                addPermissionDescription(true, window.decorView as ViewGroup, ss)
            }
            XXPermissions.with(this@InviteFriendsActivity)
                    .permission(ss)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                            // Removes the overlay added above once the request returns granted.
                            removePermissionDescription(window.decorView as ViewGroup)
                            // The screenshot is saved only when every requested permission was
                            // granted; with the single permission in ss, that means whenever the
                            // grant succeeds.
                            if (all) {
                                ScreenshotUtil.saveScreenshotFromActivity(this@InviteFriendsActivity)
                                Toast.makeText(this@InviteFriendsActivity,"保存成功",Toast.LENGTH_SHORT).show()
                            }
                        }

                        // 拒绝权限请求结果，如果 never 为 true 代表点勾选了不再询问并且拒绝了权限
                        override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                            if (never) {
                                this@InviteFriendsActivity.showMyDialog(
                                        message = "需要在应用的权限设置界面允许、权限才可以使用此功能",
                                        value = {
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(this@InviteFriendsActivity, permissions)
                                        })
                            } else {
                                // A plain denial without "don't ask again" only shows a toast, so
                                // the next tap requests the permission again.
                                Toast.makeText(this@InviteFriendsActivity,"获取储存权限失败",Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
        }
    }

    override fun initData() {

    }

    override fun start() {
        getDataFromService()
    }


    fun getDataFromService() {
        // The request is tagged with this activity so that OkGo can cancel it by that tag.
        OkGo.post<BaseResponse<MyBallPalyBean>>("https://api.example/api/join/getMyPromotion")
            .tag(this)
            .execute(object : JsonCallback<BaseResponse<MyBallPalyBean>>(this,true){
                override fun onSuccess(t: BaseResponse<MyBallPalyBean>?) {
                    // A null response or null data leaves the code and QR views unchanged.
                    t?.data?.let {
                        tv_yqm.text = it.invitationCode
                        // A null QR address is passed on as an empty string rather than skipping
                        // the load.
                        iv_qrcode.loadImage(it.erweima?:"")
                    }
                }
            })
    }
}
