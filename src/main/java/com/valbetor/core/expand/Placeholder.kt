package com.valbetor.core.expand

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * The colour images show while they load or when they fail.
 */
val placeholderColor: Int = Color.parseColor("#F2F2F2")

/**
 * A drawable of [placeholderColor]: Glide's placeholder and error image.
 */
val placeholderDrawable: Drawable
    get() = ColorDrawable(placeholderColor)
