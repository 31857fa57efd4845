package com.valbetor.shanxian.model

/**
 * Saves the match filter (see MatchFilterBean). placeType 1: a roaming place; place: its
 * district code. A null field is left as saved.
 */
data class UpdateMatchFilterParams(
        var takeOff: Int? = null,
        var dating: Int? = null,
        var minAge: Int? = null,
        var maxAge: Int? = null,
        var lat: String? = null,
        var lon: String? = null,
        var placeType: Int = 0,
        var place: String? = null,
        var lookMembers: Int = 0
)
