package com.valbetor.shanxian.model

/**
 * Filters of the store list; an empty filter is not applied.
 */
data class SelectNearShopParams(
        var city: String = "",
        var latitude: String = "",
        var longitude: String = "",
        var distance: String = "",
        var bsinessArea: String = "",
        var classification: String = "",
        var priority: String = "",
        var price: String = "",
        var openStatus: String = "",
        var newShop: String = "",
        var pageIndex: Int = 1
)
