/*
 * Shows plain strings as white 12sp chips on a rounded main-color background. All styling is
 * applied once per view holder in onInitViewHolder, so bindData only has to set the text. Paging
 * and the footer are switched off, so the list shows exactly the strings it holds.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R

class TextTagAdapter(rv: RecyclerView) : BaseRvAdapter<String>(rv) {

    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }
    override fun onLayoutRes(position: Int)= R.layout.item_text

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        val tvText = holder.getView(R.id.it_text) as TextView
        // The background, text size, colour, padding and right margin are set here rather than in
        // bind, because they are the same for every item and survive recycling.
        tvText.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), ContextCompat.getColor(mContext, R.color.colorMain)) as Drawable
        tvText.textSize = 12f
        tvText.setTextColor(Color.WHITE)
        tvText.setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(5f), SizeUtils.dp2px(8f), SizeUtils.dp2px(5f))

        val params = tvText.layoutParams as ViewGroup.MarginLayoutParams
        // Only a 5dp right margin is added, which spaces chips apart in a horizontal row without
        // padding the outer edges.
        params.setMargins(0, 0, SizeUtils.dp2px(5f), 0)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: String) {
       holder.setText(R.id.it_text, data)
    }

}
