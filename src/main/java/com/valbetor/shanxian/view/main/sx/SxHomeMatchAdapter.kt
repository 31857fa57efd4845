/*
 * Binds match cards, each showing a square avatar with only its top corners rounded, plus name,
 * age and distance. The avatar side is computed once from the screen width and applied when each
 * view holder is created. Binding then only loads the image and sets the texts. A missing field
 * falls back to an empty string or to zero.
 */
package com.valbetor.shanxian.view.main.sx

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SxHomeMatchBean

class SxHomeMatchAdapter(rv: RecyclerView) : BaseRvAdapter<SxHomeMatchBean>(rv) {

    /**
     * Screen width minus 100dp, split three ways with integer division. Example: 1080px at density
     * 3 gives (1080 - 300) / 3 = 260px.
     */
    private val itemWidth by lazy {
        (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100f)) / 3
    }
    private val itemRadius = SizeUtils.dp2px(8f)

    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }

    /**
     * The width never changes, so sizing once per holder here saves repeating it on every bind.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        val lp = holder.getView<ImageView>(R.id.imi_avatar).layoutParams
        lp.width = itemWidth
        lp.height = itemWidth
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: SxHomeMatchBean) {
        val avatarV = holder.getView<ImageView>(R.id.imi_avatar)
        // Uses an empty URL when photoVo or photoUrl is null. Corner radii run top-left,
        // top-right, bottom-right, bottom-left, so only the top two corners are rounded.
        Glide.with(avatarV.context)
            .load(data.photoVo?.photoUrl ?: "")
            .transition(DrawableTransitionOptions().crossFade(500))
            .transform(CenterCrop(), GranularRoundedCorners(itemRadius.toFloat(), itemRadius.toFloat(), 0f, 0f))
            .into(avatarV)
        holder.setText(R.id.imi_nick, data.name ?: "")
        holder.setText(R.id.imi_age, "${data.age ?: 0}")
        // Distance rounded to two decimals
        val d = Math.round((data.distance?.toDoubleOrNull() ?: 0.0) * 100.0) / 100.0
        // Example: "3.14159" gives Math.round(314.159) = 314, then 3.14, shown as 3.14km. A null
        // or non-numeric distance shows 0.0km.
        holder.setText(R.id.imi_distance, "${d}km")
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_home_match_item
}
