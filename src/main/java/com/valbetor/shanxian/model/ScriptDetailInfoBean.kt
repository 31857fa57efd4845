package com.valbetor.shanxian.model

/**
 * A row of the script detail page: itemType is the layout id, data what it shows; ext tells rows
 * of the same layout apart (0 roles, 1 guess-like, 2 stores).
 */
data class ScriptDetailInfoBean(
        val itemType: Int = 0,
        val data: Any? = null,
        val ext: Int = 0
)
