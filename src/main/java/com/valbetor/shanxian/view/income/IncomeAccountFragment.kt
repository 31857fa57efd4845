/*
 * Shows whether the user's income account is linked to WeChat, and lets the user link it. On lazy
 * init it loads user info through IncomeVM and adds one row to fiaPlatforms: either a bind prompt
 * or a linked row with the WeChat avatar. The prompt's button starts WeChat authorization through
 * UMShareAPI, which hands the openid and avatar URL to bindWechat. bindWechat asks the view model
 * to bind and, on success, swaps the row. fiaOpenStatus text and color follow each stage, and the
 * shared LProgressDialog is dismissed on failure, on cancel and when the bind request completes.
 */
package com.valbetor.shanxian.view.income

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.widget.CircleImageView
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentIncomeAccountBinding
import com.valbetor.shanxian.model.UserInfoAboutWxBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.vm.IncomeVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IncomeAccountFragment : Hilt_IncomeAccountFragment<FragmentIncomeAccountBinding>() {

    /**
     * Runs once, when the fragment is first shown, so the bind status is fetched then and not at
     * creation.
     */
    override fun onLazyInit() {
        getUserInfo()
    }

    // 暂未绑定微信
    private fun getNoBindView(): LinearLayout {
        return LinearLayout(requireContext()).apply {
            // -1 is MATCH_PARENT, so the row spans the container's width at a fixed 40dp height.
            layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(40f))
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL

            addView(TextView(context).apply {
                // A width of 0 with weight 1 makes the message take all space left over after the
                // fixed 84dp button.
                layoutParams = LinearLayout.LayoutParams(0, -2).apply {
                    weight = 1f
                }
                text = "暂未绑定微信  快去绑定吧!"
                setTextColor(context.getColor(R.color.textColor))
            })

            addView(TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(SizeUtils.dp2px(84f), SizeUtils.dp2px(30f))
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 13f
                text = "立即绑定"
                setBackgroundResource(R.drawable.sp_radius24_white)
                // The tint recolors the rounded white shape, so its corners are reused with the
                // text color as the fill.
                backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.textColor))
                setOnClickListener {
                    authByWechat()
                }
            })
        }
    }

    private fun getPlatformView(wxAvatar: String): FrameLayout {
        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(-1, SizeUtils.dp2px(40f))
            addView(CheckedTextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                // The check mark is a status display only, so the view is disabled and made
                // non-clickable and non-focusable; the 0.6 alpha dims it.
                isClickable = false; isEnabled = false; isFocusable = false
                alpha = 0.6f
                isClickable = false
                isChecked = true
                // setCompoundDrawables draws nothing unless the drawable has bounds, so a 24dp
                // square is set before it is attached on the right.
                val drawable = context.getDrawable(R.drawable.selector_check_box)?.apply {
                    setBounds(0, 0, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f))
                }
                setCompoundDrawables(null, null, drawable, null)
                compoundDrawableTintList = ColorStateList.valueOf(
                    context.getColor(R.color.green_primary))
            })
            // FrameLayout places this 40dp avatar at the top-start, over the left end of the
            // full-size check row.
            addView(CircleImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
                // An empty URL, as passed when no photo is known, shows the placeholder.
                Glide.with(context).load(wxAvatar)
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .into(this)
            })
        }
    }

    private val vm by viewModels<IncomeVM>()

    private fun getUserInfo() {
        vm.getUserInfo().observe(this, object : StateObserver<UserInfoAboutWxBean>() {
            override fun onDataChanged(data: UserInfoAboutWxBean?) {
                super.onDataChanged(data)
                viewBinding.run {
                    // A null bean, an empty openId or the literal "default" all count as not
                    // bound.
                    if (data?.accountOpenId.isNullOrEmpty() ||
                        data?.accountOpenId == "default"
                    ) {
                        fiaOpenStatus.text = "未绑定"
                        fiaOpenStatus.setTextColor(requireContext().getColor(R.color.red_primary))
                        // The row is added without clearing fiaPlatforms, so bindWechat must
                        // remove it before showing the linked row.
                        fiaPlatforms.addView(getNoBindView())
                    } else {
                        fiaOpenStatus.text = "已绑定"
                        fiaOpenStatus.setTextColor(requireContext().getColor(R.color.green_primary))
                        fiaPlatforms.addView(getPlatformView(data?.avatarVo?.photoUrl ?: ""))
                    }
                }
            }
        })
    }

    private fun bindWechat(openId: String?, avatar: String?) {
        // Authorization that returns no openid never calls the server. It only closes the dialog
        // and reports failure in both the toast and the status text.
        if (openId.isNullOrEmpty()) {
            // The toast and the dialog dismissal are guarded on an attached activity, because this
            // can run from the authorization callback after the user has left.
            if (activity != null) {
                if (LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().dismiss()
                }
            }
            if (activity != null) {
                showToast("绑定微信失败")
            }
            viewBinding.fiaOpenStatus.text = "绑定微信失败"
            return
        }
        vm.incomeBindWechat(openId).observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                viewBinding.run {
                    fiaOpenStatus.text = "已绑定"
                    fiaOpenStatus.setTextColor(requireContext().getColor(R.color.green_primary))
                    // Clears the bind prompt added by getUserInfo, so only the linked row remains.
                    fiaPlatforms.removeAllViews()
                    fiaPlatforms.addView(getPlatformView(avatar ?: ""))
                }
            }

            // Runs for each finished bind request, so the progress dialog closes whether or not
            // data arrived.
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                if (activity != null) {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

    /**
     * 微信授权
     */
    private fun authByWechat() {
        // getPlatformInfo goes beyond authorization and also returns the user's profile map, which
        // onComplete reads for the openid and avatar URL.
        UMShareAPI.get(requireContext()).getPlatformInfo(requireActivity(), SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                viewBinding.fiaOpenStatus.run {
                    // Yellow marks the in-progress state between red (not bound or failed) and
                    // green (bound).
                    setTextColor(requireContext().getColor(R.color.yellow_primary))
                    text = "绑定中..."
                }
            }

            override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {
                // Either key may be missing. A missing openid is handled by bindWechat's empty
                // check, and a missing avatar falls back to the placeholder.
                bindWechat(p2?.get("openid"), p2?.get("profile_image_url"))
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                // Shows the SDK's own error message when it has one, and the fixed failure text
                // otherwise.
                val msg: String = p2?.message ?: "微信授权失败"
                if (activity != null) {
                    showToast(msg)
                }
                if (activity != null) {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
                viewBinding.fiaOpenStatus.run {
                    setTextColor(requireContext().getColor(R.color.red_primary))
                    text = "绑定失败"
                }
            }

            // Cancelling returns the status to not bound rather than failed, and leaves the bind
            // prompt in place so the user can try again.
            override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                if (activity != null) {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
                viewBinding.fiaOpenStatus.run {
                    setTextColor(requireContext().getColor(R.color.red_primary))
                    text = "未绑定"
                }
            }
        })
    }
}
