/*
 * Builds and shows the app's pop-up dialogs, each inflating its own layout, wiring the buttons and
 * reporting the user's choice through a callback lambda. Confirm buttons dismiss the dialog and
 * pass a value: an empty string, trimmed text, a payment-way key, or a numeric or string code.
 * Cancel, close and back-or-outside dismissals only dismiss and never call the callback. Nothing
 * is kept between calls; each call builds a new dialog, and listeners share only local variables
 * captured by their lambdas.
 */
package com.galtator.dytqds.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.entity.LocalMedia
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.ClassifyBean
import com.galtator.dytqds.databinding.DialogItemDiaodianDetails2Binding
import com.galtator.dytqds.databinding.DialogItemDiaodianDetailsBinding
import com.galtator.dytqds.utils.loadImage
import com.galtator.dytqds.utils.onClickCheckLogin

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.sdk27.coroutines.onClick

// 我的dialog
fun FragmentActivity.showMyDialog(
    title: String = "提醒",
    message: String,
    right: String = "确定",
    value: (String) -> Unit
) {

    // Inflated with a null parent, so the layout's root parameters are dropped and the dialog
    // sizes the view.
    val view = LayoutInflater.from(this).inflate(R.layout.my_dialog, null)

    val tv_yes: TextView = view.findViewById(R.id.tv_yes)
    val tv_no: TextView = view.findViewById(R.id.tv_no)
    val tv_title: TextView = view.findViewById(R.id.tv_title)
    val tv_message: TextView = view.findViewById(R.id.tv_message)
    tv_title.text = title
    tv_message.text = message
    tv_yes.text = right

    val dialog = AlertDialog.Builder(this).create()
    // The transparent window background lets the layout's own background show instead of the
    // default frame.
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setView(view)
    // Only this button calls the callback, always with an empty string; tv_no dismisses without
    // calling it.
    tv_yes.onClick {
        dialog.dismiss()
        value("")
    }
    tv_no.onClick {
        dialog?.dismiss()

    }
    dialog.show()
}

// 我的dialog
fun Fragment.showMyDialog(
    title: String = "提醒",
    message: String,
    right: String = "确定",
    value: (String) -> Unit
) {

    // requireContext() throws if the fragment is not attached, so call this only while it is
    // attached.
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.my_dialog, null)

    val tv_yes: TextView = view.findViewById(R.id.tv_yes)
    val tv_no: TextView = view.findViewById(R.id.tv_no)
    val tv_title: TextView = view.findViewById(R.id.tv_title)
    val tv_message: TextView = view.findViewById(R.id.tv_message)
    tv_title.text = title
    tv_message.text = message
    tv_yes.text = right

    val dialog = AlertDialog.Builder(requireContext()).create()
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setView(view)
    tv_yes.onClick {
        dialog.dismiss()
        value("")
    }
    tv_no.onClick {
        dialog?.dismiss()

    }
    dialog.show()


}


//修改set弹窗
fun AppCompatActivity.showEditCount(value: (s: String) -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_item_edit_count, null)
    val dialog = Dialog(this, R.style.dialogNoBg)
    val btn_ok: Button = view.findViewById(R.id.btn_ok)
    val btn_cancel: Button = view.findViewById(R.id.btn_cancel)
    val et_count: EditText = view.findViewById(R.id.et_count)
    dialog.setContentView(view)
    btn_cancel.onClick { dialog.dismiss() }
    // Input is trimmed, so whitespace-only text counts as empty: a toast is shown and the dialog
    // stays open.
    btn_ok.onClick {
        val count = et_count.text.toString().trim()
        if (count.isEmpty()) {
            Toast.makeText(this@showEditCount, "请输入二级密码", Toast.LENGTH_SHORT).show()
            return@onClick
        }
        // The dialog is dismissed before the callback runs, so the callback gets the trimmed text
        // after the dialog is gone.
        dialog.dismiss()
        value(count)
    }
    dialog.show()

}


//备注set弹窗
fun AppCompatActivity.showBeizhu(value: (s: String) -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_item_beizhu, null)
    val dialog = Dialog(this, R.style.dialogNoBg)
    val btn_ok: Button = view.findViewById(R.id.btn_ok)
    val btn_cancel: Button = view.findViewById(R.id.btn_cancel)
    val et_count: EditText = view.findViewById(R.id.et_count)
    dialog.setContentView(view)
    btn_cancel.onClick { dialog.dismiss() }
    // Same rule as showEditCount: blank input shows a toast and keeps the dialog open; otherwise
    // the trimmed text is passed.
    btn_ok.onClick {
        val count = et_count.text.toString().trim()
        if (count.isEmpty()) {
            Toast.makeText(this@showBeizhu, "请输入备注", Toast.LENGTH_SHORT).show()
            return@onClick
        }
        dialog.dismiss()
        value(count)
    }
    dialog.show()

}

//注销弹出窗
fun AppCompatActivity.showOutlogin(value: () -> Unit) {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_item_outlogin, null)
    val iv_close: ImageView = view.findViewById(R.id.iv_close)
    val btn_ok: Button = view.findViewById(R.id.btn_ok)
    val btn_cancel: Button = view.findViewById(R.id.btn_cancel)
    val dialog = Dialog(this, R.style.dialogNoBg)
    dialog.setContentView(view)
    // Back and outside taps dismiss like iv_close and btn_cancel, with no callback; only btn_ok
    // calls value.
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    iv_close.onClick { dialog.dismiss() }

    btn_cancel.onClick { dialog.dismiss() }

    btn_ok.onClick {
        dialog.dismiss()
        value()
    }
    dialog.show()

}

//支付提示弹窗
fun showYuYueKaiTai(
    context: Context,
    price: String,
    title: String,
    value: (s: String) -> Unit
) {
    // Local state captured by the row listeners below; it stays "weixin" unless a row is tapped,
    // whatever the checkboxes first show.
    var payWay = "weixin"

    val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_zhifutaifei, null)
    val iv_close: ImageView = view.findViewById(R.id.iv_close)
    val ll_wechat: LinearLayout = view.findViewById(R.id.ll_wechat)
    val ll_alipay: LinearLayout = view.findViewById(R.id.ll_alipay)
    val ll_yuer: LinearLayout = view.findViewById(R.id.ll_yuer)
    val cb_alipay: CheckBox = view.findViewById(R.id.cb_alipay)
    val cb_wechat: CheckBox = view.findViewById(R.id.cb_wechat)
    val cb_yuer: CheckBox = view.findViewById(R.id.cb_yuer)
    val btn_ok: Button = view.findViewById(R.id.btn_ok)
    val tv_price: TextView = view.findViewById(R.id.tv_price)
    val tv_title: TextView = view.findViewById(R.id.tv_title)
    tv_price.text = price
    tv_title.text = title

    // Each row sets its own checkbox, clears the other two and records its key, so one way stays
    // selected. For example, tapping ll_alipay then btn_ok calls value("alipay").
    ll_wechat.setOnClickListener {
        cb_wechat.isChecked = true
        cb_alipay.isChecked = false
        cb_yuer.isChecked = false
        payWay = "weixin"
    }
    ll_alipay.setOnClickListener {
        cb_wechat.isChecked = false
        cb_alipay.isChecked = true
        cb_yuer.isChecked = false
        payWay = "alipay"
    }
    ll_yuer.setOnClickListener {
        cb_wechat.isChecked = false
        cb_alipay.isChecked = false
        cb_yuer.isChecked = true
        payWay = "yue"
    }

    val dialog = Dialog(context, R.style.dialogNoBg)
    dialog.setContentView(view)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    iv_close.onClick { dialog.dismiss() }
    btn_ok.onClick {
        // The callback runs before dismiss and reads payWay at tap time, not at the time the
        // dialog was built.
        value(payWay)
        dialog.dismiss()

    }
    dialog.show()

}

//编辑位置名称弹窗
fun AppCompatActivity.showDialogDiaoDianName(value: (s: String) -> Unit) {
    // Reuses the remark layout and replaces its label and hint, so it must share the ids tv_1,
    // et_count, btn_ok and btn_cancel.
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_item_beizhu, null)
    val dialog = Dialog(this, R.style.dialogNoBg)
    val btn_ok: Button = view.findViewById(R.id.btn_ok)
    val btn_cancel: Button = view.findViewById(R.id.btn_cancel)
    val et_count: EditText = view.findViewById(R.id.et_count)
    val tv1: TextView = view.findViewById(R.id.tv_1)
    dialog.setContentView(view)
    tv1.text = "请输入位置名称"
    et_count.hint = "请输入位置名称"
    btn_cancel.onClick { dialog.dismiss() }
    btn_ok.onClick {
        val count = et_count.text.toString().trim()
        if (count.isEmpty()) {
            Toast.makeText(this@showDialogDiaoDianName, "请输入位置名称", Toast.LENGTH_SHORT).show()
            return@onClick
        }
        dialog.dismiss()
        value(count)
    }
    dialog.show()

}

//查看弹窗
fun showChaKan(
    context: Context,
    title: String,
    msg: String = "",
    value: (s: String) -> Unit
) {

    val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_chakan, null)
    val iv_close: ImageView = view.findViewById(R.id.iv_close)
    val tv_title: TextView = view.findViewById(R.id.tv_title)
    val tv_msg: TextView = view.findViewById(R.id.tv_msg)
    val ll_2: LinearLayout = view.findViewById(R.id.ll_2)
    val ll_1: LinearLayout = view.findViewById(R.id.ll_1)
    tv_title.text = title
    tv_msg.text = msg
    val dialog = Dialog(context, R.style.dialogNoBg)
    dialog.setContentView(view)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    iv_close.onClick { dialog.dismiss() }

    // ll_1 reports "1" and ll_2 reports "0"; both call the callback before dismissing, while
    // iv_close only dismisses.
    ll_1.onClick { value("1"); dialog.dismiss() }
    ll_2.onClick { value("0"); dialog.dismiss() }

    dialog.show()

}

//钓点详情弹窗
fun showDiaoDianDetails(context: Context, bean: ClassifyBean, value: (s: String) -> Unit) {

    val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_diaodian_details, null)
    val binding = DialogItemDiaodianDetailsBinding.bind(view)
    // An ObjectRef holder gives the click lambdas below, including those of the second sheet, one
    // shared mutable reference to this sheet.
    val dialog = Ref.ObjectRef<BottomSheetDialog>()
    dialog.element = BottomSheetDialog(context, R.style.dialogNoBg)
    dialog.element?.setContentView(view)
    dialog.element?.setCancelable(true)
    dialog.element?.setCanceledOnTouchOutside(true)

    binding.iv1.loadImage(bean.pic)
    // Wraps the single image URL in a one-item LocalMedia list, marked compressed with the URL as
    // compressPath, and opens the gallery at index 0.
    binding.iv1.onClick {
        val list = ArrayList<LocalMedia>()
        val media =  LocalMedia()
        media.compressPath = bean.pic
        media.isCompressed = true
        list.add(media)
        lookImageMoreGallery(context, list, 0)
    }
    binding.tvName.text = bean.name
    // state 1 gives the first text in green; any other value, including 0, gives the second text
    // in grey.
    binding.tvZhuangtai.text = if (bean.state == 1) "可以钓鱼" else "不可以钓鱼"
    if (bean.state == 1){
        binding.tvZhuangtai.setTextColor(Color.parseColor("#0FD13A"))
    }else{
        binding.tvZhuangtai.setTextColor(Color.parseColor("#474f5b"))
    }
    binding.tvFeiyong.text = bean.money_desc
    // Joins the list with "、" between items: ["a","b","c"] becomes "a、b、c", and an empty list
    // gives an empty string.
    val s1 = StringBuffer()
    bean.fish_desc.forEach {
        if (s1.isNotEmpty()) { s1.append("、") }
        s1.append(it)
    }
    binding.tvYuzhong.text = s1.toString()
    val s2 = StringBuffer()
    bean.normal_desc.forEach {
        if (s2.isNotEmpty()) { s2.append("、") }
        s2.append(it)
    }
    binding.tvJiancha.text = s2.toString()
    val s3 = StringBuffer()
    bean.mysterious_desc.forEach {
        if (s3.isNotEmpty()) { s3.append("、") }
        s3.append(it)
    }
    // The StringBuffer is set directly as a CharSequence; the text comes out the same as the
    // joined strings above.
    binding.tvShiwen.text= s3
    binding.tvGengxinshijian.text = bean.time

    binding.ivClose.onClick { dialog.element?.dismiss() }
    // Each tap builds a new second bottom sheet; its view and binding shadow the outer names
    // inside this block.
    binding.tvBc.onClick {
        val dialog2 = Ref.ObjectRef<BottomSheetDialog>()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item_diaodian_details2, null)
        val binding = DialogItemDiaodianDetails2Binding.bind(view)
        // This option needs the login check, reports "1" and closes both sheets; tvWx reports "2"
        // and closes only the second sheet.
        binding.tvBj.onClickCheckLogin {
            value("1")
            dialog2.element?.dismiss()
            dialog.element?.dismiss()
        }
        binding.tvWx.onClick {
            value("2")
            dialog2.element?.dismiss()
        }
        binding.tvQx.onClick { dialog2.element?.dismiss() }
        // The sheet is assigned after the listeners are set but before show, so when a listener
        // runs, dialog2.element is already set.
        dialog2.element = BottomSheetDialog(context, R.style.dialogNoBg)
        dialog2.element?.setContentView(view)
        dialog2.element?.show()
    }
    // Reports "0" and closes the details sheet; any second sheet opened from tvBc is not dismissed
    // here.
    binding.tvDh.onClick {
        value("0")
        dialog.element?.dismiss()
    }

    dialog.element?.show()
}

//账户操作弹窗
fun showAccountDialog(content: Context, value: (type: Int) -> Unit) {

    val view = LayoutInflater.from(content).inflate(R.layout.dialog_item_account, null)
    val tv_del: TextView = view.findViewById(R.id.tv_del)
    val tv_edit: TextView = view.findViewById(R.id.tv_edit)
    val tv_cancel: TextView = view.findViewById(R.id.tv_cancel)
    val dialog = BottomSheetDialog(content, R.style.dialogNoBg)
    dialog.setContentView(view)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)

    tv_cancel.onClick { dialog.dismiss() }
    // Delete reports 1 and edit reports 2, each before dismissing; cancel, back and outside taps
    // report nothing.
    tv_del.onClick {
        value(1)
        dialog.dismiss()
    }
    tv_edit.onClick {
        value(2)
        dialog.dismiss()
    }
    dialog.show()
}
