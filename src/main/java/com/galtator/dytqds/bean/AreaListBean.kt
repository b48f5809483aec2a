package com.galtator.dytqds.bean

/** Province / city / district tree of the asset `areas.txt`. */
data class AreaListBean(
    var rows: List<Row> = emptyList()
) {
    data class Row(
        var value: String = "",
        var childrens: List<City> = emptyList()
    )

    /**
     * Unlike Row's, a City's childrens may be null, so readers must handle a city with no areas.
     */
    data class City(
        var value: String = "",
        var childrens: List<Area>? = null
    )

    data class Area(
        var value: String = ""
    )
}
