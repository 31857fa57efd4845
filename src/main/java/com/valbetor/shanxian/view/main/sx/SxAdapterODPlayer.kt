/*
 * Lists players as large 68 dp avatars with 16 dp sex badges, one per grid cell. Sizes are set
 * once per created holder; each bind then picks a network image or a gender default and sets the
 * top margin and badge. A userId of 0 is drawn differently: it gets the add badge (unless the
 * gender is "1" or "2"), and its badge is always tinted.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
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

class SxAdapterODPlayer(rv: RecyclerView) : BaseRvAdapter<UserInfoBean>(rv) {

    init {
        needLoadMore = false
        isShowFooterView = false
    }

    /**
     * The root fills the cell width and is 68 dp tall. The avatar is 68 dp square and the badge 16
     * dp square.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // root
        holder.getView<ConstraintLayout>(R.id.ia_root).also {
            it.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams.height = SizeUtils.dp2px(68f)
            it.findViewById<ImageView>(R.id.ia_avatar).also { avatar ->
                avatar.layoutParams.width = SizeUtils.dp2px(68f)
                avatar.layoutParams.height = SizeUtils.dp2px(68f)
            }
            it.findViewById<ImageView>(R.id.ia_sex).also { sex ->
                sex.layoutParams.width = SizeUtils.dp2px(16f)
                sex.layoutParams.height = SizeUtils.dp2px(16f)
            }
        }
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_avatar
    }

    /**
     * Gender is compared as the exact strings "1" and "2", so values like "01" use the generic
     * avatar. Each bind also gives the root a 24 dp top margin. That cast requires the
     * RecyclerView to use a GridLayoutManager.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: UserInfoBean) {
        // avatar
        if (data.avatarVo?.photoUrl.isNullOrEmpty()) {
            // Cancels any pending Glide load on this recycled view before setting the default
            // image.
            holder.getView<ImageView>(R.id.ia_avatar).also { img ->
                Glide.with(img.context).clear(img)
                img.setImageResource(
                    when (data.gender) {
                        "1" -> R.drawable.ic_avatar_male_def
                        "2" -> R.drawable.ic_avatar_female_def
                        else -> R.mipmap.ic_no_avatar
                    }
                )
            }
        } else {
            holder.getView<ImageView>(R.id.ia_avatar).also { img ->
                Glide.with(img.context)
                    .load(data.avatarVo?.photoUrl.orEmpty())
                    .apply {
                        // Cross-fade is skipped for CircleImageView. The same placeholder covers
                        // loading and errors.
                        if (img !is CircleImageView) {
                            transition(DrawableTransitionOptions().crossFade(500))
                        }
                        placeholder(placeholderDrawable)
                        error(placeholderDrawable)
                    }.into(img)
            }
        }
        // margin
        holder.getView<View>(R.id.ia_root).layoutParams.also {
            (it as GridLayoutManager.LayoutParams).setMargins(0, SizeUtils.dp2px(24f), 0, 0)
        }
        // sex
        holder.getView<ImageView>(R.id.ia_sex).also { img ->
            img.setImageResource(
                when {
                    data.gender == "1" -> {
                        R.mipmap.ic_boy
                    }
                    data.gender == "2" -> {
                        R.mipmap.ic_girl
                    }
                    // The userId check runs only after the gender checks. So userId 0 with gender
                    // "2" keeps the girl badge, but it is still tinted below.
                    data.userId == 0L -> {
                        R.drawable.ic_round_add_24
                    }
                    else -> {
                        // Any other user without a recognized gender falls back to the boy badge.
                        R.mipmap.ic_boy
                    }
                }
            )
            // The tint depends only on userId, not on which badge was chosen.
            img.imageTintList = if (data.userId == 0L)
                ColorStateList.valueOf(mContext.getColor(R.color.textColor)) else null
        }
    }
}
