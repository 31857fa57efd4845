package com.valbetor.core.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Solid shapes drawn in code: rounded rectangles, rectangles with four corner radii and rings.
 * Radii are in px and may be Int or Float.
 */
object ShapeUtils {

    fun getShapeDrawable(radius: Number, color: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()
            setColor(color)
        }

    /**
     * A rounded rectangle of the given size (its intrinsic size, so it can stand in for an image).
     */
    fun getShapeDrawable(radius: Number, color: Int, width: Int, height: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius.toFloat()
            setColor(color)
            setSize(width, height)
        }

    /**
     * A rectangle with the radii of its top-left, top-right, bottom-right and bottom-left corners.
     */
    fun getShapeDrawable(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number, color: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val tl = topLeft.toFloat()
            val tr = topRight.toFloat()
            val br = bottomRight.toFloat()
            val bl = bottomLeft.toFloat()
            cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
            setColor(color)
        }

    /**
     * A circle of diameter size, drawn as a ring ringWidth wide.
     */
    fun getRingDrawable(ringWidth: Int, size: Int, color: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(ringWidth, color)
            setSize(size, size)
        }
}
