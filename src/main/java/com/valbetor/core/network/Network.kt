package com.valbetor.core.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valbetor.shanxian.model.base.BaseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** Scope of the calls started by fire: off the main thread, one failure does not stop the others. */
private val fireScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/**
 * Runs the call on an IO thread and hands its answer to the returned LiveData (observe it with a StateObserver).
 * A call that throws answers an error model.
 */
fun <T> fire(block: suspend () -> BaseModel<T>): LiveData<BaseModel<T>> {
    val liveData = MutableLiveData<BaseModel<T>>()
    fireScope.launch {
        liveData.postValue(original(block))
    }
    return liveData
}

/**
 * Runs the call and returns its data when the server answered CODE_200, else null (the declared type is T so that
 * callers can return it as their own type; check it for null).
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> request(block: suspend () -> BaseModel<T>): T {
    val res = original(block)
    return (if (res.code == ServerDataStatus.CODE_200.code) res.data else null) as T
}

/**
 * Runs the call and returns the whole answer; a call that throws answers an error model.
 */
suspend fun <T> original(block: suspend () -> BaseModel<T>): BaseModel<T> {
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BaseModel(ServerDataStatus.CODE_NETWORK_ERROR.code, ServerDataStatus.CODE_NETWORK_ERROR.message)
    }
}
