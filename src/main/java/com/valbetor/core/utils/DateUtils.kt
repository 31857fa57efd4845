package com.valbetor.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * days consecutive days from today (each at the current time of day).
 */
fun getPeriodDays(days: Int): List<Date> {
    val calendar = Calendar.getInstance()
    return (0 until days).map {
        if (it > 0) calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar.time
    }
}

/**
 * The weekday of date after prefix: toWeek(date, "周") gives "周一" ... "周日".
 */
fun toWeek(date: Date, prefix: String): String {
    val calendar = Calendar.getInstance().apply { time = date }
    val names = arrayOf("日", "一", "二", "三", "四", "五", "六")
    return prefix + names[calendar.get(Calendar.DAY_OF_WEEK) - 1]
}

/**
 * The time in ms formatted with pattern, e.g. formatDate(t, "MM-dd").
 */
fun formatDate(time: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
