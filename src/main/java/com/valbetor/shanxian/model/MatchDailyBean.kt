package com.valbetor.shanxian.model

/**
 * A user of the daily selection.
 */
data class MatchDailyBean(
        val userId: Long? = null,
        val name: String? = null,
        val age: Int? = null,
        val schoolName: String? = null,
        val professionName: String? = null,
        val photoVos: List<PhotoVoBean>? = null
)
