package com.valbetor.shanxian.model

/**
 * A ranking card of the home page: its title, background and first entries.
 */
data class SxHomeRankingUiBean(
        val title: String = "",
        val icon: Int = 0,
        val list: List<PlayRankingBean> = emptyList()
)
