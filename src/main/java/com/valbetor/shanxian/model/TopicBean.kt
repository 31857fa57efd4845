package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A topic moments are filed under.
 */
@Parcelize
data class TopicBean(
        val id: Long? = null,
        val name: String? = null
) : Parcelable
