/*
 * Binds each recommended-user row with an avatar, a nickname, follow and fan counts shortened to
 * compact strings, and a follow button styled by the user's follow flag. Glide loads the avatar
 * and falls back to a bundled default image when the URL is unusable. bindData ends by calling
 * setFollowBtn, which can also be called on its own to restyle a button. setItemChildListener
 * registers that button for child clicks so a listener set on this adapter receives its taps.
 */
package com.valbetor.shanxian.view.main.ground.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.RecommendFollowBean

class FollowRecommendAdapter(rv: RecyclerView) : BaseRvAdapter<RecommendFollowBean>(rv) {

    /**
     * The list is fixed, so the base adapter's footer and load-more paging are turned off.
     */
    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: RecommendFollowBean) {
        val iv = holder.getView(R.id.ifr_avatar) as ImageView
        val url = data.photoVo?.photoUrl
        // Resource URI of the bundled default avatar, used when the bean has no usable photo URL.
        val loadUrl = Uri.parse(
            "android.resource://" + mContext.applicationContext.packageName + "/"
                    + R.mipmap.img_me_avatar_default
        )
            .toString()
        val placeholder: Drawable? = placeholderDrawable
        val req = Glide.with(iv.context).load(
            if (url.isNullOrEmpty() || url == "null") {
                loadUrl
            } else {
                url
            }
        )
        // Crossfade is only added for plain ImageViews; a CircleImageView gets the image without
        // the transition.
        if (iv !is CircleImageView) {
            req.transition(DrawableTransitionOptions().crossFade(500))
        }
        req.placeholder(placeholder)
            .error(placeholder)
            .into(iv)
        val name = data.name
        holder.setText(
            R.id.ifr_nick,
            if (name.isNullOrEmpty() || name == "null") {
                "匿名"
            } else {
                name
            }
        )
        // Counts below 10000 print as they are; 12345 gives "1.2w" and 150000000 gives "1.5亿",
        // with one decimal. Int.MAX_VALUE and negative values fall through to the plain number,
        // and a null count shows "0".
        val activeStr = data.ativeCou?.let {
            when (it) {
                in Int.MIN_VALUE until 10000 -> it.toString()
                in 10000 until 100000000 -> "%.1f".format(it / 10000f) + "w"
                in 100000000 until Int.MAX_VALUE -> "%.1f".format(it / 100000000f) + "亿"
                else -> it.toString()
            }
        } ?: "0"
        val passivityStr = data.passivityCou?.let {
            when (it) {
                in Int.MIN_VALUE until 10000 -> it.toString()
                in 10000 until 100000000 -> "%.1f".format(it / 10000f) + "w"
                in 100000000 until Int.MAX_VALUE -> "%.1f".format(it / 100000000f) + "亿"
                else -> it.toString()
            }
        } ?: "0"
        holder.setText(
            R.id.ifr_follow_fans,
            activeStr + "关注" + " | " + passivityStr + "粉丝"
        )
        val followBtn = holder.getView(R.id.ifr_follow_btn) as TextView
        // Only an isFollow of exactly 1 counts as followed; null or any other value shows the
        // "+关注" prompt.
        setFollowBtn(followBtn, data.isFollow == 1)
    }

    fun setFollowBtn(v: TextView, isFollow: Boolean) {
        if (!isFollow) {
            v.text = "+关注"
            v.setTextColor(mContext.getColor(R.color.textColor))
            v.background = mContext.getDrawable(R.drawable.sp_gradient_oval_main)
        } else {
            v.text = "已关注"
            v.setTextColor(mContext.getColor(R.color.textColorSecond))
            v.background = mContext.getDrawable(R.drawable.sp_oval_f7f8fc)
        }
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.ifr_follow_btn)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_follow_recommend_item
    }
}
