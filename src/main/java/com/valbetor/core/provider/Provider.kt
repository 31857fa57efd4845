package com.valbetor.core.provider

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.valbetor.core.BaseApp
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.UserInfoBean

/**
 * Data kept across starts, in the SharedPreferences "sx_cache": the signed-in user, its id and
 * phone, the cached location, and whatever else callers put into [cacheData].
 *
 * Callers use both the property and the getter/setter form of each value, so both exist (the
 * properties' JVM accessors are renamed to keep them apart).
 */
object Provider {

    /**
     * Key of the drafts of publishing that have not finished yet (a JSON list).
     */
    const val SP_PUBLISH_CACHE = "SP_PUBLISH_CACHE"

    /**
     * Key of the roaming location chosen for matching (a JSON CacheLocationBean).
     */
    const val SP_LOCATION_ROAMING = "USER_LOCATION_ROAMING"

    private const val SP_NAME = "sx_cache"
    private const val KEY_USER = "USER_INFO"
    private const val KEY_USER_ID = "USER_ID"
    private const val KEY_USER_PHONE = "USER_PHONE"
    private const val KEY_LOCATION = "USER_LOCATION"

    val cacheData: SPUtils
        @JvmName("cacheDataProperty") get() = SPUtils.getInstance(SP_NAME)

    fun getCacheData(): SPUtils = cacheData

    /**
     * Forgets everything kept in [cacheData].
     */
    fun clearCacheData() {
        cacheData.clear(true)
    }

    var user: UserInfoBean
        @JvmName("userProperty") get() = fromJson(cacheData.getString(KEY_USER), UserInfoBean::class.java) ?: UserInfoBean()
        @JvmName("userProperty") set(value) = cacheData.put(KEY_USER, GsonUtils.toJson(value), true)

    fun getUser(): UserInfoBean = user

    var userId: String
        @JvmName("userIdProperty") get() = cacheData.getString(KEY_USER_ID)
        @JvmName("userIdProperty") set(value) = cacheData.put(KEY_USER_ID, value, true)

    fun getUserId(): String = userId

    fun setUserId(userId: String) {
        this.userId = userId
    }

    var userPhone: String
        @JvmName("userPhoneProperty") get() = cacheData.getString(KEY_USER_PHONE)
        @JvmName("userPhoneProperty") set(value) = cacheData.put(KEY_USER_PHONE, value, true)

    fun getUserPhone(): String = userPhone

    fun setUserPhone(phone: String) {
        userPhone = phone
    }

    /**
     * The last known location of the device (empty fields until one is stored).
     */
    var cacheLocation: CacheLocationBean
        @JvmName("cacheLocationProperty") get() =
            fromJson(cacheData.getString(KEY_LOCATION), CacheLocationBean::class.java) ?: CacheLocationBean()
        @JvmName("cacheLocationProperty") set(value) = cacheData.put(KEY_LOCATION, GsonUtils.toJson(value), true)

    fun getCacheLocation(): CacheLocationBean = cacheLocation

    /**
     * Directory for files the app makes (recordings, share images).
     */
    val appCachePath: String
        get() = BaseApp.getInstance().let { it.externalCacheDir ?: it.cacheDir }.absolutePath

    fun getShareCachePath(name: String): String = "$appCachePath/share/$name.png"

    /**
     * Whether this app is the merchants' platform; it is the players' app.
     */
    val isMerchantPlatform: Boolean = false

    /**
     * The shop of the signed-in merchant; the players' app has none.
     */
    fun getShopId(): String = ""

    private fun <T> fromJson(json: String, type: Class<T>): T? =
        if (json.isEmpty()) null else try {
            GsonUtils.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
}
