package com.zero.share.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.view.share.ShareContactFragment
import com.zero.share.R
import com.zero.share.config.ShareActions

/**
 * 分享面板: a bottom sheet with the targets that were set and, when shown, the extra actions. WeChat targets
 * hand the content to UMeng, contacts opens the in-app share; the callback gets the content and the chosen
 * target once a share went through, or the chosen action.
 */
class SxShare {

    private lateinit var content: ShareContentBean
    private val platforms = arrayListOf(
        ShareActions.SHARE_APP_WECHAT,
        ShareActions.SHARE_APP_WECHAT_FRIEND_CIRCLE,
        ShareActions.SHARE_APP_CONTACTS
    )
    private val actions = arrayListOf<ShareActions>()
    private var showActions = true

    fun with(content: ShareContentBean): SxShare {
        this.content = content
        return this
    }

    fun setPlatforms(vararg platform: ShareActions): SxShare {
        platforms.clear()
        platforms.addAll(platform)
        return this
    }

    fun onlyWechat(): SxShare = setPlatforms(ShareActions.SHARE_APP_WECHAT)

    fun showActions(show: Boolean): SxShare {
        showActions = show
        return this
    }

    fun setActions(vararg action: ShareActions): SxShare {
        actions.clear()
        actions.addAll(action)
        return this
    }

    fun share(
        activity: FragmentActivity,
        callback: (ShareContentBean, ShareActions) -> Unit = { _, _ -> }
    ) {
        val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
        val panel = activity.layoutInflater.inflate(R.layout.share_panel, null)
        val radius = SizeUtils.dp2px(18f).toFloat()
        panel.background = ShapeUtils.getShapeDrawable(radius, radius, 0f, 0f, Color.WHITE)
        val onChosen = { item: ShareActions ->
            dialog.dismiss()
            choose(activity, item, callback)
        }
        addItems(panel.findViewById(R.id.share_targets), platforms, onChosen)
        val withActions = showActions && actions.isNotEmpty()
        panel.findViewById<View>(R.id.share_line).isVisible = withActions
        panel.findViewById<LinearLayout>(R.id.share_actions).apply {
            isVisible = withActions
            if (withActions) addItems(this, actions, onChosen)
        }
        panel.findViewById<View>(R.id.share_cancel).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(panel)
        dialog.show()
    }

    private fun addItems(row: LinearLayout, items: List<ShareActions>, onChosen: (ShareActions) -> Unit) {
        val inflater = LayoutInflater.from(row.context)
        items.forEach { item ->
            val view = inflater.inflate(R.layout.share_item, row, false)
            val label = row.context.getString(item.label)
            view.findViewById<TextView>(R.id.share_item_icon).apply {
                text = label.take(1)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(context.getColor(item.color))
                }
            }
            view.findViewById<TextView>(R.id.share_item_label).text = label
            view.setOnClickListener { onChosen(item) }
            row.addView(view)
        }
    }

    private fun choose(
        activity: FragmentActivity,
        item: ShareActions,
        callback: (ShareContentBean, ShareActions) -> Unit
    ) {
        val media = item.media
        when {
            media != null -> UMShareAPI.get(activity).share(
                activity, media,
                content.title,
                firstOf(content.desc, content.summary, content.content, content.subTitle),
                firstOf(content.image, content.cover, content.imgUrl),
                firstOf(content.url, content.pagePath, content.path, content.jumpPath),
                object : UMShareListener {
                    override fun onResult(platform: SHARE_MEDIA?) {
                        showToast(activity.getString(R.string.share_success))
                        callback(content, item)
                    }

                    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                        showToast(t?.message ?: activity.getString(R.string.share_failed))
                    }
                })

            item == ShareActions.SHARE_APP_CONTACTS -> {
                ShareContactFragment().show(activity.supportFragmentManager, ShareContactFragment::class.java.simpleName)
                callback(content, item)
            }

            else -> callback(content, item)
        }
    }

    private fun firstOf(vararg values: String): String = values.firstOrNull { it.isNotEmpty() } ?: ""
}
