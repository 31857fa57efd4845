/*
 * Builds fourteen date entries, one per day from today onward, each pairing a display label with
 * that day's epoch milliseconds. The first loop computes the Date objects and the second turns
 * each one into a DateBean. Index 0 and index 1 get fixed suffixes, and every later day gets a
 * weekday character.
 */
package com.valbetor.shanxian.view.organize

import com.valbetor.shanxian.model.DateBean

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

internal object CheckDaysLambda: () -> ArrayList<DateBean> {
    override fun invoke(): ArrayList<DateBean> {
        val list = ArrayList<DateBean>()
        val datelist = ArrayList<Date>()
        // Collect the next 14 days, starting with today
        for (i in 0 until kotlin.math.abs(14)) {
            // A fresh Calendar for each day keeps the current time of day. Adding to DAY_OF_YEAR
            // past the year's end rolls over because Calendar is lenient by default: in a 365-day
            // year, day 364 plus 3 becomes January 2 of the next year.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i)
            val date = calendar.time
            datelist.add(date)
        }
        datelist.forEachIndexed { index, date ->
            val dateTime = date.time
            val testTime = System.currentTimeMillis().toString().length
            val strTime = dateTime.toString().length
            val dateString = if (strTime < testTime) {
                ""
            } else {
                SimpleDateFormat("MM月dd日").format(dateTime)
            }
            val temp = when (index) {
                0 -> {
                    val str by lazy {
                        "$dateString 今天"
                    }
                    str
                }
                1 -> {
                    val str by lazy {
                        "$dateString 明天"
                    }
                    str
                }
                else -> {
                    val chineseNums = arrayOf("日", "一", "二", "三", "四", "五", "六")
                    val currentTime = Calendar.getInstance()
                    currentTime.time = date
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 maps
                    // Sunday to chineseNums[0] and Saturday to chineseNums[6].
                    val weekdayNumber: Int = currentTime.get(Calendar.DAY_OF_WEEK) - 1
                    val weekdayDis = if (weekdayNumber < 0) 0 else weekdayNumber
                    val weekday = chineseNums[weekdayDis]
                    val str by lazy {
                        "$dateString 周${weekday}"
                    }
                    str
                }
            }
            list.add(DateBean(temp, date.time))
        }
        return list
    }
}
