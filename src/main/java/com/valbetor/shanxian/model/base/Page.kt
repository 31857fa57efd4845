package com.valbetor.shanxian.model.base

/**
 * One page of a list answer. nonNullList is the list or an empty one; it has no backing field, so
 * Gson neither reads nor writes it.
 */
data class Page<T>(
        val list: List<T>? = null,
        val total: Int = 0,
        val isFirstPage: Boolean = false
) {
    val nonNullList: List<T>
        get() = list ?: emptyList()
}
