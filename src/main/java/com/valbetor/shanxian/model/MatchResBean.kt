package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The answer to a swipe: successful when both users like each other, then the other user.
 */
@Parcelize
data class MatchResBean(
        val successful: Boolean? = null,
        val userId: Long? = null,
        val gender: Int? = null,
        val photoVo: PhotoVoBean? = null
) : Parcelable
