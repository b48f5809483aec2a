package com.galtator.dytqds.bean

/**
 * Only a holder for RowsBean. background, logo and environment may be null; coordinates default to
 * 0.0.
 */
class ShopsBean {
    /** A fishing spot (type "1") or tackle shop (type "2"); environment is a comma-separated list. */
    data class RowsBean(
        var background: String? = null,
        var logo: String? = null,
        var title: String = "",
        var type: String = "",
        var distance: String = "",
        var address: String = "",
        var phone: String = "",
        var content: String = "",
        var longitude: Double = 0.0,
        var latitude: Double = 0.0,
        var environment: String? = null
    )
}
