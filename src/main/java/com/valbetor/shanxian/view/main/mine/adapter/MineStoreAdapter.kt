/*
 * Binds ShopInfoRespVo entries into item_mine_store cards with a rounded cover, name, address,
 * collect checkbox, distance, a halved rating bar, a numeric score and tags. bindData only reads
 * the bean, so every view is set again from the data on each bind. setItemChildListener registers
 * the ims_collected checkbox with the base adapter's child-click handling for each holder.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.widget.CheckBox
import android.widget.ImageView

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
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.ShopInfoRespVo
import com.valbetor.shanxian.resource.TagView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MineStoreAdapter(rv: RecyclerView) : BaseRvAdapter<ShopInfoRespVo>(rv) {
    override fun bindData(holder: BaseViewHolder, position: Int, data: ShopInfoRespVo) {
        holder.getView<ImageView>(R.id.ims_cover).let {
            val coverUrl = data.photoVo?.photoUrl ?: ""
            val radius = SizeUtils.dp2px(8f)
            // Center-crops and then rounds all four corners by 8dp; the placeholder below uses the
            // same radius at the view's layout size and also serves as the error image.
            val transform = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                            radius, 0,
                            RoundedCornersTransformation.CornerType.ALL
                    )
            )
            val drawable = ShapeUtils.getShapeDrawable(
                    radius, getPlaceholderColor(),
                    it.layoutParams.width, it.layoutParams.height
            )
            Glide.with(it.context).load(coverUrl)
                    .apply(RequestOptions.bitmapTransform(transform))
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(drawable).placeholder(drawable)
                    .into(it)
        }
        holder.setText(R.id.ims_title, data.name ?: "")
        holder.setText(R.id.ims_address, data.address ?: "")
        // Only the exact string "1" counts as collected; a null or any other value unchecks the
        // box, which also resets a reused holder.
        holder.getView<CheckBox>(R.id.ims_collected).isChecked = data.isCollect == "1" //是否收藏
        // Distance is rounded to two decimals, e.g. "1.23456" becomes round(123.456) = 123, then
        // 1.23; "2.5" stays 2.5, and null or non-numeric shows 0.0.
        holder.setText(R.id.ims_distance, mContext.resources.getString(R.string.distance_u
                , (Math.round((data.distance?.toDoubleOrNull() ?: 0.0) * 100) / 100.0).toString()))
        // The bar gets half the parsed score, e.g. "8" gives 4.0.
        holder.getView<AppCompatRatingBar>(R.id.ims_rating).rating = (data.score?.toFloatOrNull()
                ?: 0.0f) / 2
        // Showing the parsed float rather than the raw string gives "8" as "8.0" and a null or
        // unparsable score as "0.0".
        holder.setText(R.id.ims_score, "" + (data.score?.toFloatOrNull() ?: 0.0f))
        val labels = holder.getView<TagView>(R.id.ims_tags)
        val container = mutableListOf<TagView.Tag>()
        // With a null tag list the container stays empty, and setTags is still called with it.
        data.tagName?.forEach {
            container.add(TagView.Tag(it))
        }
        labels.setTags(container, "  ")
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.ims_collected)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_mine_store
    }
}
