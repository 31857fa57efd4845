/*
 * Binds PlayLibBean entries into a script library list whose covers all share one height computed
 * from the screen width. That height is set on each view holder when it is created, before
 * bindData sizes the placeholder from those layout params. Each bind then loads the cover, name,
 * player counts, score and limit badge.
 */
package com.valbetor.shanxian.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PlayLibBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

class ScriptLibAdapter(rv: RecyclerView) : BaseRvAdapter<PlayLibBean>(rv) {
    /**
     * Screen width minus 68dp, split in three, then scaled by 34/25. For example, 1080px at 3x
     * density gives (1080 - 204) / 3 = 292, and 292 × 34 / 25 = 397.12, which rounds to 397.
     */
    private val coverHeight = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(68f)) / 3f / 25 * 34).roundToInt()

    override fun onLayoutRes(position: Int): Int = R.layout.item_script_lib

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Set once per holder here, so every bound cover and its placeholder drawable use
        // coverHeight.
        holder.getView<ImageView>(R.id.isl_cover).layoutParams.height = coverHeight
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayLibBean) {
        // 封面
        val isCover = holder.getView<ImageView>(R.id.isl_cover)
        val imgRadius = SizeUtils.dp2px(8f)
        val placeholderDrawable = ShapeUtils.getShapeDrawable(
            imgRadius, getPlaceholderColor(), isCover.layoutParams.width, isCover.layoutParams.height
        )
        Glide.with(isCover.context)
            .load(data.photoVo?.photoUrl ?: "")
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(imgRadius, 0, RoundedCornersTransformation.CornerType.ALL)
                    )
                )
            )
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(placeholderDrawable)
            .placeholder(placeholderDrawable)
            .into(isCover)

        // 名称
        holder.setText(R.id.isl_name, data.name ?: "")

        // 人数
        holder.setText(
            R.id.isl_count,
            mContext.getString(R.string.boy_girl, data.manNum ?: 0, data.womenNum ?: 0)
        )

        // 评分
        holder.setText(R.id.isl_score, data.score?.toString() ?: "暂无评分")

        // 城限独家
        val isCityLimit = holder.getView<TextView>(R.id.isl_city_limit)
        // 0 hides the badge but keeps its space. 1 shows 城限, 2 shows 独家 on the exclusive
        // background, and any other value shows an empty badge on the limit background.
        isCityLimit.visibility = if (0 == data.isLimit) View.INVISIBLE else View.VISIBLE
        isCityLimit.background = mContext.getDrawable(
            if (data.isLimit == 2) R.drawable.ic_bg_exclusive else R.drawable.ic_bg_limit
        )
        isCityLimit.text = if (data.isLimit == 1) "城限" else if (data.isLimit == 2) "独家" else ""

    }
}
