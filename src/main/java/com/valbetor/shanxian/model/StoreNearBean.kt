package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A store of the store list: times "HH:mm", avgscore out of ten, sumScore the number of
 * ratings, playPrice per person, shopclass indexes of the store kinds, plays its scripts.
 */
@Parcelize
data class StoreNearBean(
        val id: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val distance: String? = null,
        val avgscore: String? = null,
        val sumScore: String? = null,
        val playPrice: String? = null,
        val openTime: String? = null,
        val closeTime: String? = null,
        val photoVo: PhotoVoBean? = null,
        val shopclass: List<String>? = null,
        val tags: List<String>? = null,
        val plays: List<PlayListBean>? = null,
        var isCollect: String? = null
) : Parcelable
