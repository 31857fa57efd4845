/*
 * Holds an icon of any type, a label, an id and replaceable QueryUserHomeBean data.
 */
package com.valbetor.shanxian.view.main.mine

import com.valbetor.shanxian.model.QueryUserHomeBean

data class MineV2ActionsBean(
    val icon: Any,
    val text: String,
    val id: Int,
    var data: QueryUserHomeBean = QueryUserHomeBean()
)
