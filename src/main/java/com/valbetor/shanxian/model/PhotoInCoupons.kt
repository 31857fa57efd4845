package com.valbetor.shanxian.model

/**
 * A picture (photoType 0) or video (1) of a coupon's store.
 */
data class PhotoInCoupons(
        val photoType: Int? = null,
        val photoVo: PhotoVoBean? = null,
        val videoVo: VideoVoBean? = null
)
