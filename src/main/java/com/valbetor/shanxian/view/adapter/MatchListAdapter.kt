/*
 * Binds MatchSucBean entries into item_match_list rows with avatar, name, signature and a
 * highlighted tip line, and registers the hi button and avatar as child click targets. The avatar
 * loads through Glide with one placeholder for loading and error. The signature falls back to a
 * default message when absent.
 */
package com.valbetor.shanxian.view.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MatchSucBean

class MatchListAdapter(rv: RecyclerView) : BaseRvAdapter<MatchSucBean>(rv) {
    override fun onLayoutRes(position: Int): Int = R.layout.item_match_list
    override fun bindData(holder: BaseViewHolder, position: Int, data: MatchSucBean) {
        holder.getView<ImageView>(R.id.iml_avatar).run {
            val placeholder = getPlaceholderDrawable()
            Glide.with(this.context)
                .load(data.avatarOss?.photoUrl ?: "")
                .apply {
                    // this@run is the ImageView. Inside apply, this is the Glide request builder,
                    // so the crossfade is added to the request only when the target is not a
                    // CircleImageView.
                    if (this@run !is CircleImageView) {
                        transition(DrawableTransitionOptions().crossFade(500))
                    }
                }
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
        holder.setText(R.id.iml_name, data.name.orEmpty())

        val dataDescription = data.description
        // A null, empty or literal "null" description shows the default text instead.
        holder.setText(R.id.iml_sign, if (dataDescription.isNullOrEmpty() ||dataDescription== "null") {
            "ta好懒，什么都没留下~"
        } else {
            dataDescription
        })

        holder.getView<TextView>(R.id.iml_tip).run {
            //设置部分文字样式
            val spannableString = SpannableString("甜甜的恋爱匹配成功")
            //前景色
            val foregroundColorSpan =
                ForegroundColorSpan(mContext.getColor(R.color.colorMain))
            // Indices 0 to 3 colour the first three characters of the fixed tip with colorMain;
            // the rest keep the TextView's own colour.
            spannableString.setSpan(
                foregroundColorSpan,
                0,//设置开始和和结束，前闭后开
                3,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            this.text = spannableString
        }
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // Both ids report through the base adapter's child-click handling, so the receiver can
        // tell a tap on hi from a tap on the avatar.
        holder.setOnItemChildClickById(R.id.iml_hi, R.id.iml_avatar)
    }
}
