package com.valbetor.shanxian.model

/**
 * Joins a group-up game, for the user and the friends in users.
 */
data class JoinTeamParams(
        val teamId: String = "",
        val users: List<String> = emptyList()
)
