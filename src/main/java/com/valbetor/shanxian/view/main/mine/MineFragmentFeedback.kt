/*
 * Sets up the feedback screen's picture row. onInitView gives the fmfPics list a PicAddAdapter
 * that holds a single placeholder item, so the row shows one image cell. The adapter turns off its
 * footer and load-more, indents each cell 12dp from the left, and draws the add-picture icon only
 * at the last position, which with one item is that placeholder.
 */
package com.valbetor.shanxian.view.main.mine

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMineFeedbackBinding
import com.valbetor.shanxian.view.BaseNavFragment

class MineFragmentFeedback : BaseNavFragment<FragmentMineFeedbackBinding>() {

    override fun onInitView() {
        super.onInitView()
        getViewBinding().fmfPics.run {
            adapter = PicAddAdapter(this).apply {
                // The value 0 only makes one cell exist; bindData never reads the item itself.
                data.add(0)
            }
        }
    }

    private inner class PicAddAdapter(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

        init {
            setShowFooterView(false)
            setNeedLoadMore(false)
        }

        override fun onLayoutRes(position: Int): Int = R.layout.item_image_pre

        /**
         * Runs when a holder is created, not on every bind, so the 12dp left margin is set once
         * per cell; the cast needs the item root to have margin layout params.
         */
        override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
            super.onInitViewHolder(holder, viewType)
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(SizeUtils.dp2px(12f), 0, 0, 0)
        }

        override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
            // With one item, position 0 is also the last, so the placeholder gets the add icon.
            if (position == mData.size - 1) {
                holder.getView<ImageView>(R.id.ii_img).run {
                    setImageResource(R.drawable.ic_add_pic)
                }
            }
        }
    }
}
