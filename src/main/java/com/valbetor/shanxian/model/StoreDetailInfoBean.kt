package com.valbetor.shanxian.model

/**
 * A row of the store detail page: itemType is the layout id, data what it shows.
 */
data class StoreDetailInfoBean(
        val itemType: Int = 0,
        val data: Any? = null
)
