package com.galtator.dytqds.bean

import java.io.Serializable

/** Coupon-shop categories and activities; passed to each category page in its arguments. */
data class ShopsBaoBean(
    var category: List<CategoryBean> = emptyList(),
    var activity: List<ActivityBean> = emptyList()
) : Serializable {
    /**
     * Nested beans must stay Serializable too, or storing the outer bean in arguments fails.
     */
    data class CategoryBean(
        var name: String = "",
        var cate_id: Int = 0
    ) : Serializable

    /**
     * Must stay Serializable for the same reason as CategoryBean.
     */
    data class ActivityBean(
        var pic: String = "",
        var name: String = "",
        var url: String = ""
    ) : Serializable
}
