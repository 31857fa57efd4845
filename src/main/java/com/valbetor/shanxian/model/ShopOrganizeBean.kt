package com.valbetor.shanxian.model

/**
 * A script a store runs; extData keeps its loaded PlayDetailBean.
 */
data class ShopOrganizeBean(
        val id: Long? = null,
        val listPhotoVo: PhotoVoBean? = null,
        var extData: Any? = null
)
