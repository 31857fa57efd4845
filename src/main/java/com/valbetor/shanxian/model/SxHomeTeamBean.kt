package com.valbetor.shanxian.model

/**
 * The group-up games on the home page and how many are filling.
 */
data class SxHomeTeamBean(
        val teamNum: Int? = null,
        val teamList: List<OrganizeListBean>? = null
)
