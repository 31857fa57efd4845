package com.valbetor.shanxian.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView that shows a drawable beside its text. Drawables from the layout
 * (android:drawableLeft/Top/Right/Bottom) work as in any TextView; setDrawableResource puts one at
 * a side in code, and setDrawableSize gives every drawable a fixed size instead of its intrinsic
 * one.
 */
class DrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The side of the text a drawable is drawn at; the order is that of compoundDrawables.
     */
    enum class DrawablePosition { LEFT, TOP, RIGHT, BOTTOM }

    private var drawableWidth = 0
    private var drawableHeight = 0

    /**
     * Sizes the drawables already set and those set later. 0 keeps the intrinsic size.
     */
    fun setDrawableSize(width: Int, height: Int) {
        drawableWidth = width
        drawableHeight = height
        setSizedDrawables(compoundDrawables)
    }

    fun setDrawableSize(size: Int) {
        setDrawableSize(size, size)
    }

    /**
     * Puts the drawable resId at position, keeping the drawables at the other sides.
     */
    fun setDrawableResource(@DrawableRes resId: Int, position: DrawablePosition) {
        val drawables = compoundDrawables
        drawables[position.ordinal] = ContextCompat.getDrawable(context, resId)
        setSizedDrawables(drawables)
    }

    private fun setSizedDrawables(drawables: Array<Drawable?>) {
        for (d in drawables) {
            d ?: continue
            val w = if (drawableWidth > 0) drawableWidth else d.intrinsicWidth
            val h = if (drawableHeight > 0) drawableHeight else d.intrinsicHeight
            d.setBounds(0, 0, w, h)
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
