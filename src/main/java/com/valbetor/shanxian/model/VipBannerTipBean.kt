package com.valbetor.shanxian.model

/**
 * A page of the membership banner: a picture and its title and tip.
 */
data class VipBannerTipBean(
        val uri: String = "",
        val title: String? = null,
        val tip: String? = null
)
