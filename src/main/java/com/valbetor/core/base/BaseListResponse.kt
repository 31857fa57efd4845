package com.valbetor.core.base

/**
 * A list answer of the server: its rows and their total count.
 */
class BaseListResponse<T>(val list: List<T>? = null, val total: Int = 0)
