/*
 * Shows the user's bank cards in a list, loads them with a POST request, and deletes a card after
 * a confirmation dialog. start() is the only loader, and it runs after a successful delete and
 * whenever a matching EventBus message arrives, so the list is re-fetched rather than edited
 * locally. The add button opens AddBankCardActivity, which is expected to post the refresh
 * message.
 */
package com.galtator.dytqds.ui.activity

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.BankCardListAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.BankCardBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.DialogCallBack
import com.galtator.dytqds.utils.eventBus.MessageEvent
import com.galtator.dytqds.widget.MyDialog
import kotlinx.android.synthetic.main.activity_bank_card_manage.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class BankCardManageActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_bank_card_manage

    override fun initView() {
        tv_title.text = "银行卡管理"
        iv_left.onClick { finish() }
        btn_login.onClick {
            startActivity<AddBankCardActivity>()
        }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    /**
     * Lazy, so it is created on first use in initView and the same instance receives every reload.
     */
    val adapter: BankCardListAdapter by lazy {
        BankCardListAdapter()
    }

    override fun initData() {
        // The position is captured when the delete button is clicked and read only after the user
        // confirms. The id comes from adapter.data at that position, cast to BankCardBean.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            when (view.id) {
                R.id.tv_del -> {
                    MyDialog(this).getDialogDate(object : DialogCallBack {
                        // This overload is not used by this dialog and does nothing.
                        override fun onConfirm(count: String) {
                        }

                        override fun onConfirm() {
                            del((adapter.data[position] as BankCardBean).id)
                        }
                    }, "提示", "确定要删除吗？", "确定")
                }
            }
        }
    }

    override fun start() {
        var params = HttpParams()
        params.put("method", "686a32c109c29a3ef063995698020cba")
        OkGo.post<BaseResponse<List<BankCardBean>>>("https://api.host.example/").tag(this).params(params)
            .execute(object : JsonCallback<BaseResponse<List<BankCardBean>>>(this, true) {
                override fun onSuccess(response: BaseResponse<List<BankCardBean>>?) {
                    // A null response or null data leaves the current list as it is. A non-empty
                    // list replaces the data without setting an empty view.
                    response?.data?.let {
                        adapter.setNewData(it)

                        if (it.isEmpty()) {
                            adapter.setEmptyView(emptyView)
                        }
                    }
                }
            })
    }

    fun del(id: Int) {
        var params = HttpParams()
        params.put("method", "686a32c109c29a3ee12e0dfe918d16f1")
        params.put("id", id)
        OkGo.post<BaseResponse<Void>>("https://api.host.example/").tag(this).params(params)
            .execute(object : JsonCallback<BaseResponse<Void>>(this, true) {
                override fun onSuccess(response: BaseResponse<Void>?) {
                    // The toast and the reload happen only when the response has a msg; a null msg
                    // leaves the list unrefreshed.
                    response?.msg?.let {
                        Toast.makeText(this@BankCardManageActivity, it, Toast.LENGTH_SHORT).show()
                        start()
                    }
                }

            })
    }

    /**
     * Turns on event registration so onEvent is called; only the exact refresh string reloads the
     * list, and every other message is ignored.
     */
    override fun useEventBus() = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        when (messageEvent.mesage) {
            "银行卡刷新" -> {
                start()
            }
        }
    }
}
