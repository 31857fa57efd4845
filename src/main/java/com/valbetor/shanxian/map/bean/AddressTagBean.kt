package com.valbetor.shanxian.map.bean

/**
 * A tag of the address list; textColor is "#RRGGBB".
 */
data class AddressTagBean(
        val name: String = "",
        val textColor: String = ""
)
