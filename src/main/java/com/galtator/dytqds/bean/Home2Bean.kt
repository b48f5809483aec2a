/*
 * Groups a list of HomeYuBean.DataBean items with plain string weather and time fields and one
 * nested VipConfig record.
 */
package com.galtator.dytqds.bean

data class Home2Bean(
    var list: List<HomeYuBean.DataBean>,
    var pressure: String,
    var temperature: String,
    var time_gregorian: String,
    var time_lunar: String,
    var vipConfig: VipConfig,
    var weather_desc: String,
    var weather_pic: String,
    var wind_desc: String
) {
    /**
     * Every property is a non-null var, so each value must be given when constructing it.
     */
    data class VipConfig(
        var id: Int,
        var money: String,
        var name: String
    )
}
