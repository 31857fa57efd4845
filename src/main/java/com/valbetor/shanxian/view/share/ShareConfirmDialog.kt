/*
 * Shows a share-confirmation card as a dialog, with two circular avatars, a nickname, a rounded
 * cover image and a description, all filled with fixed values. The view binding is lazy: its first
 * access, in onCreate, inflates the layout and sets it as the content view. Each image is loaded
 * with Glide using a 500 ms cross-fade. Each image's placeholder and error drawable is a shape
 * built from the view's layout size, so it matches the final crop. After the content is set, the
 * window is sized to the screen width minus 60dp.
 */
package com.valbetor.shanxian.view.share

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogShareConfirmBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ShareConfirmDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    /**
     * Setting the content view inside the lazy initializer ties it to first use, which must happen
     * once the dialog exists, as it does in onCreate.
     */
    private val binding by lazy {
        DialogShareConfirmBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.run {
            // A radius of half the width turns the shape into a circle that matches CircleCrop;
            // for example, a width of 80px gives a radius of 40px. This needs a fixed pixel width
            // in the layout, because WRAP_CONTENT or MATCH_PARENT would give a negative value.
            val avatarHolder = ShapeUtils.getShapeDrawable(
                dscAvatar.layoutParams.width / 2, placeholderColor,
                dscAvatar.layoutParams.width, dscAvatar.layoutParams.height
            )
            Glide.with(dscAvatar.context)
                .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
                .transition(DrawableTransitionOptions().crossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(avatarHolder)
                .error(avatarHolder)
                .into(dscAvatar)

            dscNick.text = "Demo User"

            // One radius is shared by the rounding transform and the cover placeholder, so both
            // have the same corners.
            val radius = SizeUtils.dp2px(8f)
            // CenterCrop runs first, so the corners are rounded on the bitmap already cropped to
            // size; in the other order, cropping could cut the rounded corners away.
            val transformation = MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            val coverHolder = ShapeUtils.getShapeDrawable(
                radius, placeholderColor,
                dscCover.layoutParams.width, dscCover.layoutParams.height
            )
            Glide.with(dscCover.context)
                .load("https://mmbiz.qpic.cn/mmbiz_jpg/4SvIedib8MRo453kfVypqn5oHoke257h5DqicNuu9jqOs08U3o6oMtl7SpsHNFnOxJbuOU3QQicjw4C3A1hUtgA1A/640?wx_fmt=jpeg&tp=webp&wxfrom=5&wx_lazy=1&wx_co=1")
                .apply(RequestOptions.bitmapTransform(transformation))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(coverHolder)
                .placeholder(coverHolder)
                .into(dscCover)

            dscDes.text = "真实实景剧本《宫斗》丨 超好玩密室剧本"

            // This repeats the avatar's circular-placeholder approach for the sharer's avatar.
            val shareAvatarHolder = ShapeUtils.getShapeDrawable(
                dscShareAvatar.layoutParams.width / 2, placeholderColor,
                dscShareAvatar.layoutParams.width, dscShareAvatar.layoutParams.height
            )
            Glide.with(dscShareAvatar.context)
                .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
                .transition(DrawableTransitionOptions().crossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(shareAvatarHolder)
                .error(shareAvatarHolder)
                .into(dscShareAvatar)

            dscShareNick.text = "示例用户"
        }

        window?.run {
            // Leaves 30dp on each side of the dialog, while its height wraps the content.
            setLayout(ScreenUtils.getScreenWidth()- SizeUtils.dp2px(60f), WindowManager.LayoutParams.WRAP_CONTENT)
        }

    }
}
