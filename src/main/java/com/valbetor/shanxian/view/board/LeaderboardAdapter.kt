/*
 * Binds each ranked play record to one leaderboard row: a rank badge, a rounded cover image, the
 * name, tags, heat and order counts, the score as text and as stars, player counts, duration and
 * difficulty. The rank badge depends only on the adapter position. The first three positions get
 * their own two-color gradients from getRankingCountBg, and every later row gets a flat one.
 * Numeric fields arrive as nullable strings and are parsed with zero fallbacks, so missing or
 * non-numeric values show as 0.
 */
package com.valbetor.shanxian.view.board

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.resource.TagView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LeaderboardAdapter(rv: RecyclerView) : BaseRvAdapter<PlayRankingBean>(rv) {

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_script_leadboard
    }

    /**
     * Read from resources once, on first use. It is indexed by the parsed diff value at the end of
     * bindData, so that value must lie within the array's bounds.
     */
    private val playDiff by lazy { mContext.resources.getStringArray(R.array.play_difficulty) }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayRankingBean) {
        holder.getView<TextView>(R.id.isl_tag).apply {
            // The rank comes from list order alone, so the items must already be sorted by rank
            // when submitted.
            background = when (position) {
                0 -> {
                    getRankingCountBg(
                        "#F8D492".toColorInt(),
                        "#C5A16C".toColorInt()
                    )
                }

                1 -> {
                    getRankingCountBg(
                        "#BAC6DC".toColorInt(),
                        "#9BA5B9".toColorInt()
                    )
                }

                2 -> {
                    getRankingCountBg(
                        "#EFB48D".toColorInt(),
                        "#CD8B60".toColorInt()
                    )
                }

                else -> {
                    // Passing the same color twice gives an even fill that still uses the badge's
                    // corner shape.
                    getRankingCountBg(
                        "#EEEEEE".toColorInt(),
                        "#EEEEEE".toColorInt()
                    )
                }
            }
            // Position is zero-based, so position 0 shows "No.1".
            text = "No.".plus(position + 1)
            setTextColor(if (position < 3) Color.WHITE else "#969BAF".toColorInt())
        }
        holder.getView<ImageView>(R.id.is_cover).apply {
            // A missing photo becomes an empty URL, and the placeholder/error shape then stands in
            // for the cover.
            val url = data.photoVo?.photoUrl ?: ""
            val radius = SizeUtils.dp2px(8f)
            // Built at the view's layout size and with the same radius as the transformation, so
            // the placeholder and the loaded image share the same rounded outline.
            val shape = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                layoutParams.width,
                layoutParams.height
            )
            // CenterCrop runs before the corner rounding, so the corners are cut on the final
            // cropped bitmap.
            Glide.with(context).load(url)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation<Bitmap>(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                    )
                )
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(shape)
                .placeholder(shape)
                .into(this)
        }
        holder.setText(R.id.is_name, data.name.orEmpty())

        holder.getView<TagView>(R.id.is_tagview).apply {
            // Rebuilt on every bind because rows are recycled; a null tagsVo passes an empty list.
            val ls = mutableListOf<TagView.Tag>()
            data.tagsVo?.forEach {
                ls.add(TagView.Tag(it.tagName.orEmpty()))
            }
            setTags(ls, "  ")
        }
        // A value such as "12.5" fails toIntOrNull and shows as 0.
        holder.setText(
            R.id.is_dfp,
            mContext.resources.getString(
                R.string.ms_dfp,
                data.heat?.toIntOrNull() ?: 0,
                data.orders?.toIntOrNull() ?: 0
            )
        )
        holder.getView<RatingBar>(R.id.is_rating).apply {
            // The score is halved for the stars, so "8.6" gives 4.3.
            rating = (data.score?.toFloatOrNull() ?: 0f) / 2
        }
        // Shown as a Float, so "8" displays as "8.0".
        holder.setText(R.id.is_score, (data.score?.toFloatOrNull() ?: 0f).toString())

        holder.setText(
            R.id.is_count,
            mContext.getString(
                R.string.boy_girl,
                data.manNum?.toIntOrNull() ?: 0,
                data.womenNum?.toIntOrNull() ?: 0
            )
        )
        // times is passed through as text, not parsed, and defaults to "0.0".
        holder.setText(R.id.is_duration, mContext.getString(R.string.hour, data.times ?: "0.0"))
        holder.setText(R.id.is_diff, playDiff[data.diff?.toIntOrNull() ?: 0])
    }

    /**
     * The vararg becomes the gradient's color array, drawn left to right. The radii come in (x, y)
     * pairs for top-left, top-right, bottom-right and bottom-left, so only the bottom-left corner
     * is 3dp and the others are 12dp.
     */
    private fun getRankingCountBg(vararg colors: Int): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            colors
        )
            .apply {
                val c12 = SizeUtils.dp2px(12f).toFloat()
                val c3 = SizeUtils.dp2px(3f).toFloat()
                cornerRadii = floatArrayOf(c12, c12, c12, c12, c12, c12, c3, c3)
            }
    }
}
