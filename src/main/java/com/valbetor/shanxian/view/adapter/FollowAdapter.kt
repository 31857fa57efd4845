/*
 * Binds UserInfoBean entries into item_follow rows with a circular avatar, nickname, signature and
 * a follow-status button. Glide circle-crops the avatar over a round placeholder. setStatusBtn
 * styles the button from focusType, and the button is also registered as a child click target.
 */
package com.valbetor.shanxian.view.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserInfoBean

class FollowAdapter(rv: RecyclerView) : BaseRvAdapter<UserInfoBean>(rv) {
    override fun onLayoutRes(position: Int): Int = R.layout.item_follow
    override fun bindData(holder: BaseViewHolder, position: Int, data: UserInfoBean) {
        holder.getView<ImageView>(R.id.if_avatar).run {
            // The radius is half the declared width, so a 40px-wide avatar gets a 20px radius and
            // a round placeholder. This relies on the layout giving a fixed pixel width rather
            // than MATCH_PARENT or WRAP_CONTENT.
            val placeholder = ShapeUtils.getShapeDrawable(
                radius = layoutParams.width / 2,
                color = getPlaceholderColor(),
                width = layoutParams.width,
                height = layoutParams.height
            )
            Glide.with(this.context)
                .load(data.avatarVo?.photoUrl ?: "")
                .transition(DrawableTransitionOptions().crossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
        holder.setText(R.id.if_nick, data.name.orEmpty())
        holder.setText(R.id.if_sign, data.description.orEmpty())
        holder.getView<TextView>(R.id.if_btn).run {
            setStatusBtn(this, data)
        }

    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // The status button is added after the base listeners, so its taps arrive through the base
        // adapter's child-click handling.
        holder.setOnItemChildClickById(R.id.if_btn)
    }

    /**
     * 0	未关注
     * 1	已关注
     * 2	相互关注
     */
    fun setStatusBtn(btn: TextView, data: UserInfoBean) {
        // The label and the styling test focusType differently. The label treats anything but 1 or
        // 2 as not followed, while background and colour treat only 0 that way, so a value such as
        // 3 gets the plain label with the bordered style.
        btn.text = when (data.focusType) {
            1 -> "已关注"
            2 -> "互相关注"
            else -> "+ 关注"
        }

        btn.background = mContext.getDrawable(
            when (data.focusType) {
                0 -> R.drawable.sp_gradient_oval_main
                else -> R.drawable.sp_border_27_f1
            }
        )
        btn.setTextColor(
            mContext.getColor(
                when (data.focusType) {
                    0 -> R.color.white
                    else -> R.color.textColor
                }
            )
        )
    }
}
