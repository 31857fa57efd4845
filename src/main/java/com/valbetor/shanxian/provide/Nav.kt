/*
 * Collects navigation graph resource IDs from R.navigation under named constants, one for each
 * area of the app, such as login, profile, search, shop and settings. @JvmField exposes each one
 * as a static field, so Java callers can read Nav.NAV_LOGIN directly without going through the
 * object's INSTANCE.
 */
package com.valbetor.shanxian.provide

import com.valbetor.shanxian.R

object Nav {

    /**
     * These are generated resource integers, so match them only against other R.navigation
     * references and never against stored literal numbers.
     */
    @JvmField
    val NAV_LOGIN = R.navigation.nav_login // 登陆注册

    @JvmField
    val NAV_PROFILE = R.navigation.profile_navigation // 认证和编辑资料

    /**
     * 个人相关
     */
    @JvmField
    val NAV_PERSONAL = R.navigation.personal_navigation
    @JvmField
    val NAV_MOMENT = R.navigation.nav_moment

    // 搜索
    @JvmField
    val NAV_SEARCH = R.navigation.search_navigation

    // 搜索结果
    @JvmField
    val NAV_SEARCH_RESULT = R.navigation.search_result_navigation

    // 发布
    @JvmField
    val NAV_PUBLISH = R.navigation.publish_navigation

    @JvmField
    val NAV_MATCH = R.navigation.nav_match

    /**
     * 积分商城
     */
    @JvmField
    val NAV_SHOP = R.navigation.nav_shop

    @JvmField
    val NAV_INCOME = R.navigation.nav_income
    @JvmField
    val NAV_ORDER = R.navigation.nav_order

    // 机构
    @JvmField
    val NAV_ORGANIZE = R.navigation.organize_navigation

    // 排行榜
    @JvmField
    val NAV_RANKING = R.navigation.ranking_navigation

    // 我的
    @JvmField
    val NAV_MINE = R.navigation.mine_navigation
    // 优惠券
    @JvmField
    val NAV_COUPON = R.navigation.coupon_navigation

    // 举报
    @JvmField
    val NAV_REPORT = R.navigation.report_navigation
    @JvmField
    val NAV_SETTING = R.navigation.setting_navigation
}
