/*
 * Binds each MatchDailyBean to one item_selection row. Each row has a three-photo grid, a
 * nick-and-age line, school and profession lines, a favorite icon and, for some rows, a dark
 * overlay. The two slot sizes are worked out lazily from the screen width the first time a holder
 * is created. onInitViewHolder stamps those sizes onto the views, and bindData later reads them
 * back to size its placeholder drawables, so creation must come before binding. The isVip flag is
 * read on every bind to pick the favorite icon and the overlay. The click ids are registered once
 * per holder in setItemChildListener.
 */
package com.valbetor.shanxian.view.main.ground.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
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
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MatchDailyBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The base adapter is given the RecyclerView and owns the holders, the item list and the click
 * dispatch; this class only fills in per-row views.
 */
class SelectionAdapter(rv: RecyclerView) : BaseRvAdapter<MatchDailyBean>(rv) {
    /**
     * Only bindData reads this flag. Changing it alters nothing on rows already on screen until
     * they are bound again, and nothing in this class triggers that rebind.
     */
    var isVip = false

    /**
     * Integer math truncates here. For example, with a 1080 px wide screen and a density of 3,
     * dp2px(62f) is 186, so the side is (1080 - 186) / 3 = 298 px. The value is fixed at first
     * access, so a later change in screen width is not picked up.
     */
    private val smallImgSize: Int by lazy { (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(62f)) / 3 }
    /**
     * Continuing the example, 2 * 298 + dp2px(5f) = 596 + 15 = 611 px. The big square's side
     * equals two small sides plus a 5dp step. Reading it forces smallImgSize to be computed first.
     */
    private val bigImgSize: Int by lazy { smallImgSize * 2 + SizeUtils.dp2px(5f) }

    /**
     * Both flags are base-adapter fields and are set before any holder is created or bound.
     */
    init {
        showFooterView = false
        needLoadMore = false
    }

    /**
     * Runs once per created holder, not per bind. The widths and heights set here are what the
     * placeholder drawables in bindData take their size from.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // The two left slots share the small square size.
        holder.getView<ImageView>(R.id.is_img_lt).apply {
            layoutParams.width = smallImgSize
            layoutParams.height = smallImgSize
        }
        holder.getView<ImageView>(R.id.is_img_lb).apply {
            layoutParams.width = smallImgSize
            layoutParams.height = smallImgSize
        }
        // The right slot gets the big square size.
        holder.getView<ImageView>(R.id.is_img_r).apply {
            layoutParams.width = bigImgSize
            layoutParams.height = bigImgSize
        }
    }

    /**
     * Photo slots fill by index: is_img_lt takes photo 0, is_img_lb photo 1 and is_img_r photo 2,
     * and a slot with no matching photo loads an empty url. A count of 0 or more than 3 falls to
     * the else branch and loads an empty url into all three slots, so four or more photos show
     * none. A null photoVos is treated as empty, so all three slots load an empty url.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: MatchDailyBean) {
        data.photoVos.orEmpty().let {
            // Every branch issues a Glide request for all three slots. A recycled row therefore
            // always replaces the previous item's images, and never keeps a photo from another
            // MatchDailyBean.
            when (it.size) {
                1 -> {
                    holder.getView<ImageView>(R.id.is_img_lt).apply {
                        // A photo whose photoUrl is null is loaded as an empty url, like a missing
                        // photo.
                        val url = it[0].photoUrl ?: ""
                        // This radius is shared by the rounded-corner transform and the
                        // placeholder shape, so both have the same corners; at density 3 it is 24
                        // px.
                        val radius = SizeUtils.dp2px(8f)
                        // MultiTransformation applies its parts in the listed order. The bitmap is
                        // center-cropped to the slot first, and the corners are then rounded on
                        // the cropped result, with a margin of 0.
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        // The drawable is sized from the layoutParams set in onInitViewHolder, so
                        // it matches the slot it fills.
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        // Context comes from the ImageView through apply. Placeholder and error
                        // are the same drawable, so a slot shows the rounded shape both while
                        // loading and when the load fails. The fade lasts 500 ms.
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    // With one photo, this slot has nothing to show and gets only the placeholder
                    // shape.
                    holder.getView<ImageView>(R.id.is_img_lb).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    // Also empty in the one-photo branch, so the large right square shows only its
                    // placeholder.
                    holder.getView<ImageView>(R.id.is_img_r).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                }
                2 -> {
                    holder.getView<ImageView>(R.id.is_img_lt).apply {
                        // Indexes 0 and 1 both exist because this branch is only taken when the
                        // size is exactly 2.
                        val url = it[0].photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    holder.getView<ImageView>(R.id.is_img_lb).apply {
                        val url = it[1].photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    // With two photos the big right slot still gets no image.
                    holder.getView<ImageView>(R.id.is_img_r).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                }
                // Only in this branch do all three slots get a real url, using indexes 0 to 2.
                3 -> {
                    holder.getView<ImageView>(R.id.is_img_lt).apply {
                        val url = it[0].photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    holder.getView<ImageView>(R.id.is_img_lb).apply {
                        val url = it[1].photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    holder.getView<ImageView>(R.id.is_img_r).apply {
                        // Photo 2, the third in the list, goes to the large right square, not to a
                        // small left slot.
                        val url = it[2].photoUrl ?: ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                }
                else -> {
                    holder.getView<ImageView>(R.id.is_img_lt).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    holder.getView<ImageView>(R.id.is_img_lb).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                    holder.getView<ImageView>(R.id.is_img_r).apply {
                        val url = ""
                        val radius = SizeUtils.dp2px(8f)
                        val multiTransformation = MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                radius, 0, RoundedCornersTransformation.CornerType.ALL
                            )
                        )
                        val placeHolderDrawable = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            layoutParams.width,
                            layoutParams.height
                        )
                        Glide.with(context).load(url)
                            .apply(RequestOptions.bitmapTransform(multiTransformation))
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeHolderDrawable).placeholder(placeHolderDrawable)
                            .into(this)
                    }
                }
            }
        }
        // Builds one styled string so the age can be sized apart from the name inside a single
        // TextView.
        holder.getView<TextView>(R.id.is_nick).apply {
            // A name that is null, empty or the literal text "null" falls back to "匿名". With the
            // non-short-circuit `or`, both checks always run, and the equality check is fine on
            // null.
            val nick = if (data.name.isNullOrEmpty() or (data.name == "null")) {
                "匿名"
            } else {
                // Because the condition uses `or` rather than `||`, Kotlin does not smart-cast
                // here, so nick keeps a nullable type; this is why the span offsets below use
                // `nick?.length ?: 0`.
                data.name
            }
            // A missing age is shown as 0, not left out.
            val age = data.age ?: 0
            // For example, nick "Amy" and age 25 give "Amy  25" of length 7. The spans below then
            // run from 3 + 2 = 5 to 7 and cover exactly "25".
            val spannable = SpannableString("$nick  $age")
            // The age part after the displayed nick and two spaces is styled
            spannable.setSpan(
                AbsoluteSizeSpan(16, true),
                (nick?.length ?: 0) + 2,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Uses the same range as the size span, so the style change also applies only to the
            // age digits.
            spannable.setSpan(
                StyleSpan(Typeface.NORMAL),
                (nick?.length ?: 0) + 2,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning the SpannableString keeps both spans; a plain String would drop them.
            text = spannable
        }
        // Two lines split by a newline: the school, or "暂无学校" when it is null, empty or "null",
        // and then the profession, or "暂无职业" on the same test.
        holder.setText(
            R.id.is_school_industry,
            "${if (data.schoolName.isNullOrEmpty() or (data.schoolName == "null")) "暂无学校" else data.schoolName}\n" +
                    if (data.professionName.isNullOrEmpty() or (data.professionName == "null")) "暂无职业" else data.professionName
        )
        // Tint and image are both set on every bind, so a recycled row switching between VIP and
        // non-VIP never keeps the other state's look.
        holder.getView<ImageView>(R.id.is_favorite).apply {
            // For VIP the tint is cleared so the mipmap shows its own colors; otherwise the
            // baseline icon is tinted red.
            imageTintList =
                if (isVip) null else ColorStateList.valueOf(Color.parseColor("#EF5350"))
            setImageResource(if (isVip) R.mipmap.ic_fav_h else R.drawable.ic_baseline_favorite_24)
        }
        //（前两个特别推荐，后面的内容添加蒙版）
        holder.itemView.foreground = if (isVip ||(position <= 1)) null else
            ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.parseColor("#B2000000"))
    }


    /**
     * Registered once per holder; the base adapter dispatches the clicks. The favorite tap target
     * is is_favorite_bg, not the tinted is_favorite icon.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(
            R.id.is_favorite_bg,
            R.id.is_img_lt,
            R.id.is_img_lb,
            R.id.is_img_r,
            R.id.is_more
        )
    }

    /**
     * Every position uses the same layout, so all holders share one view type and can be recycled
     * for any item.
     */
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_selection
    }
}
