package com.valbetor.shanxian.model

/**
 * One picture or video (type 1) of a moment or evaluation: dataUrl is the file, cover the image
 * shown for it.
 */
data class MediaBean(
        val id: String? = null,
        override val dataUrl: String? = null,
        override val cover: String? = null,
        override val type: Int = 0,
        val width: Int? = null,
        val height: Int? = null
) : MomentMedia
