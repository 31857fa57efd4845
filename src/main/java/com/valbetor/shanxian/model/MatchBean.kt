package com.valbetor.shanxian.model

/**
 * The cards of the swipe-match screen and when new ones come (nextTime, in milliseconds).
 */
data class MatchBean(
        val list: List<MatchListBean>? = null,
        val nextTime: Long? = null
)
