package com.valbetor.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valbetor.common.R
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils

/**
 * 组局成员头像行：overlapping round avatars, each placed in a horizontal LinearLayout.
 */
object OrgUtils {

    private val avatarSize: Int
        get() = SizeUtils.dp2px(28f)

    /**
     * Each avatar after the first overlaps the one before it by 6dp.
     */
    private fun avatarParams(index: Int) = LinearLayout.LayoutParams(avatarSize, avatarSize).apply {
        if (index > 0) marginStart = -SizeUtils.dp2px(6f)
    }

    /**
     * A member's avatar. An empty url with gender 0 is a free seat and shows as an empty circle; a
     * member without a photo gets the default avatar of the gender (1 boy, 2 girl).
     */
    fun getAvatarView(context: Context, url: String, gender: Int, index: Int): View {
        return ImageView(context).apply {
            layoutParams = avatarParams(index)
            val seat = ShapeUtils.getShapeDrawable(avatarSize / 2, placeholderColor)
            if (url.isEmpty() && gender == 0) {
                setImageDrawable(seat)
                return@apply
            }
            val avatar: Any = url.ifEmpty {
                Uri.parse(
                    "android.resource://${context.packageName}/" +
                            if (gender == 1) R.mipmap.ic_avatar_boy else R.mipmap.ic_avatar_girl
                )
            }
            Glide.with(context)
                .load(avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(seat)
                .error(seat)
                .into(this)
        }
    }

    /**
     * "+count" for the members the row has no room for.
     */
    fun getRemainView(context: Context, count: Int): View {
        return TextView(context).apply {
            layoutParams = avatarParams(1)
            background = ShapeUtils.getShapeDrawable(avatarSize / 2, context.getColor(R.color.textColor))
            gravity = Gravity.CENTER
            textSize = 10f
            setTextColor(Color.WHITE)
            setTypeface(typeface, Typeface.BOLD)
            text = "+$count"
        }
    }
}
