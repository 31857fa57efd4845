/*
 * Binds UserImpressionBean entries into item_following_uesr rows showing a user's avatar, gender
 * icon, name and the impression tags left for them. Each bind loads the avatar through Glide with
 * a shared placeholder and builds one line of text from the tag names.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserImpressionBean

/**
 *@Description 他人印象
 */
class OthersImpressionAdapter(rv: RecyclerView) : BaseRvAdapter<UserImpressionBean>(rv) {
    override  fun bindData(holder: BaseViewHolder, position: Int, data: UserImpressionBean) {
        // 头像
        val avatar = holder.getView<ImageView>(R.id.ifu_avatar)
        val avatarUrl = data.photoVo?.photoUrl ?: ""
        val holderDrawable = getPlaceholderDrawable()
        Glide.with(avatar.context).load(avatarUrl)
            .apply {
                // Kotlin's apply adds a 500 ms cross-fade only when the target is not a
                // CircleImageView and returns the same builder either way.
                if (avatar !is CircleImageView) {
                    transition(DrawableTransitionOptions().crossFade(500))
                }
            }
            .placeholder(holderDrawable).error(holderDrawable)
            .into(avatar)
        // 性别
        holder.getView<ImageView>(R.id.ifu_sex)
            .setImageResource(if (data.gender == null || data.gender != 0){
                // Only gender 0 picks the girl icon; null or any other value shows the boy icon.
                R.mipmap.ic_boy
            } else {
                R.mipmap.ic_girl
            })
        // 昵称
        holder.setText(R.id.ifu_name, data.name ?: "")
        // Tag names are appended right after the prefix with no separator, so ["a", "b"] gives
        // "ta的印象：ab"; null tags leave only the prefix.
        StringBuilder("ta的印象：").apply {
            data.tagsName?.forEach {
                append(it)
            }
        }.also { holder.setText(R.id.ifu_signature, it.toString()) }
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_following_uesr
    }
}
