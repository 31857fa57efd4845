/*
 * Every property defaults to null, so an instance can be built from any subset of fields. Readers
 * must allow for null in each one, including the lists.
 */
package com.valbetor.shanxian.model

/**
 * A user card of the swipe-match screen.
 */
data class MatchListBean(
        val userId: Long? = null,
        val name: String? = null,
        val age: Int? = null,
        val birthday: String? = null,
        val height: String? = null,
        val schoolName: String? = null,
        val professionName: String? = null,
        val distance: String? = null,
        val currentPosition: String? = null,
        val censusRegister: String? = null,
        val description: String? = null,
        val photoVo: PhotoVoBean? = null,
        val photoWall: List<PhotoVoBean>? = null,
        val voiceVo: VideoVoBean? = null,
        val tags: List<Tag>? = null
) {
    /**
     * A tag carries only a name, which may itself be null.
     */
    data class Tag(
            val name: String? = null
    )
}
