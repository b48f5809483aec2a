/*
 * Holds only the session_key string, which defaults to empty.
 */
package com.galtator.dytqds.bean

data class UserBean(
    var session_key: String = ""
)
