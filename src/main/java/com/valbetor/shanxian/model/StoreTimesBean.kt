package com.valbetor.shanxian.model

/**
 * The start times ("HH:mm") a store offers on a day.
 */
data class StoreTimesBean(
        val times: List<String>? = null
)
