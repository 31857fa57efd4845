package com.valbetor.shanxian.model

/**
 * What the nine-grid media views show of an item: the file, the image shown for it, and its kind
 * (1 video, else picture).
 */
interface MomentMedia {
    val dataUrl: String?
    val cover: String?
    val type: Int
}
