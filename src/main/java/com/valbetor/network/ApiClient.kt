package com.valbetor.network

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.shanxian.model.base.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.lang.reflect.Type
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the calls of the *Net objects: POST {API_HOST}/{net}/{method} with the parameters as a JSON object (files as
 * multipart/form-data, part "file"), header "token", and reads the answer {code, msg, data} as BaseModel<T>.
 * A call that gets no such answer (no server, timeout, other JSON) answers CODE_NETWORK_ERROR instead of throwing.
 */
object ApiClient {

    // A number in an untyped payload (data: Any) reads as an Int where it fits, so that callers' `data == 1`
    // compares as they mean (Gson's default would give the Double 1.0).
    private val gson = GsonBuilder()
        .setObjectToNumberStrategy { reader -> reader.nextString().let { it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDouble() } }
        .create()

    private val JSON = "application/json; charset=utf-8".toMediaType()

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    private fun url(net: String, method: String) = "${Config.getApiHost("API_HOST")}/$net/$method"

    suspend fun <T> post(net: String, method: String, params: Map<String, Any?>, type: Type): BaseModel<T> =
        send(type) {
            Request.Builder().url(url(net, method)).post(gson.toJson(params).toRequestBody(JSON))
        }

    /**
     * Uploads files as parts "file" (in order); the other parameters go as form fields, a bean or a list as its
     * JSON text.
     */
    suspend fun <T> upload(
        net: String, method: String, files: List<File>, fields: Map<String, Any?>, type: Type
    ): BaseModel<T> = send(type) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (name, value) ->
            if (value != null) body.addFormDataPart(name, if (value is String) value else gson.toJson(value))
        }
        files.forEach { file ->
            if (!file.isFile) throw IllegalArgumentException("no file at ${file.path}")
            val mime = URLConnection.guessContentTypeFromName(file.name)?.toMediaTypeOrNull()
            body.addFormDataPart("file", file.name, file.asRequestBody(mime))
        }
        Request.Builder().url(url(net, method)).post(body.build())
    }

    private suspend fun <T> send(type: Type, build: () -> Request.Builder): BaseModel<T> =
        withContext(Dispatchers.IO) {
            try {
                val builder = build()
                Config.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
                client.newCall(builder.build()).execute().use { response ->
                    val text = response.body?.string()
                    if (!response.isSuccessful || text.isNullOrEmpty()) {
                        networkError()
                    } else {
                        gson.fromJson<BaseModel<T>>(text, type) ?: networkError()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                networkError()
            }
        }

    private fun <T> networkError() =
        BaseModel<T>(ServerDataStatus.CODE_NETWORK_ERROR.code, ServerDataStatus.CODE_NETWORK_ERROR.message)
}

/** POST /{net}/{method} with the named parameters; T is the payload type of the method. */
internal suspend inline fun <reified T> post(
    net: String, method: String, vararg params: Pair<String, Any?>
): BaseModel<T> = ApiClient.post(net, method, mapOf(*params), object : TypeToken<BaseModel<T>>() {}.type)

/** Multipart POST /{net}/{method}: the files as parts "file", the named parameters as form fields. */
internal suspend inline fun <reified T> upload(
    net: String, method: String, files: List<File>, vararg fields: Pair<String, Any?>
): BaseModel<T> = ApiClient.upload(net, method, files, mapOf(*fields), object : TypeToken<BaseModel<T>>() {}.type)
