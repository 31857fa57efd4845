package com.valbetor.shanxian.model

/**
 * A day offered for a game: date as shown, timestamp in milliseconds.
 */
data class DateBean(
        val date: String = "",
        val timestamp: Long = 0L
)
