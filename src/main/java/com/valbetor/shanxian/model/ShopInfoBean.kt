package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A store's detail: times "HH:mm", scores out of ten as text (score overall, dmscore, envirScore,
 * serviceScore, playsScore), shopType indexes of the store kinds, rollingOss the banner, isCollect
 * "1" when the user keeps it.
 */
@Parcelize
data class ShopInfoBean(
        val shopId: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val latitude: String? = null,
        val longitude: String? = null,
        val distance: String? = null,
        val openTime: String? = null,
        val closeTime: String? = null,
        val averagePrice: String? = null,
        val score: String? = null,
        val scoreNum: String? = null,
        val dmscore: String? = null,
        val envirScore: String? = null,
        val serviceScore: String? = null,
        val playsScore: String? = null,
        val isCollect: String? = null,
        val shopIMId: String? = null,
        val photoVo: PhotoVoBean? = null,
        val shopType: List<String?>? = null,
        val tagName: List<String>? = null,
        val rollingOss: List<RollingOs>? = null,
        val photoNum: Int? = null,
        val videoNum: Int? = null,
        val playCount: Int? = null
) : Parcelable
