package com.valbetor.shanxian.model

/**
 * The scripts a user wants to play and has played.
 */
data class UserPlayedOrWantedScriptBean(
        val likePlayList: List<UserPlayBean>? = null,
        val hasPlayedList: List<UserPlayBean>? = null
)
