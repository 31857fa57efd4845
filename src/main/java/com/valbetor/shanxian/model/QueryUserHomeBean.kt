package com.valbetor.shanxian.model

/**
 * The current user's home page: counts (as text), membership (isMembers "1", endTime), super
 * exposure (isExposure "1", superNum left), attestation "1" when verified, isV 1 for a verified
 * organiser, the voice introduction, the credit score and the counts of games joined, MVPs, games
 * left and games saved.
 */
data class QueryUserHomeBean(
        val name: String? = null,
        val avatar: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val attentionNum: String? = null,
        val fansNum: String? = null,
        val likeNum: String? = null,
        val favouriteNum: String? = null,
        val attestation: String? = null,
        val isMembers: String? = null,
        val endTime: String? = null,
        val isExposure: String? = null,
        val superNum: String? = null,
        val isV: Int? = null,
        val voiceUrl: String? = null,
        val voiceVo: VideoVoBean? = null,
        val credit: String? = null,
        val joinNum: String? = null,
        val mvp: String? = null,
        val jumpNum: String? = null,
        val rescueNum: String? = null
)
