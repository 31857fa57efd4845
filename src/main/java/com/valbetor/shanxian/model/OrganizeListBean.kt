package com.valbetor.shanxian.model

/**
 * A group-up game in a list: the script, the store, when, the price per person and who joined.
 * male/female are the seats per gender, lack the players still missing, status "3" finished,
 * poorDate milliseconds to the start, startTimeStamp the start in milliseconds.
 */
data class OrganizeListBean(
        val teamId: Long? = null,
        val playName: String? = null,
        val playPhotoVo: PhotoVoBean? = null,
        val tags: List<String>? = null,
        val score: String? = null,
        val diff: String? = null,
        val duration: String? = null,
        val isLimit: Int? = null,
        val changeClothes: Int? = null,
        val dressUp: String? = null,
        val shopName: String? = null,
        val shopAddr: String? = null,
        val distance: Double? = null,
        val price: String? = null,
        val startTime: String? = null,
        val startTimeStamp: Long? = null,
        val poorDate: String? = null,
        val status: String? = null,
        val male: String? = null,
        val female: String? = null,
        val lack: String? = null,
        val notShowNum: String? = null,
        val totalNum: Int? = null,
        val userList: List<UserInfoBean>? = null
)
