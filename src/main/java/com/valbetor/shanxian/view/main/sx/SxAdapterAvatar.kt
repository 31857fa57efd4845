/*
 * Shows a row of avatars that overlap horizontally. Every item gets the same test image, and the
 * sex badge alternates by position.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R

class SxAdapterAvatar(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

    init {
        needLoadMore = false
        isShowFooterView = false
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_avatar
    }

    /**
     * The bound data is ignored. Every item after the first gets a −8 dp left margin, so each
     * avatar slides under its left neighbour. Even positions get the girl badge and odd ones the
     * boy badge, so five items show girl, boy, girl, boy, girl.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        // Margin
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            if (position > 0) SizeUtils.dp2px(-8f) else 0,
            0, 0, 0
        )
        holder.getView<ImageView>(R.id.ia_avatar).also {
            it.setImageResource(R.drawable.icon_test)
        }
        holder.getView<ImageView>(R.id.ia_sex).also {
            it.setImageResource(if (position % 2 == 0) R.mipmap.ic_girl else R.mipmap.ic_boy)
        }
    }
}
