/*
 * For example, a failed load of page 3 marks load-more failed and returns 2, while a failed page 1
 * just completes loading and returns 1.
 */
package com.galtator.dytqds.utils

import com.chad.library.adapter.base.BaseQuickAdapter

/** 列表某页加载失败：第 2 页起显示加载更多失败并退回页码（下次加载更多重新请求这一页）；第 1 页只结束加载。返回应保留的页码。 */
fun BaseQuickAdapter<*, *>.loadPageFailed(page: Int): Int =
    if (page > 1) {
        loadMoreFail()
        page - 1
    } else {
        loadMoreComplete()
        page
    }
