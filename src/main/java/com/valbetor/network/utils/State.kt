package com.valbetor.network.utils

/**
 * State of a ViewModel's work, observed by its screen.
 */
sealed class State

object Loading : State()

object Complete : State()

/**
 * data: the result (or a tag such as "SAVE_AVATAR"); key: an optional second value.
 */
class Success(val data: Any?, val key: Any? = null) : State()

class Fail(message: String?, val code: Int = -1) : State() {
    val msg: String? = message
}
