package com.valbetor.shanxian.model

/**
 * Which notifications the user wants (1 on, 0 off).
 */
data class UserNotifySettingBean(
        var isMatch: Int = 0,
        var isLikeMe: Int = 0,
        var isPrivate: Int = 0,
        var isPraise: Int = 0,
        var isFocus: Int = 0,
        var isComment: Int = 0,
        var isFlash: Int = 0
)
