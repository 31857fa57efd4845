package com.valbetor.shanxian.album.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo

/**
 * The grid of the album: a tap picks or drops an item. Up to maxCount images, or one video alone; with maxCount 1 a
 * tap on another image replaces the picked one. A picked item shows its place in the order of picking.
 */
class SxPhotosAdapter(
    rv: RecyclerView,
    private val maxCount: Int,
    private val onSelectionChanged: () -> Unit
) : BaseRvAdapter<Photo>(rv) {

    /** The picked items, in the order of picking. */
    val selected = ArrayList<Photo>()

    init {
        showFooterView = false
        setOnItemClickListener { _, _, position -> toggle(getItemData(position)) }
    }

    override fun onLayoutRes(position: Int): Int = R.layout.album_item_photo

    override fun bindData(holder: BaseViewHolder, position: Int, data: Photo) {
        Glide.with(mContext).load(data.path).into(holder.getView<ImageView>(R.id.album_item_img))
        val index = selected.indexOf(data)
        holder.getView<TextView>(R.id.album_item_check).apply {
            isSelected = index >= 0
            text = if (index >= 0) (index + 1).toString() else ""
        }
        holder.getView<TextView>(R.id.album_item_duration).apply {
            visibility = if (data.type.contains("video")) View.VISIBLE else View.GONE
            text = String.format("%d:%02d", data.duration / 60000, data.duration / 1000 % 60)
        }
    }

    private fun toggle(photo: Photo) {
        when {
            selected.remove(photo) -> Unit
            photo.type.contains("video") || selected.any { it.type.contains("video") } || maxCount == 1 -> {
                selected.clear()
                selected.add(photo)
            }
            selected.size >= maxCount -> {
                mContext.showToast(mContext.getString(R.string.album_max, maxCount))
                return
            }
            else -> selected.add(photo)
        }
        notifyDataSetChanged()
        onSelectionChanged()
    }
}
