package com.valbetor.shanxian.model

/**
 * A row of a store's game list: type is the layout id, data the game.
 */
data class TeamModelBean(
        val type: Int = 0,
        val data: TeamBean = TeamBean()
)
