package com.valbetor.shanxian.model

/**
 * A section of the home page: viewType is its layout id, data what it shows.
 */
data class SxHomeModel(
        val viewType: Int = 0,
        val data: Any? = null
)
