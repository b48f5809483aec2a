package com.galtator.dytqds.bean

/**
 * Only a holder for DataBean. temperature is a Double while the other readings stay strings.
 */
class HomeYuBean {
    /** One hour of the fish-bite forecast; `number` is the bite rate 0..100. */
    data class DataBean(
        var time: String = "",
        var wind_speed: String = "",
        var temperature: Double = 0.0,
        var wind_desc: String = "",
        var pressure: String = "",
        var humidity: String = "",
        var desc: String = "",
        var number: Int = 0
    )
}
