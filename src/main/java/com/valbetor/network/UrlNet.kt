/*
 * Builds the addresses of the app's H5 pages by joining a host from Config with a page path or
 * hash route. Both hosts are read again on every access, so each URL uses whatever Config returns
 * at that moment. The agreement getters pick the merchant (B) or consumer (C) page from
 * Provider.isMerchantPlatform. Token query values are also read at call time.
 */
package com.valbetor.network

import com.blankj.utilcode.util.SPStaticUtils
import com.valbetor.core.provider.Provider

/**
 * 各H5页面地址
 */
object UrlNet {

    private val H5_HOST: String
        get() = Config.getApiHost("H5_HOST")

    private val WEB_HOST: String
        get() = Config.getApiHost("WEB_HOST")

    /**
     * 根据平台获取用户协议
     */
    fun getService(): String {
        return if (Provider.isMerchantPlatform) serviceB else serviceC
    }

    /**
     * 根据平台获取隐私协议
     */
    fun getPrivacy(): String {
        return if (Provider.isMerchantPlatform) privacyB else privacyC
    }

    /**
     * 店铺开业信息
     */
    fun getShopOpenInfoPath(source: Int = 1, shopId: String = Provider.getShopId()): String {
        // Default arguments are evaluated on each call, so shopId follows the current Provider
        // shop. Source defaults to 1. The token is the stored "Authorization" string, as in
        // getVipLevelPath.
        return "$H5_HOST/#/wx_import?token=${SPStaticUtils.getString("Authorization")}&shopId=${shopId}&source=${source}"
    }

    /**
     * 店铺等级
     */
    fun getVipLevelPath(): String {
        return "$WEB_HOST/#/level_list?token=${SPStaticUtils.getString("Authorization")}&shopId=${Provider.getShopId()}"
    }

    /**
     * vote
     */
    fun getVote(teamId:String): String {
        // Unlike the shop paths, the token here comes from Config.token rather than the stored
        // "Authorization" string.
        return "$H5_HOST/#/vote?token=${Config.token}&teamId=${teamId}"
    }

    /**
     * 商家端隐私协议
     */
    val privacyB: String
        get() = H5_HOST + "/m/privacy_b.html"

    /**
     * 商家端用户协议
     */
    val serviceB: String
        get() = H5_HOST + "/m/service_b.html"

    /**
     * 用户端C端隐私协议
     */
    val privacyC: String
        get() = H5_HOST + "/m/privacy_c.html"

    /**
     * 用户端C端用户协议
     */
    val serviceC: String
        get() = H5_HOST + "/m/service_c.html"

    /**
     * 开业指南
     */
    val shopOpeningGuidePath: String
        get() = H5_HOST + "/m/guide_b.html"
}
