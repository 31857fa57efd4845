/*
 * Shows up to three list items as a fanned stack of rounded Glide-loaded images and cycles through
 * them one card at a time. load() rebuilds the children from the last three items, with the last
 * item as the top child. remove() drops the top child, moves its item to the front of the list and
 * inserts the next item at the bottom. Both report the new top item to the change listener.
 */
package com.valbetor.shanxian.widget

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.model.OrganizeListBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxOrgSwipeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Holds the very list object given to load(), so remove() reorders the caller's list in place.
     */
    private var datas: ArrayList<OrganizeListBean>? = null

    private var onChange:((OrganizeListBean) -> Unit)? = null

    private val layoutTrans = LayoutTransition()

    init {
        setLayoutTrans()
    }

    /**
     * Ignores the given bounds and places each child in a fixed dp rectangle that grows and moves
     * left with its index: child 0 spans 32,8 to 80,72 (48×64 dp) and child 2 spans 8,0 to 68,80
     * (60×80 dp), so the last child, drawn on top, is the largest.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            val l1 = SizeUtils.dp2px((32 - i * 12).toFloat())
            val t1 = SizeUtils.dp2px((8 - i * 4).toFloat())
            val r1 = SizeUtils.dp2px((80 - i * 6).toFloat())
            val b1 = SizeUtils.dp2px((72 + i * 4).toFloat())
            childAt.layout(l1, t1, r1, b1)
        }
    }

    fun load(list: List<OrganizeListBean>) {
        if (list.isEmpty()) {
            removeAllViews()
            this.datas?.clear()
        } else {
            this.datas = list as ArrayList<OrganizeListBean>
            // Existing views are cleared on every call so the stack is rebuilt from the new data.
            removeAllViews()
            if (childCount < 3) {
                // Show at most the last three items
                for (i in (list.size - 3) until list.size) {
                    // With five items the loop visits indices 2, 3 and 4 in order, leaving the
                    // last item on top; with two items index -1 is skipped.
                    if (i >= 0) {
                        addImg(list[i].playPhotoVo?.photoUrl ?: "")
                    }
                }
            }
            // The last item is the card drawn on top.
            onChange?.invoke(list.last())
        }
    }

    private fun addImg(url: String, index: Int = -1) {
        val img = ImageView(context)
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        if (index >= 0) {
            addView(img, index, generateDefaultLayoutParams())
        } else {
            addView(img, generateDefaultLayoutParams())
        }

        val radius = SizeUtils.dp2px(4f)
        val options = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(), RoundedCornersTransformation(
                    radius, 0, RoundedCornersTransformation.CornerType.ALL
                )
            )
        )
        // One rounded drawable in the placeholder colour serves as both placeholder and error
        // image.
        val shape = ShapeUtils.getShapeDrawable(
            radius, placeholderColor, img.layoutParams.width, img.layoutParams.height
        )

        Glide.with(img.context).load(url).apply(options)
            .transition(DrawableTransitionOptions().crossFade(500)).error(shape)
            .placeholder(shape).into(img)
    }

    /**
     * Scales the view to scaleSize from its current scale while sliding it from 0 to -x, all three
     * running together for 300 ms.
     */
    private fun scaleAndTransX(v: View, scaleSize: Float, x: Float) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(v, "scaleX", scaleSize)
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", scaleSize)
        val transX = ObjectAnimator.ofFloat(v, "translationX", 0f, -x)

        animatorSet.play(scaleX).with(scaleY).with(transX)
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun setLayoutTrans() {
        // New cards fade in over 1500 ms after a 300 ms delay, and removed cards slide 80 dp left
        // over 300 ms; the animators need no target because the transition applies them to each
        // child being added or removed.
        val alpha = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f)
        layoutTrans.setDuration(LayoutTransition.APPEARING, 1500)
        layoutTrans.setStartDelay(LayoutTransition.APPEARING, 300)
        layoutTrans.setAnimator(LayoutTransition.APPEARING, alpha)

        val transX = ObjectAnimator.ofFloat(null, "translationX", 0f, -SizeUtils.dp2px(80f).toFloat())
        layoutTrans.setDuration(LayoutTransition.DISAPPEARING, 300)
        layoutTrans.setAnimator(LayoutTransition.DISAPPEARING, transX)
        layoutTransition = layoutTrans
    }

    fun remove() {
        if (datas == null || datas!!.isEmpty()) return
        getChildAt(childCount - 1).visibility = View.GONE
        removeViewAt(childCount - 1)
        // Move the top item to the bottom of the stack
        val data = datas!!.last()
        datas!!.removeAt(datas!!.lastIndex)
        datas!!.add(0, data)

        // The item at size - 3 becomes the new bottom card: [A,B,C,D,E] showing C,D,E rotates to
        // [E,A,B,C,D], index 2 picks B and the stack becomes B,C,D; with two items -1 is clamped
        // to 0, re-adding the removed card beneath the other.
        var index = datas!!.size - 3
        if (index < 0) {
            index = 0
        }
        addImg(datas!![index].playPhotoVo?.photoUrl ?: "", 0)
        onChange?.invoke(datas!!.last())
    }

    fun setOnChangeListener(call:(OrganizeListBean) -> Unit):SxOrgSwipeCardView {
        onChange = call
        return this
    }
}
