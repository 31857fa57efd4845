package com.valbetor.shanxian.model

/**
 * The group-up game of a store that is filling now: seats per gender and taken (male/maleCount,
 * female/femaleCount), duration in hours, teamCount games today.
 */
data class ShopOrganizingBean(
        val id: Long? = null,
        val playName: String? = null,
        val duration: String? = null,
        val male: String? = null,
        val maleCount: String? = null,
        val female: String? = null,
        val femaleCount: String? = null,
        val teamCount: String? = null
)
