package com.valbetor.shanxian.model

/**
 * A row of a list with several layouts: itemType is the layout id, data what it shows.
 */
data class MultiItemBean(
        val itemType: Int = 0,
        val data: Any? = null
)
