package com.valbetor.shanxian.resource.nineimg

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Tells a NineGridImageView how to show and handle its items. By default an item is loaded with
 * Glide as it is (a URL string, Uri, File or resource id) and a click does nothing.
 */
abstract class NineGridImageViewAdapter<T> {

    open fun onDisplayImage(context: Context?, imageView: ImageView?, t: T?) {
        imageView ?: return
        Glide.with(imageView).load(t as Any?).into(imageView)
    }

    open fun onItemImageClick(context: Context?, imageView: ImageView, index: Int, list: MutableList<T>?) {
    }
}
