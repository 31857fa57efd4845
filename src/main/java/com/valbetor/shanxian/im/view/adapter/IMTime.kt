package com.valbetor.shanxian.im.view.adapter

import com.blankj.utilcode.util.TimeUtils

/**
 * Time of a message as the lists show it: "HH:mm" today, else "MM-dd HH:mm"; "" for none.
 */
internal fun imTime(millis: Long): String = when {
    millis <= 0L -> ""
    TimeUtils.isToday(millis) -> TimeUtils.millis2String(millis, "HH:mm")
    else -> TimeUtils.millis2String(millis, "MM-dd HH:mm")
}
