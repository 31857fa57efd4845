/*
 * Binds UserInfoBean entries into item_following_uesr rows with avatar, gender icon, name and
 * signature. The avatar loads through Glide, with one shared placeholder for loading and error,
 * and gets a crossfade only when the view is not a CircleImageView.
 */
package com.valbetor.shanxian.view.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserInfoBean

class FollowOrganizePlayerAdapter(rv: RecyclerView) : BaseRvAdapter<UserInfoBean>(rv) {
    override fun onLayoutRes(position: Int): Int = R.layout.item_following_uesr
    override fun bindData(holder: BaseViewHolder, position: Int, data: UserInfoBean) {
        holder.getView<ImageView>(R.id.ifu_avatar).run {
            val placeholder = getPlaceholderDrawable()
            Glide.with(this.context)
                .load(data.avatarVo?.photoUrl ?: "")
                .apply {
                    // this@run names the ImageView, because inside apply, this is the Glide
                    // request builder that transition is called on.
                    if (this@run !is CircleImageView) {
                        transition(DrawableTransitionOptions().crossFade(500))
                    }
                }
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
        holder.getView<ImageView>(R.id.ifu_sex).run {
            // Only gender "1" gets the boy icon; any other value, null included, gets the girl
            // icon.
            setImageResource(
                when (data.gender) {
                    "1" -> R.mipmap.ic_boy
                    else -> R.mipmap.ic_girl
                }
            )
        }
        holder.setText(R.id.ifu_name, data.name.orEmpty())
        holder.setText(R.id.ifu_signature, data.description.orEmpty())
    }
}
