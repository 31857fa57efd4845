/*
 * Lists users as checkable rows, each showing an avatar, a name and a checkbox whose label carries
 * the per-person price given to the constructor. The price label is built once per view holder in
 * onInitViewHolder, since it is the same for every row. bindData then sets only the per-user
 * fields and copies isChecked onto the checkbox. Every position uses the same layout.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.CheckBox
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

/**
 * price is fixed for the adapter's lifetime, because labels are built from it only when holders
 * are created; showing a new price needs a new adapter.
 */
class Pay4FriendsAdapter(rv: RecyclerView, private val price: String) :
    BaseRvAdapter<UserInfoBean>(rv) {

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        val check = holder.getView(R.id.ipf_check) as CheckBox
        // For price "12.5" (length 4) the span end is 5, covering ￥ plus the four price
        // characters; the +1 accounts for the leading currency sign.
        val text = SpannableString("￥${price} 元/人")
        // Highlight the currency sign and the price
        text.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF4747")),
            0, price.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // With dip set to true the size is 15 dp rather than 15 px, so it scales with screen
        // density.
        text.setSpan(
            AbsoluteSizeSpan(15, true),
            0, price.length + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        check.text = text
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: UserInfoBean) {
        val avatar = holder.getView(R.id.ipf_avatar) as ImageView
        val photo = data.avatarVo?.photoUrl ?: ""
        val placeholderDrawable = getPlaceholderDrawable()
        val load = Glide.with(avatar.context).load(photo)
        // The cross-fade is added only when the view is not a CircleImageView; the result of
        // transition is not reassigned, so it takes effect because the builder is changed in place
        // before the chain on the next line.
        if (avatar !is CircleImageView) {
            load.transition(DrawableTransitionOptions().crossFade(500))
        }
        load.placeholder(placeholderDrawable).error(placeholderDrawable).into(avatar)
        holder.setText(R.id.ipf_name, data.name ?: "")
        val check = holder.getView(R.id.ipf_check) as CheckBox
        // Set on every bind so a recycled checkbox does not keep the previous user's state.
        check.isChecked = data.isChecked
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_pay_for_frends
    }
}
