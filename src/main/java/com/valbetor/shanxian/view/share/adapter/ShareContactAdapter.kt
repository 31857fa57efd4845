/*
 * Feeds a share-target RecyclerView in which positions 0 and 8 are section headers and every other
 * position is a contact row. onLayoutRes picks the layout for each position. onInitViewHolder
 * restyles header text once per created holder. bindData fills headers from string resources and
 * contact rows with a round avatar and a nickname. All three methods must agree on the header
 * positions, or header text would be bound into a contact layout.
 */
package com.valbetor.shanxian.view.share.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R

class ShareContactAdapter(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

    /**
     * Styling happens here, once per holder and not on every bind, so it must not depend on
     * position: headers get 24dp start padding, 20dp top padding and 14sp text.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        if (viewType == R.layout.item_text) {
            val tv = holder.getView(R.id.it_text) as TextView
            tv.setPadding(SizeUtils.dp2px(24F), SizeUtils.dp2px(20F), 0, 0)
            tv.textSize = 14F
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.textColor))
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        when (position) {
            0 -> {
                val text = mContext.resources.getString(R.string.recent_chat)
                holder.setText(R.id.it_text, text)
            }
            8 -> {
                val text = mContext.resources.getString(R.string.my_friend)
                holder.setText(R.id.it_text, text)
            }
            else -> {
                val v = holder.getView(R.id.ic_avatar) as ImageView
                // The radius is half the width, which makes the placeholder a circle matching
                // CircleCrop: a 96px-wide avatar gets radius 48. Because it reads layoutParams,
                // ic_avatar needs fixed pixel sizes.
                val drawable = ShapeUtils.getShapeDrawable(
                    v.layoutParams.width / 2,
                    getPlaceholderColor(),
                    v.layoutParams.width,
                    v.layoutParams.height
                )
                Glide.with(v.context)
                    .load(
                        "http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg"
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(drawable).error(drawable)
                    .into(v)
                holder.setText(R.id.ic_nick, "苏沐橙自")
            }
        }
    }

    override fun onLayoutRes(position: Int): Int {
        val isContact = position != 0 && position != 8
        return if (isContact) R.layout.item_contact else R.layout.item_text
    }
}
