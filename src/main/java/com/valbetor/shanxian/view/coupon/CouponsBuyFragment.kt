/*
 * Shows a purchase form for one coupon, picks a quantity, payment platform and contact number, and
 * creates the order. The detail for the shopId and couponId arguments is loaded through the view
 * model, stored in vm.detailInfo and drawn by setValue and setPrice. The click handlers and
 * setValue write the order fields into vm.prepayPrams, and onSubmit completes them and sends the
 * order. The handlers read vm.detailInfo, so they rely on the detail having been loaded first. The
 * root view stays hidden until that first load, then fades in.
 */
package com.valbetor.shanxian.view.coupon

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import java.math.BigDecimal

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zero.pay.ChoosePayment
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.dialog.InputDialog
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.LayoutCouponsBuyBinding
import com.valbetor.shanxian.model.CouponOrderDetail
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.vm.CouponsVM

import dagger.hilt.android.AndroidEntryPoint

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * @des：优惠券购买界面
 */
@AndroidEntryPoint
class CouponsBuyFragment : Hilt_CouponsBuyFragment() {
    /**
     * A missing argument becomes an empty string, which is passed to the detail request and later
     * to prepayPrams.shopId.
     */
    private val shopId by lazy {
        arguments?.getString("shopId").orEmpty()
    }
    private val couponId by lazy {
        arguments?.getString("couponId").orEmpty()
    }
    /**
     * Scoped to this fragment, so detailInfo and prepayPrams are shared by every method here for
     * the fragment's lifetime.
     */
    private val vm: CouponsVM by viewModels()

    override fun onInitView() {
        // Hidden rather than gone, so layout still happens; getDetailInfo makes it visible and
        // fades it in once data arrives.
        viewBinding.root.visibility = View.INVISIBLE
    }

    override fun onInitData() {
        super.onInitData()
        getDetailInfo()
    }

    override fun setClick(vararg view: View) {
        // Ignores the views it is given and passes the five form controls to the base class
        // instead; onClick tells them apart by id.
        super.setClick(viewBinding.lcbAdd, viewBinding.lcbSubtract, viewBinding.lcbPaymentWay, viewBinding.lcbContact, viewBinding.lcbPay)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.lcb_add -> {
                // Blank or non-numeric text counts as 0.
                val num = viewBinding.lcbCarpoolingNum.text.toString().toIntOrNull() ?: 0
                // A null limit counts as 0. With limit 3, presses take the quantity 1 → 2 → 3, and
                // a fourth press disables the button. With limit 0, the first press disables it.
                val limit = vm.detailInfo.limitGross ?: 0
                if (num < limit) {
                    viewBinding.lcbCarpoolingNum.setText((num + 1).toString())
                    setPrice(vm.detailInfo)
                    (viewBinding.lcbSubtract).apply {
                        isClickable = true
                        isEnabled = true
                        isFocusable = true
                        alpha = 1f
                    }
                } else {
                    (v).apply {
                        isClickable = false
                        isEnabled = false
                        isFocusable = false
                        alpha = 0.6f
                    }
                }
            }
            R.id.lcb_subtract -> {
                val num = viewBinding.lcbCarpoolingNum.text.toString().toIntOrNull() ?: 0
                // The quantity never goes below 1. A press at 1 disables subtract until add
                // re-enables it.
                if (num > 1) {
                    viewBinding.lcbCarpoolingNum.setText((num - 1).toString())
                    setPrice(vm.detailInfo)
                    (viewBinding.lcbAdd).apply {
                        isClickable = true
                        isEnabled = true
                        isFocusable = true
                        alpha = 1f
                    }
                } else {
                    (v).apply {
                        isClickable = false
                        isEnabled = false
                        isFocusable = false
                        alpha = 0.6f
                    }
                }
            }
            R.id.lcb_payment_way -> {
                val paySource = vm.detailInfo.paySource
                // Without platforms the picker is never shown, and payType keeps the value 1 set
                // in setValue.
                if (paySource.isNullOrEmpty()) {
                    activity?.showToast("商家未开通线上支付")
                    return
                }
                // The callback updates the label and maps the choice to a code: WeChat is 1,
                // Alipay is 2, anything else is 0.
                val p = ChoosePayment.Builder().setPlatforms(paySource).build()
                p.onConfirmCallback {
                    viewBinding.lcbPaymentWay.setText(it.text)
                    vm.prepayPrams.payType = when (it) {
                        ChoosePayment.Platform.PAYMENT_WECHAT -> {
                            1
                        }
                        ChoosePayment.Platform.PAYMENT_ALIPAY -> {
                            2
                        }
                        else -> {
                            0
                        }
                    }
                }
                p.show(requireActivity())
            }
            R.id.lcb_contact -> {
                // The dialog allows at most 11 characters, and input type 2 is Android's numeric
                // input class.
                InputDialog(requireActivity()).build()
                    .setMaxLength(11)
                    .setInputType(2)
                    .onComplete {
                        // Accepts 11 digits that start with 1 and a second digit from 3 to 9. A
                        // rejected entry leaves the previously stored tel unchanged.
                        if (Regex("^1[3-9]\\d{9}$").matches(it)) {
                            vm.prepayPrams.tel = it
                            viewBinding.lcbContact.text = try {
                                // Masks the middle four digits, so 13812345678 is shown as
                                // 138****5678.
                                it.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
                            } catch (e: Exception) {
                                "***********"
                            }
                        } else {
                            activity?.showToast("无效的手机号")
                        }
                    }.show()
            }
            R.id.lcb_pay -> {
                onSubmit()
            }
        }
    }

    private fun getDetailInfo() {
        // Each emission overwrites detailInfo and redraws the whole form, which also resets the
        // quantity to 1.
        vm.getCouponOrderDetail(shopId, couponId)
            .observe(this, object : StateObserver<CouponOrderDetail>(this) {
                override fun onDataChanged(data: CouponOrderDetail?) {
                    super.onDataChanged(data)
                    // A null result is replaced by an empty detail, so the click handlers never
                    // read a null detailInfo.
                    vm.detailInfo = data ?: CouponOrderDetail()
                    setValue(vm.detailInfo)
                    val binding = viewBinding.root
                    // The fade runs only on the first data. Later emissions find the root already
                    // visible and skip it.
                    if (binding.visibility != View.VISIBLE) {
                        binding.visibility = View.VISIBLE
                        val animator = ObjectAnimator.ofFloat(binding, "alpha", 0f, 1f)
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                animation.removeAllListeners()
                                binding.clearAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        animator.setDuration(300L).start()
                    }
                }
            })
    }

    private fun setValue(data: CouponOrderDetail) {
        viewBinding.apply {
            // A null name, an empty name or the literal text "null" all fall back to the
            // unknown-shop title.
            lcbTitle.setTitle(
                data.shopName.takeIf { text ->
                    !(text.isNullOrEmpty() || text == "null")
                } ?: "未知店铺"
            )
            // Rounded, center-cropped cover with a placeholder shape of the view's size
            val radius = SizeUtils.dp2px(8f)
            // One shape the size of the cover's layout params is used as both placeholder and
            // error image, with the same 8dp radius as the loaded photo.
            val placeholder = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                lcbShopCover.layoutParams.width,
                lcbShopCover.layoutParams.height
            )
            // A missing photo URL is replaced by an empty string, so the request still runs with
            // the placeholder.
            Glide.with(lcbShopCover.context)
                .load(data.shopPhoto?.photoUrl ?: "")
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation<Bitmap>(
                            CenterCrop(),
                            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                        )
                    )
                )
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeholder)
                .placeholder(placeholder)
                .into(lcbShopCover)
            lcbShopName.text = data.shopName.takeIf { text ->
                !(text.isNullOrEmpty() || text == "null")
            } ?: "未知店铺"
            // isWorkday 1 selects the Monday-to-Friday text and any other value the whole week.
            // isCommon 1 likewise selects the "shares member discount" text.
            val weeks = if (data.isWorkday == 1) "周一至周五可用" else "周一至周日可用"
            val times = "限购${data.limitGross ?: 0}张"
            // A null, empty or "null" end date is displayed as 1970-01-01.
            val endTime = "有效期至${data.endTime.takeIf {
                !(it.isNullOrEmpty() || it == "null")
            } ?: "1970-01-01"}"
            val common = if (data.isCommon == 1) "与会员折扣共享" else "不与会员折扣共享"
            lcbShopInfo.text = "${weeks} | ${common}" + "\n" + "${times} | ${endTime}"

            // Only the first character, the currency sign, is shrunk to 10dp. A null payment
            // prints as "￥null".
            lcbShopPrice.text = SpannableString("￥" + data.payment).apply {
                setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            // Starts every render at quantity 1. Both buttons are disabled when the limit is
            // exactly 1, but other limits do not re-enable them here.
            lcbCarpoolingNum.setText("1")
            if (data.limitGross == 1) {
                (lcbAdd).apply {
                    isClickable = false
                    isEnabled = false
                    isFocusable = false
                    alpha = 0.6f
                }
                (lcbSubtract).apply {
                    isClickable = false
                    isEnabled = false
                    isFocusable = false
                    alpha = 0.6f
                }
            }
            // The default label matches payType 1, the code the payment picker uses for WeChat.
            lcbPaymentWay.setText("微信支付")
            vm.prepayPrams.payType = 1
            // Prefilling tel from the detail lets onSubmit pass its check without opening the
            // contact dialog.
            vm.prepayPrams.tel = data.tel.orEmpty()

            lcbContact.text = try {
                (data.tel.orEmpty()).replace(
                    "(\\d{3})\\d{4}(\\d{4})".toRegex(),
                    "$1****$2"
                )
            } catch (e: Exception) {
                "***********"
            }
        }
        // Runs after the quantity text is reset to "1", so the total first equals the unit price.
        setPrice(data)
    }

    private fun setPrice(data: CouponOrderDetail) {
        // Parses the quantity text that the render and the click handlers keep numeric.
        val num = viewBinding.lcbCarpoolingNum.text.toString().toInt()
        // Total is payment × quantity in decimal arithmetic, so payment 12.5 with quantity 3
        // gives 37.5, shown as "￥37.5"; a null payment prints "￥null".
        viewBinding.lcbTotalPrice.text =
            SpannableString("￥" + totalOf(data.payment, num)).apply {
                setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

        viewBinding.lcbTotal.text =
            SpannableString("合计\n" + "￥" + totalOf(data.payment, num)).apply {
                // Colours and shrinks the two-character label before the newline. The bold span
                // runs from the newline to the end, covering the amount.
                val color = requireContext().getColor(R.color.textColor)
                setSpan(
                    ForegroundColorSpan(color),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf("\n"),
                    length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 19.9 × 2 gives "39.8"
     * rather than a binary rounding tail. toPlainString avoids exponent notation, and a null
     * payment returns null.
     */
    private fun totalOf(payment: Double?, num: Int): String? =
        payment?.let { BigDecimal.valueOf(it).multiply(BigDecimal.valueOf(num.toLong())).toPlainString() }

    private fun onSubmit() {
        // A contact number is required. It comes either from the detail or from a validated dialog
        // entry.
        if (vm.prepayPrams.tel.isNullOrEmpty()) {
            activity?.showToast("请输入联系方式")
            return
        }
        vm.prepayPrams.id = couponId
        vm.prepayPrams.shopId = shopId
        // Unreadable quantity text is sent as 0.
        vm.prepayPrams.number = viewBinding.lcbCarpoolingNum.text.toString().toIntOrNull() ?: 0
        // A null payment is taken as 0.0, so totalAmount becomes "0.0" rather than empty.
        vm.prepayPrams.totalAmount =
            totalOf(vm.detailInfo.payment ?: 0.0, vm.prepayPrams.number).orEmpty()
        activity?.run {
            // The progress dialog is a shared instance, shown only if not already showing and made
            // non-cancelable until onComplete dismisses it.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        vm.appCreateCouponsOrder()
            .observe(this, object : StateObserver<CreateOrderBean>() {
                override fun onDataChanged(data: CreateOrderBean?) {
                    super.onDataChanged(data)
                    if (data != null) {
                        // Opens the nav_order graph at fragment_order_pay_way. It passes shopId
                        // and combineCode as strings, so a null value becomes "null", and it
                        // always passes payType 2, whatever was chosen here.
                        NavActivity.startUp(
                            requireContext(),
                            R.navigation.nav_order,
                            bundleOf(
                                "shopId" to data.shopId.toString(),
                                "combineCode" to data.combineCode.toString(),
                                "payType" to 2
                            ),
                            R.id.fragment_order_pay_way
                        )
                    } else {
                        activity?.showToast("获取支付信息失败")
                    }
                }

                // Dismisses the progress dialog after the request completes, checking that it is
                // still showing.
                override fun onComplete(res: BaseModel<CreateOrderBean>) {
                    super.onComplete(res)
                    activity?.run {
                        if (LProgressDialog.getInstance().isShowing) {
                            LProgressDialog.getInstance().dismiss()
                        }
                    }

                }
            })
    }
}
