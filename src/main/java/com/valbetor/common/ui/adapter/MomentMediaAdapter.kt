/*
 * Fills each cell of a nine-image grid with Glide, centre-cropped. It loads the cover when one is
 * set and falls back to dataUrl when cover is null. The same placeholder shows while loading and
 * on failure.
 */
package com.valbetor.common.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.shanxian.model.MomentMedia
import com.valbetor.shanxian.resource.nineimg.NineGridImageViewAdapter

/**
 * 动态/评价的九宫格图片：each media shows its cover image, a picture itself when it has no cover.
 */
class MomentMediaAdapter : NineGridImageViewAdapter<MomentMedia>() {

    override fun onDisplayImage(context: Context?, imageView: ImageView?, t: MomentMedia?) {
        // With no view there is nothing to load into, so the call ends here.
        imageView ?: return
        Glide.with(imageView)
            .load(t?.cover ?: t?.dataUrl ?: "")
            .transform(CenterCrop())
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(imageView)
    }
}
