package com.galtator.dytqds.bean

/** A shared fishing spot (id, name, status -1/0/1, reason), or the share-reward summary (the other fields). */
data class MyDiaoDianBean(
    var isStatus_receive: Boolean = false,
    var vip_days: String = "",
    var number_position_users: Int = 0,
    var number_position: String = "0",
    var id: Int = 0,
    var name: String = "",
    var status: Int = 0,
    var reason: String = ""
)
