package com.valbetor.shanxian.model

/**
 * A user's card: counts, tags, voice and whether the current user follows them
 * (attentionStatus: 0 no, 1 yes, 2 both ways).
 */
data class UserBaseBean(
        val name: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val birthday: String? = null,
        val hometownStr: String? = null,
        val fansNum: Int? = null,
        val likeNum: Int? = null,
        val mvp: Int? = null,
        val attentionStatus: Int? = null,
        val voiceUrl: String? = null,
        val selfTagList: List<TagBean>? = null,
        val playTagList: List<TagBean>? = null
)
