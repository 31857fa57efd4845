package com.valbetor.shanxian.model

/**
 * What to share: title and text (desc, content, summary, subTitle), a picture (image, imgUrl, or
 * cover, a local file), a web url or a WeChat mini program page (path, pagePath, jumpPath), and
 * what is shared (target, id, sourceId, shopId, userInfo the author).
 */
data class ShareContentBean(
        val title: String = "",
        val desc: String = "",
        val image: String = "",
        val url: String = "",
        val target: String = "",
        val id: String = "",
        val userInfo: UserInfoBean? = null,
        val subTitle: String = "",
        val content: String = "",
        val summary: String = "",
        val imgUrl: String = "",
        var cover: String = "",
        val path: String = "",
        val pagePath: String = "",
        val jumpPath: String = "",
        val sourceId: String = "",
        val shopId: String = ""
)
