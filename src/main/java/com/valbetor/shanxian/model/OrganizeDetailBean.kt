package com.valbetor.shanxian.model

/**
 * A group-up game's detail: the script, the store, when (duration in hours), the price per
 * person, who joined (userList, totalNum seats, lack still missing); isAtt "1" when the user
 * follows it.
 */
data class OrganizeDetailBean(
        val teamId: Long? = null,
        val playId: Long? = null,
        val playName: String? = null,
        val playPhotoVo: PhotoVoBean? = null,
        val shopId: Long? = null,
        val shopName: String? = null,
        val shopAddr: String? = null,
        val startTime: String? = null,
        val duration: String? = null,
        val price: String? = null,
        val totalNum: Int? = null,
        val lack: String? = null,
        val userList: List<UserInfoBean>? = null,
        val isAtt: String? = null
)
