/*
 * Binds nearby-store entries into a list row for organizing a session: a rounded cover image, a
 * favourite checkbox, name, address, distance, category labels, rating, review count, styled price
 * and tags. All work happens in bindData, which runs on each bind and overwrites every field, so a
 * recycled row never shows the previous store's values.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.CheckBox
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
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.resource.TagView

import java.util.ArrayList

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PublishOrganizeShopAdapter(
    rv: RecyclerView
) : BaseRvAdapter<StoreNearBean>(rv) {

    /**
     * Category labels indexed by position: a shopclass value of "0", "1" or "2" picks the first,
     * second or third label.
     */
    private val shopClass = arrayOf("圆桌", "密室", "沉浸式")

    override fun onLayoutRes(position: Int): Int = R.layout.item_organize_publish

    override fun bindData(holder: BaseViewHolder, position: Int, data: StoreNearBean) {
        data.run {
            holder.getView<ImageView>(R.id.ihs_cover).run {
                val url = photoVo?.photoUrl ?: ""
                val cornerSize: Int = SizeUtils.dp2px(8f)
                // The image is center-cropped first and its corners rounded after, so the rounding
                // applies to the cropped bitmap and all four corners get the 8dp radius.
                val transformations = MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        cornerSize, 0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
                // The placeholder is sized from the view's layout params, so the layout is
                // expected to give fixed width and height values.
                val placeDrawable = ShapeUtils.getShapeDrawable(
                    cornerSize, placeholderColor,
                    layoutParams.width,
                    layoutParams.height
                )
                Glide.with(context).load(url)
                    .apply(RequestOptions.bitmapTransform(transformations))
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(placeDrawable)
                    .placeholder(placeDrawable)
                    .into(this)
            }
            // A null or non-numeric isCollect turns into the string "null", so the box is checked
            // only when the value parses to 1.
            holder.getView<CheckBox>(R.id.ihs_collected).isChecked =
                isCollect?.toIntOrNull().toString() == "1"
            holder.setText(R.id.ihs_title, name ?: "")
            holder.setText(R.id.ihs_address, address ?: "")
            // Missing or unparseable distance shows as 0.00; "1.234" is formatted with two
            // decimals to "1.23".
            holder.setText(
                R.id.ihs_distance,
                mContext.getString(
                    R.string.distance_u,
                    "%.2f".format(
                        (distance?.toDoubleOrNull() ?: 0.0) * 100 / 100
                    )
                )
            )
            // Each code is converted to an index and its label is appended with two trailing
            // spaces; ["0","2"] gives the first label, two spaces, the third label and two spaces.
            holder.setText(
                R.id.ihs_type,
                shopclass?.foldIndexed("") { _, acc, item -> "$acc${shopClass[item.toInt()]}  " }
                    ?: ""
            )
            holder.getView<RatingBar>(R.id.ihs_rating).run {
                // Halves the score for the bar, so an avgscore of "8.6" fills 4.3 stars, while
                // ihs_score below shows the unhalved 8.6.
                rating = (avgscore?.toFloatOrNull() ?: 0f) / 2
            }
            holder.setText(R.id.ihs_score, "${avgscore?.toFloatOrNull() ?: 0f}")
            holder.setText(R.id.ihs_score_count, " | ${sumScore?.toIntOrNull() ?: 0}条")
            holder.getView<TextView>(R.id.ihs_price).run {
                // The last three characters are the unit suffix, and the spans below split on
                // length - 3 to style that suffix apart from the number.
                var priString = "${(playPrice?.toDoubleOrNull() ?: 0.0) * 100 / 100}元/人"
                text = SpannableString(priString).apply {
                    // The suffix is drawn at 9dp because the second argument makes the size
                    // density-independent; "88.0元/人" has length 7, so this covers 4..7.
                    setSpan(
                        AbsoluteSizeSpan(9, true),
                        length - 3, length, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Bold and red cover the numeric part only, 0..4 in the same example.
                    setSpan(StyleSpan(Typeface.BOLD), 0, length - 3, SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF4747")),
                        0, length - 3, SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            holder.getView<TagView>(R.id.ihs_tags).run {
                val textColor = Color.parseColor("#EEEEEE")
                // Every tag gets the same text colour, and setTags receives the list with two
                // spaces as its separator, replacing whatever was shown before.
                val tagsData=ArrayList<TagView.Tag>()
                data.tags?.forEach{
                    tagsData.add(TagView.Tag(it,textColor))
                }
                setTags(tagsData,"  ")
            }
        }
    }
}
