package com.valbetor.common.ui.adapter

import com.valbetor.shanxian.view.adapter.ScriptDetailAdapter

/**
 * Row types of the script detail list, which the app's ScriptDetailAdapter lays out and binds (the
 * common script detail shows that screen); review lists elsewhere compare their rows against them.
 */
object SxScriptDetailAdapter {

    //        剧本详情评论列表
    const val ITEM_SCRIPT_DETAIL_REVIEWS = ScriptDetailAdapter.ITEM_SCRIPT_DETAIL_REVIEWS
}
