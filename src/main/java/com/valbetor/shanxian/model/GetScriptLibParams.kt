package com.valbetor.shanxian.model

/**
 * Filters of the script library. diff: difficulty index; cityLimits 1 city-limited, 2 exclusive;
 * joinNum: players; tagsId: a tag; content: search text. A null filter is not applied. current is
 * the page of a store's script list.
 */
data class GetScriptLibParams(
        var cityCode: String? = null,
        var shopId: Long? = null,
        var pageIndex: Int = 1,
        var pageSize: Int = 20,
        var current: Int = 1,
        var content: String? = null,
        var tagsId: String? = null,
        var diff: Int? = null,
        var cityLimits: Int? = null,
        var joinNum: Int? = null
)
