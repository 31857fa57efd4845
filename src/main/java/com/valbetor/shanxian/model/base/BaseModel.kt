package com.valbetor.shanxian.model.base

/**
 * The envelope of every server answer: {code, msg, data}. All fields have defaults, so
 * BaseModel<T>() builds an empty (failed) answer.
 */
data class BaseModel<T>(
        val code: Int = 0,
        val msg: String? = null,
        val data: T? = null
)
