package com.valbetor.core.utils

import android.view.View

/**
 * Gives a view a "height" property for ObjectAnimator.ofInt(ViewWrapper(view), "height", ...).
 */
class ViewWrapper(private val view: View) {

    var height: Int
        get() = view.layoutParams.height
        set(value) {
            view.layoutParams.height = value
            view.requestLayout()
        }
}
