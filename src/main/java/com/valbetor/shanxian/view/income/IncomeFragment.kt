/*
 * Shows the signed-in user's income screen: total and pending earnings, the avatar, and whether a
 * payout account is bound. onInitView sizes the header images and shows zero amounts. onLazyInit
 * then loads the avatar and starts two view-model observations, whose results overwrite the
 * amounts and the binding label. Clicks on four views either go back, open the invitation-record
 * or account screens with slide animations, or share an invitation to WeChat with a cover image
 * that is cached to a file on first use.
 */
package com.valbetor.shanxian.view.income

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zero.share.config.ShareActions
import com.zero.share.provider.ShareProvider
import com.zero.share.view.SxShare
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentIncomeBinding
import com.valbetor.shanxian.model.IncomeAccountBean
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.UserInfoAboutWxBean
import com.valbetor.shanxian.vm.IncomeVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 账户信息
 */
@AndroidEntryPoint
class IncomeFragment : Hilt_IncomeFragment() {

    private val vm: IncomeVM by viewModels()

    override fun onInitView() {
        super.onInitView()

        // Top padding equal to the status bar height pushes the title contents below the status
        // bar.
        getViewBinding().fiTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Keeps a 15:8 width-to-height ratio. For example, a 1080px-wide screen gives a height of
        // 1080 / 15 * 8 = 576px.
        getViewBinding().fiBg.layoutParams.height = (ScreenUtils.getScreenWidth() / 15f * 8f).toInt()
        // Keeps a 1287:378 ratio on the width minus 48dp. At 3x density that is 1080 - 144 = 936,
        // and 936 / 1287 * 378 ≈ 274.9, which truncates to 274px.
        getViewBinding().fiBg2.layoutParams.height =
            ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)) / 1287f * 378f).toInt()

        // Zero amounts fill the labels until getData delivers real values.
        setValue(0.0, 0.0)
    }

    override fun onLazyInit() {
        val foAvatar = getViewBinding().foAvatar
        val drawable = placeholderDrawable
        // A missing avatar object or photo URL becomes an empty string. The same drawable serves
        // as both the placeholder and the error image.
        Glide.with(foAvatar.context)
            .load(Provider.getUser().avatarVo?.photoUrl ?: "")
            .placeholder(drawable)
            .error(drawable)
            .into(foAvatar)
        // These two requests are independent, and each updates its own views.
        getData()
        getUserInfo()
    }

    override fun setClick(vararg view: View?) {
        // The arguments received are ignored; these same four views are always registered for
        // clicks.
        super.setClick(
            getViewBinding().fiIncome,
            getViewBinding().fiAccount,
            getViewBinding().fiInvitation,
            getViewBinding().fiBack
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            getViewBinding().fiBack -> {
                // Without a fragment view, the activity's back handling is used. Otherwise the nav
                // stack is popped, and the activity finishes when there is nothing left to pop.
                if (view == null) {
                    requireActivity().onBackPressed()
                } else if (!Navigation.findNavController(requireView())
                        .navigateUp()
                ) {
                    requireActivity().finish()
                }
            }

            getViewBinding().fiIncome -> {
                Navigation.findNavController(requireView()).navigate(
                    R.id.fragment_invitation_recorde, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            getViewBinding().fiAccount -> {
                Navigation.findNavController(requireView()).navigate(
                    R.id.fragment_income_account, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            getViewBinding().fiInvitation -> {
                val bean = ShareContentBean(
                    title = "快来一起剧本杀吧！",
                    path = ShareProvider.minAppInvitation()
                )
                // The cover file has a fixed name, so it is written once and reused on later
                // shares.
                val shareCachePath = Provider.getShareCachePath("sx_invitation_cover")
                if (!FileUtils.isFileExists(shareCachePath)) {
                    try {
                        // The mipmap is converted to a bitmap and saved as PNG; the final true
                        // lets the bitmap be recycled after saving. A failure is only printed, and
                        // the path below is still assigned even if no file exists.
                        ImageUtils.save(
                            requireContext().getDrawable(R.mipmap.ic_syq)!!.toBitmap(),
                            shareCachePath,
                            Bitmap.CompressFormat.PNG,
                            true
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                bean.cover = shareCachePath
                // WeChat is the only platform offered.
                SxShare().with(bean).setPlatforms(
                    ShareActions.SHARE_APP_WECHAT
                ).showActions(false).share(requireActivity())
            }
        }
    }

    private fun setValue(total: Double, pending: Double) {
        // The span offsets depend on the label length. "累计收入" takes indices 0–3, the newline is 4,
        // ￥ is 5 and the digits start at 6. So ￥ and the amount turn white, and only the digits
        // get 34dp. For 12.5, the text length is 10 and the size span covers 6..10. Changing the
        // label means updating these offsets.
        getViewBinding().fiIncomeTotal.text = SpannableString("累计收入\n￥$total").apply {
            setSpan(
                AbsoluteSizeSpan(34, true),
                6,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                5,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // The label here is one character shorter: ￥ is at index 4 and the digits start at 5.
        getViewBinding().fiIncomePending.text = SpannableString("待入账\n￥$pending").apply {
            setSpan(
                AbsoluteSizeSpan(18, true),
                5,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.WHITE),
                4,
                length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun getData() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        vm.incomeAccount(Provider.getUserId()).observe(
            this,
            object : StateObserver<IncomeAccountBean?>() {
                override fun onDataChanged(data: IncomeAccountBean?) {
                    super.onDataChanged(data)
                    // Null data or null fields show 0.0. Amounts print with Kotlin's Double
                    // formatting, so 10 appears as "10.0".
                    setValue(data?.totalAmount ?: 0.0, data?.nonWithdrawAmount ?: 0.0)
                }
            })
    }

    private fun getUserInfo() {
        vm.getUserInfo().observe(this, object : StateObserver<UserInfoAboutWxBean?>() {
            override fun onDataChanged(data: UserInfoAboutWxBean?) {
                super.onDataChanged(data)

                getViewBinding().fiAccountBind.apply {
                    // The account counts as unbound when the open ID is null, empty, or the
                    // literal "default". Anything else counts as bound.
                    if (data?.accountOpenId.isNullOrEmpty() || data?.accountOpenId == "default") {
                        text = "未绑定"
                        setTextColor(requireContext().getColor(R.color.red_primary))
                    } else {
                        text = "已绑定"
                        setTextColor(requireContext().getColor(R.color.green_primary))
                    }
                }
            }
        })
    }
}
