/*
 * Shows a row of small 24 dp user avatars with sex badges. When remainCount is positive, the last
 * slot becomes a round "+N" counter instead of an avatar. Layout resource ids double as view
 * types: onLayoutRes picks the layout, onInitViewHolder styles each kind once per holder, and
 * bindData switches on the same ids. Avatars load from the user's photo URL, or else from a
 * bundled default picked by gender.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserInfoBean

/**
 * remainCount is mutable and is read on every layout and bind call, so the counter follows its
 * current value.
 */
class SxAdapterAvatarV2(
    rv: RecyclerView, var remainCount: Int
) : BaseRvAdapter<UserInfoBean>(rv) {

    init {
        needLoadMore = false
        isShowFooterView = false
    }

    override fun onLayoutRes(position: Int): Int {
        // With 4 items and remainCount 3, positions 0–2 are avatars and position 3 shows "+3". The
        // last user's own data is then never drawn.
        return if (remainCount > 0 && position == mData.lastIndex) {
            R.layout.item_text
        } else {
            R.layout.item_avatar
        }
    }

    /**
     * Every item is 24 dp square with a 6 dp right gap. The counter is also given a
     * textColor-tinted circle background and bold, white, 12 sp centred text.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.itemView.also {
            it.layoutParams.width = SizeUtils.dp2px(24f)
            it.layoutParams.height = SizeUtils.dp2px(24f)
            (it.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, SizeUtils.dp2px(6f), 0)
        }
        when (viewType) {
            R.layout.item_text -> holder.getView<TextView>(R.id.it_text).also {
                it.layoutParams.height = SizeUtils.dp2px(24f)
                it.layoutParams.height = SizeUtils.dp2px(24f)
                it.background = mContext.getDrawable(R.drawable.sp_circle)
                it.backgroundTintList = ContextCompat.getColorStateList(mContext, R.color.textColor)
                // text
                it.textSize = 12f
                it.setTextColor(Color.WHITE)
                it.setTypeface(it.typeface, Typeface.BOLD)
                it.gravity = Gravity.CENTER
            }
            else -> holder.getView<ImageView>(R.id.ia_avatar).also {
                // size
                it.layoutParams.height = SizeUtils.dp2px(24f)
                it.layoutParams.width = SizeUtils.dp2px(24f)
            }
        }
    }

    /**
     * A null photoUrl falls back to an android.resource URI, formed from the package name and the
     * numeric id of a default avatar. A gender of "1" picks the boy default, "2" the girl default,
     * and anything else, including null or non-numeric text, picks the generic default.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: UserInfoBean) {
        when (getItemViewType(position)) {
            R.layout.item_avatar -> {
                holder.getView<ImageView>(R.id.ia_avatar).also { img ->
                    Glide.with(img.context)
                        .load(data.avatarVo?.photoUrl ?: Uri.parse(
                            // 默认头像
                            "android.resource://${mContext.applicationContext.packageName}/" +
                                    when (data.gender?.toIntOrNull() ?: 0) {
                                        1 -> R.mipmap.ic_avatar_boy
                                        2 -> R.mipmap.ic_avatar_girl
                                        else -> R.mipmap.ic_avatar_def
                                    }
                        ).toString()).apply {
                            val drawable = placeholderDrawable
                            // The cross-fade is skipped when the view is a CircleImageView. The
                            // placeholder drawable is used both while loading and on error.
                            if (img !is CircleImageView) {
                                transition(DrawableTransitionOptions().crossFade(500))
                            }
                            placeholder(drawable).error(drawable)
                        }.into(img)
                }
                // sex
                holder.getView<ImageView>(R.id.ia_sex).also { img ->
                    img.setImageResource(
                        when (data.gender?.toIntOrNull() ?: 0) {
                            // Genders 1 and 2 get the boy or girl badge. Anything else gets the
                            // add icon.
                            1 -> R.mipmap.ic_boy
                            2 -> R.mipmap.ic_girl
                            else -> R.drawable.ic_round_add_24
                        }
                    )
                    // Tint is cleared for genders 1 and 2, so a recycled view does not keep the
                    // textColor tint given to the add icon.
                    img.imageTintList = when (data.gender?.toIntOrNull() ?: 0) {
                        1, 2 -> null
                        else -> ColorStateList.valueOf(mContext.getColor(R.color.textColor))
                    }
                }
            }
            // For example, remainCount 12 shows "+12".
            R.layout.item_text -> holder.setText(R.id.it_text, "+$remainCount")
        }
    }
}
