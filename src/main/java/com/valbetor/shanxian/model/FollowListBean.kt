package com.valbetor.shanxian.model

/**
 * A fan or followed user. state 1: the follow goes both ways.
 */
data class FollowListBean(
        val userId: String? = null,
        val nickName: String? = null,
        val userSynopsis: String? = null,
        val photoVo: PhotoVoBean? = null,
        val state: Int? = null
)
