/*
 * Shows the user's invitation records in a vertical list. initView attaches the adapter to the
 * RecyclerView, and start() fetches the records. The callback replaces the adapter's data and
 * shows an empty-state view when nothing came back.
 */
package com.galtator.dytqds.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.lzy.okgo.OkGo
import com.galtator.dytqds.R
import com.galtator.dytqds.adapter.InviteFriendsAdapter
import com.galtator.dytqds.base.BaseActivity
import com.galtator.dytqds.bean.MyBallPalyBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback

import kotlinx.android.synthetic.main.activity_invite_list.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class InviteListActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_invite_list

    /**
     * The lazy delegate makes initView and the network callback share the same single adapter
     * instance.
     */
    val adapter by lazy { InviteFriendsAdapter() }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title)
        tv_title.text = "我的邀请记录"
        iv_left.onClick { finish()   }

        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun initData() {

    }

    override fun start() {
        getDataFromService()
    }

    fun getDataFromService() {
        OkGo.post<BaseResponse<MyBallPalyBean>>("https://api.example/api/join/getMyInviteList")
            .tag(this)
            .execute(object : JsonCallback<BaseResponse<MyBallPalyBean>>(this,true){
                override fun onSuccess(t: BaseResponse<MyBallPalyBean>?) {
                    t?.data?.let {
                        // Replaces any earlier rows rather than appending, so repeated fetches do
                        // not duplicate entries.
                        adapter.setNewData(it.rows)
                        // The empty view is attached only after a successful response whose list
                        // is empty. A null response or null data leaves the list untouched.
                        if(adapter.data.isEmpty()) adapter.emptyView = emptyView
                    }
                }
            })
    }
}
