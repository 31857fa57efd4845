package com.valbetor.shanxian.view.main.mine

/**
 * @param icon 图标
 * @param text 文本
 */
internal data class MineActionsBean(
    val icon: Any,
    val text: String,
    val id: Int
)
