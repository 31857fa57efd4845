package com.valbetor.shanxian.model

/**
 * A group of labels.
 */
data class LabelListBean(
        val name: String? = null,
        val childList: ArrayList<LabelChild>? = null
)
