/*
 * Binds script library rows in a RecyclerView, pushing each item's cover, name, tags, player
 * counts, duration, difficulty, rating, limit badge and price into one layout through the base
 * holder. The cover is loaded with Glide, center-cropped and then rounded. A shape drawable
 * matching the view's size serves as both placeholder and error image. Difficulty labels come from
 * a string array that is read once, on the first bind. The check view is registered for child
 * clicks after the base adapter sets up its own listeners.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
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
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.resource.TagView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ScriptLibAdapterV2(rv: RecyclerView) : BaseRvAdapter<PlayLibBean>(rv) {

    /**
     * Indexed by the item's diff value; a null diff shows the first entry.
     */
    private val playDiff by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.isl_check)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_script_lib_v2
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayLibBean) {
        val ivCover = holder.getView<ImageView>(R.id.isl_cover)
        val photoUrl = data.photoVo?.photoUrl ?: ""
        var corner = SizeUtils.dp2px(8f)
        // Cropping runs before rounding, so the 8dp corners are cut from the cropped image rather
        // than from the source bitmap.
        var option =
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL)
            )
        // Sized from the view's layout params, so the placeholder and the error shape fill the
        // same box the cover will, with the same corner radius.
        var defaultDrawable =
            ShapeUtils.getShapeDrawable(
                corner,
                placeholderColor,
                ivCover.layoutParams.width,
                ivCover.layoutParams.height
            )
        // A null photo becomes an empty URL, which ends at the error drawable; a loaded image
        // fades in over 500 ms.
        Glide.with(ivCover.context)
            .load(photoUrl)
            .apply(RequestOptions.bitmapTransform(option))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(defaultDrawable)
            .placeholder(defaultDrawable)
            .into(ivCover)


        holder.setText(R.id.isl_name, data.name.orEmpty())
        // A null tag list yields an empty array, which replaces any tags left from a recycled row;
        // tags are joined with a space.
        holder.getView<TagView>(R.id.isl_tags).setTags(data.tags?.map { TagView.Tag(it) }?.toTypedArray()
            ?: arrayOf(), " ")

        holder.setText(
            R.id.isl_count,
            mContext.getString(R.string.boy_girl,
                data.manNum ?: 0, data.womenNum ?: 0
            )
        )

        holder.setText(
            R.id.isl_duration,
            mContext.getString(R.string.hour, (data.times ?: 0.0).toString())
        )

        holder.setText(R.id.isl_diff, playDiff[data.diff ?: 0])

        val ratingBar = holder.getView<AppCompatRatingBar>(R.id.isl_rating)
        // The bar gets half the score, so a score of 8.0 fills 4 stars; a null score gives 0.
        ratingBar.rating = (data.score ?: 0.0).toFloat() / 2
        // Null and 0.0 both show the fixed no-score text; any other score prints as a double, e.g.
        // 8.5 as "8.5".
        holder.setText(
            R.id.isl_score, if (data.score == null || data.score == 0.0) {
                "暂无评分"
            } else {
                data.score!!.toString()
            }
        )

        val tvCityLimit = holder.getView<TextView>(R.id.isl_city_limit)
        // Zero uses INVISIBLE rather than GONE, so the badge keeps its space in the layout.
        tvCityLimit.visibility =
            if (data.isLimit == 0) View.INVISIBLE else View.VISIBLE

        // Value 2 takes the exclusive background; every other value, including 1, takes the limit
        // background.
        tvCityLimit.background =
            mContext.getDrawable(
                if (data.isLimit == 2) R.drawable.ic_bg_exclusive else R.drawable.ic_bg_limit
            )
        // Only 1 and 2 have labels; null, 0 and any other value give empty text.
        tvCityLimit.text = if (data.isLimit == null || data.isLimit == 0) {
            ""
        } else if (data.isLimit == 1) {
            "城限"
        } else if (data.isLimit == 2) {
            "独家"
        } else ""

        val tvPrice = holder.getView<TextView>(R.id.isl_price)
        // The price text is parsed to a double, and null or unparseable text counts as 0.0; a zero
        // price leaves the field blank.
        tvPrice.text = if (((data.price?.toDoubleOrNull() ?: 0.0) * 100) / 100 == 0.0) {
            ""
        } else {
            var priceStr = data.price
            if (data.price.isNullOrEmpty() || data.price == "null") {
                priceStr = "0.0"
            }
            // For a price of "12.5" this builds "￥12.5/人" with "/" at index 5; every span below
            // ends there, so the "/人" suffix keeps the view's own style.
            var price = SpannableString("￥$priceStr/人")
            val boldSpan = StyleSpan(Typeface.BOLD) // Bold
            price.setSpan(boldSpan, 0, price.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            price.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4747")),
                0,
                price.indexOf("/"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Only the currency sign, from index 0 to 1, is drawn at 12dp.
            price.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )//dp
            // The amount, from index 1 up to "/", is drawn at 14dp: "12.5" in the example above.
            price.setSpan(
                AbsoluteSizeSpan(14, true),
                1,
                price.indexOf("/"),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )//dp
            price
        }
    }
}
