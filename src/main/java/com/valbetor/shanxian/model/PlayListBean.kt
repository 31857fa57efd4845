package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A script a store runs (it travels inside StoreNearBean).
 */
@Parcelize
data class PlayListBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null
) : Parcelable
