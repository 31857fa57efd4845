package com.valbetor.shanxian.model

/**
 * The user's match filter as saved: takeOff 1 not single, dating 1 making friends; ages; the
 * place by name and coordinates; isLookMembers 1 members only.
 */
data class MatchFilterBean(
        val takeOff: Int? = null,
        val dating: Int? = null,
        val minAge: Int? = null,
        val maxAge: Int? = null,
        val placeName: String? = null,
        val lat: String? = null,
        val lon: String? = null,
        val isLookMembers: Int? = null
)
