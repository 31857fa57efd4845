package com.zero.share.provider

import com.valbetor.core.provider.Provider

/**
 * Pages of the WeChat mini program that shared cards open.
 */
object ShareProvider {

    fun minAppStorePath(shopId: String): String = "/pages/store/detail?shopId=$shopId"

    /**
     * The home page with the sharer's user id, so whoever joins from the card counts as invited by them.
     */
    fun minAppInvitation(): String = "/pages/index/index?inviterId=${Provider.getUserId() ?: ""}"
}
