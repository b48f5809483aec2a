package com.galtator.dytqds.bean

/** An option of a picker (the Android-PickerView demo bean); pickers label items with toString(), so it is the name. */
data class ProvinceBean(
    var id: Long,
    var name: String,
    var description: String,
    var others: String
) {
    /**
     * Pickers print toString(), so changing this changes every label.
     */
    override fun toString() = name
}
