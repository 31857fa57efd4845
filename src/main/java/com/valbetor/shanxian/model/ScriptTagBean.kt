package com.valbetor.shanxian.model

/**
 * A script tag; isChecked marks the picked one.
 */
data class ScriptTagBean(
        val tagId: Long = 0L,
        val tagName: String = "",
        var isChecked: Boolean = false
)
