/*
 * Handles one page of the goods list. On success it ends load-more and the swipe refresh, then
 * replaces the adapter data for page 1 or appends it for later pages. On error it stops the
 * refresh and lets loadPageFailed reset the activity's page number p.
 */
package com.galtator.dytqds.ui.activity

import android.app.Activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lzy.okgo.model.Response
import com.galtator.dytqds.R
import com.galtator.dytqds.bean.HomeChildGoodsBean
import com.galtator.dytqds.http.BaseResponse
import com.galtator.dytqds.http.JsonCallback
import com.galtator.dytqds.utils.loadPageFailed

class GoodsListPageCallback(private val activity: GoodsListActivity, context: Activity) : JsonCallback<BaseResponse<HomeChildGoodsBean>>(context) {
    override fun onSuccess(success: BaseResponse<HomeChildGoodsBean>?) {
        success?.apply {
            data?.also {
                activity.homeAdapter?.loadMoreComplete()
                activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
                // For example, p 1 replaces the whole list, while p 3 appends the page's items
                // after the existing ones.
                if (activity.p == 1) activity.homeAdapter.setNewData(it.data) else activity.homeAdapter.addData(it.data)
            }
        }
    }

    override fun onError(response: Response<BaseResponse<HomeChildGoodsBean>>?) {
        super.onError(response)
        activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
        // The page number returned by loadPageFailed is written back to p for the next request.
        activity.p = activity.homeAdapter.loadPageFailed(activity.p)
    }
}
