package com.valbetor.shanxian.model

/**
 * An ad slot. forwardType 1 opens forward as a web address; otherwise forwardModel says which
 * screen forward (an id) opens.
 */
data class AdBean(
        val forward: String = "",
        val forwardModel: Int? = null,
        val forwardType: Int? = null,
        val photoVo: PhotoVoBean? = null
)
