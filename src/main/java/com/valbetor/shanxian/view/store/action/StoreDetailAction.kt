/*
 * Declares the callbacks that the store detail screen's list items use to report taps and checks
 * to a single implementer. Each call passes the tapped view or holder, its position and, where
 * typed, the bound model.
 */
package com.valbetor.shanxian.view.store.action

import android.view.View

import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.model.RollingOs
import com.valbetor.shanxian.model.ShopOrganizeBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean

/**
 * The organize callbacks take a parent and child position pair, so implementers index a nested
 * list. The recommend, evaluation and guess callbacks may receive null data.
 */
interface StoreDetailAction {
    //banner点击事件
    fun onBannerClick(v: View, index: Int, list: List<RollingOs>)

    //组别选项点击事件
    fun onOrganizeItemClick(itemView: View, parentPosition: Int, childPosition: Int, type: Int)

    //拼场选择点击事件
    fun onShopOrganizeChecked(
        holder: BaseViewHolder, sob: ShopOrganizeBean, parentPosition: Int, childPosition: Int
    )

    /**
     * Same arguments as onShopOrganizeChecked.
     */
    fun onShopOrganizeCheckedClick(
        holder: BaseViewHolder, sob: ShopOrganizeBean, parentPosition: Int, childPosition: Int
    )

    //推荐剧本选项点击事件
    fun onRecommendItemClick(itemView: View, position: Int, data: StoreRecommendBean?)

    //评论标签点击事件
    fun onEvaluationTagClick(itemView: View, position: Int, data: Any?)

    //评论图片点击事件
    fun onEvaluationImgClick(itemView: View, position: Int, data: Any?)

    //猜你喜欢
    fun onGuessItemClick(itemView: View, position: Int, data: UserPlayBean?)
}
