/*
 * Builds and shows pop-up dialogs over one Activity: a confirm/cancel prompt, a "more" bottom
 * sheet, an update prompt that cannot be cancelled, and a payment-method bottom sheet that can
 * open a bank-card picker. Each show method inflates its own layout and wires click handlers that
 * dismiss the dialog. Some handlers then report back through a DialogCallBack or a lambda, and
 * then the dialog is shown. The card picker and the network request share the lazily created
 * adapter, and the server reply fills it while the sheet may already be visible. The payment sheet
 * keeps its card label in tv_select so the picker's result can be written back into it.
 */
package com.galtator.dytqds.widget

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.tbruyelle.rxpermissions2.RxPermissions
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.SelectBandCardAdapter
import com.galtator.dytqds.bean.BankCardBean
import com.galtator.dytqds.bean.UpdataBean
import com.galtator.dytqds.bean.UserModel
import com.galtator.dytqds.ui.activity.AddBankCardActivity
import com.galtator.dytqds.utils.DYCallback
import com.galtator.dytqds.utils.DialogCallBack
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class MyDialog(internal var context: Activity) {
    /**
     * Created on first use and then kept for the life of this object, so every card picker opened
     * from the same MyDialog reuses it. Until a new server reply replaces the data, the picker
     * shows the data from the last reply.
     */
    val adapter: SelectBandCardAdapter by lazy { SelectBandCardAdapter(R.layout.item_select_card) }



    private var mOnItemClickListener: OnItemClickListener? = null
    /**
     * Card label of the most recently opened payment sheet; its text also serves as the test the
     * bank-card row uses to decide whether any card exists.
     */
    var tv_select: TextView?=null

    /**
     * 点击事件接口
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private fun getPersimmions(userId: String, type: Int) {
        // The cast throws ClassCastException unless context is a FragmentActivity; storage and
        // camera are requested together and reported as one combined result.
        RxPermissions((context as FragmentActivity)).requestEachCombined(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
            .subscribe { permission ->
                if (!permission.granted) {
                    permission.shouldShowRequestPermissionRationale
                }
            }
    }

    fun getDialogDate(
        callBack: DialogCallBack,
        title: String,
        message: String,
        right: String
    ) {
        // The title, message and confirm label come from the parameters; the cancel label comes
        // from the layout.
        val view = LayoutInflater.from(context).inflate(R.layout.my_dialog, null)
        val tv_yes = view.findViewById(R.id.tv_yes) as TextView
        val tv_no = view.findViewById(R.id.tv_no) as TextView
        val tv_title = view.findViewById(R.id.tv_title) as TextView
        val tv_message = view.findViewById(R.id.tv_message) as TextView
        tv_title.setText(title)
        tv_message.setText(message)
        tv_yes.setText(right)

        val dialog = AlertDialog.Builder(context).create()
        val window = dialog.window
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default AlertDialog frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setView(view)
        // Each button dismisses first and then calls back, so the callback runs while the dialog
        // is already closing.
        tv_yes.onClick {
            dialog.dismiss()
            callBack.onConfirm()
        }
        tv_no.onClick {
            dialog.dismiss()
            callBack.onCanCle()
        }
        dialog?.show()
    }

    fun moreDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_more, null)
        val tv_cancle = view.findViewById(R.id.tv_cancle) as TextView
        val tv_detail = view.findViewById(R.id.tv_detail) as TextView
        val tv_cancle_order = view.findViewById(R.id.tv_cancle_order) as TextView
        val dialog = BottomSheetDialog(context, R.style.dialogNoBg)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // All three entries only dismiss the sheet; nothing is reported to the caller.
        tv_detail.onClick {
            dialog.dismiss()
        }

        tv_cancle_order.onClick {
            dialog.dismiss()
        }

        tv_cancle.onClick {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showUpdata(
        checkSoftModel: UpdataBean,
        callBack: DialogCallBack
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_undata, null)
        val dialog = Dialog(context, R.style.dialogNoBg)
        val iv_cancel = view.findViewById(R.id.iv_cancel) as ImageView
        val btn_ok = view.findViewById(R.id.btn_ok) as Button
        val tv_1 = view.findViewById(R.id.tv_1) as TextView
        val et_count = view.findViewById(R.id.et_count) as TextView
        val btn_no = view.findViewById(R.id.btn_no) as Button
        dialog.setContentView(view)
        // Back press and outside touches are ignored, so the user must choose a button; with
        // iv_cancel hidden below, only btn_no and btn_ok remain.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        tv_1.text = checkSoftModel.buildVersion
        et_count.text = checkSoftModel.buildUpdateDescription
        iv_cancel.visibility = View.GONE
        iv_cancel.onClick {
            dialog.dismiss()
        }
        // Closes silently: onCanCle is not called, only btn_ok reaches the callback.
        btn_no.onClick {
            dialog.dismiss()
        }
        btn_ok.onClick {
            dialog.dismiss()
            callBack.onConfirm()
        }
        dialog?.show()
    }

    /**
     * 设置点击事件
     *
     * @param mOnItemClickListener
     */
    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        // Only one listener is held; a second call replaces the first.
        this.mOnItemClickListener = mOnItemClickListener
    }

    // 底部出现支付方式弹框
    fun showSelectPayDialog(lists: List<BankCardBean>, value: (String) -> Unit){
        // When btn_login is tapped, the chosen pay type goes to value as a string code: ll_Wechat
        // gives "1", ll_alipay "2", ll_ye "0" and ll_yhk "3". If no row was tapped, value receives
        // "".
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_pay, null)
        val iv_close = view.findViewById(R.id.iv_close) as ImageView
        val btn_login = view.findViewById(R.id.btn_login) as Button
        tv_select = view.findViewById(R.id.tv_select) as TextView
        val ll_yhk = view.findViewById(R.id.ll_yhk) as LinearLayout
        val ll_ye = view.findViewById(R.id.ll_ye) as LinearLayout
        val ll_alipay = view.findViewById(R.id.ll_alipay) as LinearLayout
        val ll_Wechat = view.findViewById(R.id.ll_Wechat) as LinearLayout
        val cb_Wechat = view.findViewById(R.id.cb_Wechat) as CheckBox
        val cb_alipay = view.findViewById(R.id.cb_alipay) as CheckBox
        val cb_yhk = view.findViewById(R.id.cb_yhk) as CheckBox
        val cb_ye = view.findViewById(R.id.cb_ye) as CheckBox
        // With an empty list the label shows the placeholder text, and ll_yhk then only shows a
        // toast; otherwise the first card's bank_account is shown.
        if (lists.isEmpty()){
            tv_select?.text = "暂无银行卡"
        }else{
            tv_select?.text = lists[0].bank_account
        }
        // Captured by the row handlers, so each tap overwrites it and the last row tapped decides
        // what btn_login reports.
        var payType  = ""

        val dialog = BottomSheetDialog(context, R.style.dialogNoBg)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // 重选支付方式
        ll_Wechat.onClick {
            // Each row checks its own box and clears the other three, so after any row tap exactly
            // one box is checked.
            cb_Wechat.isChecked = true
            cb_alipay.isChecked = false
            cb_yhk.isChecked = false
            cb_ye.isChecked = false
            payType = "1"
        }

        ll_alipay.onClick {
            cb_alipay.isChecked = true
            cb_Wechat.isChecked = false
            cb_yhk.isChecked = false
            cb_ye.isChecked = false
            payType = "2"
        }

        ll_ye.onClick {
            cb_ye.isChecked = true
            cb_Wechat.isChecked = false
            cb_alipay.isChecked = false
            cb_yhk.isChecked = false
            payType = "0"
        }

        ll_yhk.onClick {
            // Compares the shown text with the placeholder; after a card is picked the label holds
            // its bank_name, so this check passes and the row can be selected.
            if (tv_select?.text =="暂无银行卡"){
                var toast = Toast.makeText(context, "你还没有银行卡", Toast.LENGTH_SHORT)
                toast.show()
                return@onClick
            }else{
                cb_Wechat.isChecked = false
                cb_alipay.isChecked = false
                cb_ye.isChecked = false
                cb_yhk.isChecked = true
                payType = "3"
            }
        }

        tv_select?.onClick {
            // Opens the card picker over this sheet; the picked card's bank_name replaces the
            // label, which at first showed bank_account.
            showSelectCardDialog {
                tv_select?.text = it
            }
        }

        iv_close.onClick {
            dialog.dismiss()
        }
        btn_login.onClick {
            // The pay type is reported before the sheet closes.
            value(payType)
            dialog.dismiss()
        }
        dialog.show()
    }



    // 选择银行卡
    fun showSelectCardDialog(value: (String) -> Unit){
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_select_card, null)
        val iv_close = view.findViewById(R.id.iv_close) as ImageView
        val btn_login = view.findViewById(R.id.btn_login) as Button
        val rv = view.findViewById(R.id.rv) as RecyclerView
        rv.layoutManager = LinearLayoutManager(context)
        // Uses the shared adapter, so the list can show old or empty data until the request
        // started below returns.
        rv.adapter = adapter

        val dialog = BottomSheetDialog(context, R.style.dialogNoBg)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // The listener is replaced each time the picker opens, so a tap always dismisses the
        // newest sheet; the item is cast to BankCardBean and only its bank_name is passed on.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val bean = adapter.data[position] as BankCardBean
            val bank_name = bean.bank_name
            value(bank_name)
            dialog.dismiss()
        }

        iv_close.onClick {
            dialog.dismiss()
        }

        btn_login.onClick {
            // Opens AddBankCardActivity and leaves the picker open; this sheet does not reload the
            // list itself.
            context.startActivity<AddBankCardActivity>()
        }
        getDataFromserVer()
        dialog.show()
        
    }

    // 从服务器获取银行卡信息
    fun getDataFromserVer() {
        val params = HttpParams()
        params.put(
            "method",
            "686a32c109c29a3ef063995698020cba"
        )
        // Tagging with context lets OkGo cancel this request by that tag.
        OkGo.post<String>("https://server.example/")
            .tag(context)
            .params(params)
            .execute(object :
                DYCallback<String>(context) {
                override fun onSuccess(response: Response<String>) {
                    val userModel = Gson().fromJson(response.body(), UserModel::class.java)
                    // Only a reply whose msg equals the success text replaces the adapter data;
                    // any other msg leaves the current list as it is.
                    if (userModel.msg.equals("成功")) {
                        val list = userModel.list
                        adapter.setNewData(list)
                    }
                }
            })

    }

    fun OnItemClickListener() {}


}
