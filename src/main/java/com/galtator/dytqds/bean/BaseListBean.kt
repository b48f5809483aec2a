package com.galtator.dytqds.bean

/** A page of a list: some endpoints send the items as `data` with `last_page`, others as `list` with `pages`. */
data class BaseListBean<T>(
    var last_page: Int = 0,
    var data: List<T> = emptyList(),
    var pages: Int = 0,
    var list: List<T> = emptyList()
)
