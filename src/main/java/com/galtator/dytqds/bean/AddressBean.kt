/*
 * Three nested levels of a named item, each holding only a name and a checked flag.
 */
package com.galtator.dytqds.bean

data class AddressBean(
    var name: String = "",
    var isCheck: Boolean = false
) {
    data class ChildBean(
        var name: String = "",
        var isCheck: Boolean = false
    ) {
        data class ChildBean2(
            var name: String = "",
            var isCheck: Boolean = false
        )
    }
}
