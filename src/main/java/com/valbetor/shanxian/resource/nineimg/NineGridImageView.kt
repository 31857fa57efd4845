package com.valbetor.shanxian.resource.nineimg

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils

/**
 * Lays out up to nine images in a grid: one image as a large square (two cells wide), four as a
 * 2×2 grid, any other count in rows of three. Each image is shown through the adapter, and a tap
 * calls the adapter's onItemImageClick with the index and the whole list. The view is not generic
 * (its callers hold it untyped), so the adapter and the data are matched by the caller.
 */
class NineGridImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val gap = SizeUtils.dp2px(4f)

    private var imagesData: List<Any?> = emptyList()

    var adapter: NineGridImageViewAdapter<*>? = null
        @JvmName("setAdapterProperty")
        set(value) {
            field = value
            showImages()
        }

    fun setAdapter(adapter: NineGridImageViewAdapter<*>?) {
        this.adapter = adapter
    }

    fun setImagesData(list: List<*>?) {
        imagesData = list?.take(MAX_COUNT) ?: emptyList()
        showImages()
    }

    @Suppress("UNCHECKED_CAST")
    private fun showImages() {
        val count = imagesData.size
        // Image views are reused; the surplus ones are removed.
        while (childCount > count) removeViewAt(childCount - 1)
        while (childCount < count) {
            val index = childCount
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener {
                    (adapter as NineGridImageViewAdapter<Any?>?)?.onItemImageClick(
                        context, this, index, imagesData.toMutableList()
                    )
                }
            })
        }
        val displayAdapter = adapter as NineGridImageViewAdapter<Any?>? ?: return
        imagesData.forEachIndexed { index, item ->
            displayAdapter.onDisplayImage(context, getChildAt(index) as ImageView, item)
        }
    }

    private fun columns(count: Int) = when (count) {
        1 -> 1
        2, 4 -> 2
        else -> 3
    }

    private fun cellSize(totalWidth: Int) = (totalWidth - gap * 2) / 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val count = childCount
        val cell = cellSize(totalWidth).coerceAtLeast(0)
        var height = paddingTop + paddingBottom
        if (count == 1) {
            val single = cell * 2 + gap
            getChildAt(0).measure(
                MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY)
            )
            height += single
        } else if (count > 1) {
            val rows = (count + columns(count) - 1) / columns(count)
            for (i in 0 until count) {
                getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
                )
            }
            height += rows * cell + (rows - 1) * gap
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count == 0) return
        val columns = columns(count)
        for (i in 0 until count) {
            val child = getChildAt(i)
            val left = paddingLeft + (i % columns) * (child.measuredWidth + gap)
            val top = paddingTop + (i / columns) * (child.measuredHeight + gap)
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    companion object {
        private const val MAX_COUNT = 9
    }
}
