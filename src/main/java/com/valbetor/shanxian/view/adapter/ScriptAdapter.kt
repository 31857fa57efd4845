/*
 * Binds UserPlayBean entries into script cards showing cover, limit badge, name, tags, popularity,
 * rating, player counts, duration and difficulty. Heat, orders, score and duration come in as
 * strings and are parsed with a fallback of 0, so an unparseable value shows as 0. Difficulty
 * labels come from a string array read once on first bind.
 */
package com.valbetor.shanxian.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.resource.TagView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ScriptAdapter(rv: RecyclerView) : BaseRvAdapter<UserPlayBean>(rv) {

    override fun onLayoutRes(position: Int): Int = R.layout.item_user_played

    /**
     * Read once on first access and indexed by diff, with null mapping to index 0, so diff must be
     * a valid index into play_difficulty.
     */
    private val diffArr by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: UserPlayBean) {
        // 封面
        val isCover = holder.getView<ImageView>(R.id.is_cover)
        val imgRadius = SizeUtils.dp2px(8f)
        // Placeholder and error use one rounded shape sized from the view's layout params. A
        // missing URL is loaded as an empty string, and the card still shows this rounded block.
        val placeholderDrawable = ShapeUtils.getShapeDrawable(
            imgRadius, getPlaceholderColor(), isCover.layoutParams.width, isCover.layoutParams.height
        )
        // Center-crops, then rounds all corners by the same 8dp radius, and crossfades the image
        // in over 500 ms.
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

        // 城限
        val isCityLimit = holder.getView<TextView>(R.id.is_city_limit)
        // 0 hides the badge but keeps its space. 1 shows 城限, 2 shows 独家 on the exclusive
        // background, and any other value shows 不限 on the limit background.
        when (data.isLimit) {
            0 -> isCityLimit.visibility = View.INVISIBLE
            else -> {
                isCityLimit.visibility = View.VISIBLE
                isCityLimit.text = if (data.isLimit == 1) "城限" else if (data.isLimit == 2) "独家" else "不限"
                isCityLimit.setBackgroundResource(if (data.isLimit == 2) R.drawable.ic_bg_exclusive else R.drawable.ic_bg_limit)
            }
        }

        // 本及名称
        val isName = holder.getView<TextView>(R.id.is_name)
        isName.text = data.name ?: ""

        // 标签
        val isTagView = holder.getView<TagView>(R.id.is_tagview)
        val tagList = ArrayList<TagView.Tag>()
        data.tags?.forEach { tagList.add(TagView.Tag(it)) }
        isTagView.setTags(tagList, "  ")

        // 热度及订单数
        holder.setText(
            R.id.is_dfp,
            mContext.resources.getString(R.string.ms_dfp, data.heat?.toIntOrNull() ?: 0, data.orders?.toIntOrNull() ?: 0)
        )

        // 星级评分与评分值
        val isRating = holder.getView<RatingBar>(R.id.is_rating)
        // The bar shows half the score, so a score of 8.6 fills 4.3 stars.
        isRating.rating = (data.score?.toFloatOrNull() ?: 0f) / 2
        val isScore = holder.getView<TextView>(R.id.is_score)
        // The parsed score is shown as a float string, so 8 displays as 8.0.
        isScore.text = (data.score?.toFloatOrNull() ?: 0f).toString()

        // 人数
        holder.setText(
            R.id.is_count,
            mContext.resources.getString(R.string.boy_girl, data.manNum ?: 0, data.womenNum ?: 0)
        )

        // 时长
        holder.setText(
            R.id.is_duration,
            mContext.resources.getString(R.string.hour, (data.times?.toFloatOrNull() ?: 0f).toString())
        )

        // 难度
        holder.setText(
            R.id.is_diff,
            diffArr[data.diff ?: 0]
        )
    }
}
