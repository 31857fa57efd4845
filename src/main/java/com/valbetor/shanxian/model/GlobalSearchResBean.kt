package com.valbetor.shanxian.model

/**
 * Search results by kind with their counts.
 */
data class GlobalSearchResBean(
        val teamList: List<OrganizeListBean>? = null,
        val flashList: List<MomentLiBeanV2>? = null,
        val playList: List<UserPlayBean>? = null,
        val shopList: List<StoreSearchBean>? = null,
        val userList: List<UserInfoBean>? = null,
        val teamNum: Int? = null,
        val flashNum: Int? = null,
        val playNum: Int? = null,
        val shopNum: Int? = null,
        val userNum: Int? = null
)
