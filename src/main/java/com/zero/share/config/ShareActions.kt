package com.zero.share.config

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zero.share.R

/**
 * What the share panel offers: the targets (WeChat ones go through UMeng as [media]; contacts is the in-app
 * share) and the extra actions on the shared item. Not an enum, so callers may handle only the ones they offer.
 */
class ShareActions private constructor(
    @StringRes val label: Int,
    @ColorRes val color: Int,
    val media: SHARE_MEDIA? = null
) {
    companion object {
        val SHARE_APP_WECHAT = ShareActions(R.string.share_wechat, R.color.share_wechat, SHARE_MEDIA.WEIXIN)
        val SHARE_APP_WECHAT_FRIEND_CIRCLE =
            ShareActions(R.string.share_wechat_circle, R.color.share_wechat, SHARE_MEDIA.WEIXIN_CIRCLE)
        val SHARE_APP_CONTACTS = ShareActions(R.string.share_contacts, R.color.share_contacts)
        val SHARE_ACTIONS_EDIT = ShareActions(R.string.share_edit, R.color.share_action)
        val SHARE_ACTIONS_DELETE = ShareActions(R.string.share_delete, R.color.share_delete)
    }
}
