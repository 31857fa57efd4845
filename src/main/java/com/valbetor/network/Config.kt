package com.valbetor.network

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.blankj.utilcode.util.SPUtils
import com.valbetor.core.BaseApp

/**
 * Hosts of the backend and the signed-in user's tokens.
 *
 * A host ("API_HOST", "H5_HOST", "WEB_HOST") comes from the manifest meta-data of that name unless the
 * SharedPreferences "sx_config" hold the same key, which wins (tests and the start command put the address of the
 * running backend replacement there). The tokens are kept across starts in SPUtils' default preferences, which the
 * app's logout and account deletion clear.
 */
object Config {

    private const val SP_CONFIG = "sx_config"
    private const val KEY_TOKEN = "token"
    private const val KEY_REFRESH_TOKEN = "refreshToken"

    private fun prefs(name: String): SharedPreferences =
        BaseApp.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The host for key, without a trailing "/"; "" when neither the setting nor the manifest has it.
     */
    fun getApiHost(key: String): String {
        val host = prefs(SP_CONFIG).getString(key, null).takeUnless { it.isNullOrEmpty() } ?: run {
            val app = BaseApp.getInstance()
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString()
        }
        return host?.trimEnd('/') ?: ""
    }

    /** The access token sent with every call (header "token"), or null when signed out. */
    val token: String?
        get() = SPUtils.getInstance().getString(KEY_TOKEN, null)

    /** The token that renews the access token at the next start, or null. */
    val refreshToken: String?
        get() = SPUtils.getInstance().getString(KEY_REFRESH_TOKEN, null)

    fun saveToken(token: String?, refreshToken: String?) {
        SPUtils.getInstance().put(KEY_TOKEN, token)
        SPUtils.getInstance().put(KEY_REFRESH_TOKEN, refreshToken)
    }
}
