/*
 * Shows one combined order, loaded through OrderVm by orderType and combineCode, and handles the
 * actions taken on it. The first successful load goes through fillCommonData, which stores
 * detailInfo, writes the state line and bottom buttons, inserts either the script block (orderType
 * 1) or the coupon block (orderType 2), lists the child orders and fades in the content that
 * onInitView hid. The chat, call, prepay and refund handlers read detailInfo or view tags set
 * during that fill, so before it they only show a toast or do nothing. Cancel and refund leave the
 * page on success, and cancel first posts a result to the screen that asked for one. The unpaid
 * countdown lives in timer, which onDestroyView cancels.
 */
package com.valbetor.shanxian.view.order

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.content.res.ColorStateList

import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.TitleBar
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.IncludeOrderDetailCouponBinding
import com.valbetor.shanxian.databinding.IncludeOrderDetailScriptBinding
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.OrderDetailBean
import com.valbetor.shanxian.model.OrderDetailChildBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.resource.DrawableTextView
import com.valbetor.shanxian.vm.OrderVm

import dagger.hilt.android.AndroidEntryPoint

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@AndroidEntryPoint
class OrderDetailFragment : Hilt_OrderDetailFragment() {

    /**
     * Holds the order requests (detail, cancel, prepay, refund), scoped to this fragment.
     */
    private val vm by viewModels<OrderVm>()
    /**
     * Null until fillCommonData runs; toChat, getStoreInfo, prepay and the refund click read the
     * shop id, message id and child orders from it.
     */
    private var detailInfo: OrderDetailBean? = null
    /**
     * Cache for the shop profile: getStoreInfo fills it, so the first chat tap fetches the shop
     * and later taps open the chat directly.
     */
    private var storeInfo: ShopInfoBean? = null
    /**
     * Value 1 selects the script block and "场" wording, 2 selects the coupon block, and any other
     * value inserts neither. Falls back to 1 only when there are no arguments; Bundle.getInt gives
     * 0 when arguments exist without this key.
     */
    private val orderType by lazy {
        arguments?.getInt("orderType") ?: 1
    }
    /**
     * Key for every order request here; onInitData stops with an error view when it is empty.
     */
    private val combineCode: String by lazy {
        arguments?.getString("combineCode") ?: ""
    }
    /**
     * Set only when the order is unpaid and has time left; kept so onDestroyView can cancel it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Inflated lazily without a parent; fillCouponData adds its root to fodContent, so it is only
     * ever attached for coupon orders.
     */
    private val couponBinding: IncludeOrderDetailCouponBinding by lazy {
        IncludeOrderDetailCouponBinding.inflate(layoutInflater)
    }
    /**
     * Same pattern as couponBinding, attached by fillScriptData for script orders.
     */
    private val organizeBinding: IncludeOrderDetailScriptBinding by lazy {
        IncludeOrderDetailScriptBinding.inflate(layoutInflater)
    }

    /**
     * Hides every direct child of the root except the TitleBar, so the page shows only the title
     * until fillCommonData fades the content in. INVISIBLE keeps their layout space, so nothing
     * shifts when they appear.
     */
    override fun onInitView() {
        viewBinding.apply {
            root.forEach {
                if (it is TitleBar) {
                    // The title's action button is the chat entry (R.id.action_btn in onClick);
                    // its tint and 4dp padding are set here.
                    it.viewBinding.actionBtn.imageTintList = requireContext().getColorStateList(R.color.textColor)
                    it.viewBinding.actionBtn.setPadding(
                        SizeUtils.dp2px(4f),
                        SizeUtils.dp2px(4f),
                        SizeUtils.dp2px(4f),
                        SizeUtils.dp2px(4f)
                    )
                } else {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        // Without a code there is nothing to query, so the error view replaces the page and no
        // request is made.
        if (combineCode.isEmpty()) {
            showLoadErrView("订单信息异常")
            return
        }
        getOrderInfo()
    }

    /**
     * Registers click handling for the bottom buttons, the chat button and the views inside both
     * inflated blocks; onClick tells them apart by id.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(
            viewBinding.fodCall,
            viewBinding.fodCancel,
            viewBinding.fodPay,
            viewBinding.fodRefund,
            viewBinding.fodTitle.viewBinding.actionBtn,
            couponBinding.fodStoreName,
            organizeBinding.odsShopName,
            organizeBinding.odsRoot,
            couponBinding.fodRoot
        )
    }

    /**
     * Needs the shop id from detailInfo. A blocking progress dialog covers the request. On success
     * the profile is cached and toChat runs again, which now passes its null check, so the two
     * methods cannot call each other in a loop.
     */
    private fun getStoreInfo() {
        if (detailInfo?.productDetailVo?.shopId != null) {
            // The progress dialog is a shared instance, so it is shown only while attached and not
            // already showing, to avoid stacking it.
            if (activity != null && !LProgressDialog.instance.isShowing) {
                LProgressDialog.instance.builder().setCancelable(false).show()
            }
            fire {
                UserNet.getShopInfoById(detailInfo?.productDetailVo?.shopId.toString())
            }.observe(this, object : StateObserver<ShopInfoBean>() {
                override fun onDataChanged(data: ShopInfoBean?) {
                    super.onDataChanged(data)
                    if (data == null) {
                        if (activity != null) showToast("获取商家信息失败")
                    } else {
                        storeInfo = data
                        toChat()
                    }

                }

                // Dismisses the shared dialog opened above, if the fragment is still attached and
                // the dialog still showing.
                override fun onComplete(res: BaseModel<ShopInfoBean>) {
                    super.onComplete(res)
                    if (activity != null && LProgressDialog.instance.isShowing) {
                        LProgressDialog.instance.dismiss()
                    }
                }
            })
        } else {
            if (activity != null) showToast("商家信息异常")
        }
    }

    /**
     * Opens the chat once the shop profile is cached; otherwise fetches it, and getStoreInfo calls
     * back here on success.
     */
    private fun toChat() {
        if (storeInfo == null) {
            getStoreInfo()
            return
        }
        // An empty message id, photo URL or name is passed when detailInfo or the shop profile
        // lacks them.
        ChatActivity.startChat(
            requireContext(),
            detailInfo?.bMsgId ?: "",
            storeInfo?.photoVo?.photoUrl ?: "",
            storeInfo?.name ?: ""
        )
    }

    /**
     * Dispatches the clicks registered in setClick; most targets read an id that a fill method
     * stored in the view's tag.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.action_btn -> toChat()
            R.id.fod_call -> {
                // The tag is the shop phone set in fillCommonData. The pattern accepts 11 digits
                // starting with 1 and then 3 to 9: "13812345678" passes, while "12345678901" or a
                // number with a dash fails and shows the invalid-number toast. Before the detail
                // loads the tag is null, which also gives the toast.
                if (v.tag?.toString()?.matches(Regex("^1[3-9]\\d{9}$")) == true) {
                    v.tag.toString().takeIf { it.matches(Regex("^1[3-9]\\d{9}$")) }?.let {
                        // ACTION_CALL places the call directly and needs CALL_PHONE. When it is
                        // missing, the PHONE permission group is requested and the call is made on
                        // grant; on denial the app's settings page opens so the user can grant it
                        // there.
                        if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                            ActivityUtils.getTopActivity()
                                .startActivity(Intent(Intent.ACTION_CALL).apply {
                                    data = Uri.parse("tel:$it")
                                })
                        } else {
                            PermissionUtils.permission("PHONE")
                                .callback(object : PermissionUtils.SimpleCallback {
                                    override fun onGranted() {
                                        ActivityUtils.getTopActivity()
                                            .startActivity(Intent(Intent.ACTION_CALL).apply {
                                                data = Uri.parse("tel:$it")
                                            })
                                    }

                                    override fun onDenied() {
                                        PermissionUtils.launchAppDetailsSettings()
                                    }
                                }).request()
                        }
                    }
                } else {
                    if (activity != null) showToast("无效的手机号")
                }
            }
            R.id.fod_cancel -> {
                v.apply {
                    // The button is disabled at once so repeated taps cannot send a second cancel;
                    // cancelOrder's onError turns it back on, and on success the page closes.
                    isClickable = false
                    isEnabled = false
                    isFocusable = false
                    alpha = 0.6f
                }
                cancelOrder()
            }
            R.id.fod_pay -> prepay()
            R.id.fod_refund -> {
                // Opens the refund dialog only when there are child orders; the dialog's confirm
                // callback gives the list of child codes to refund.
                detailInfo?.orderList?.takeIf { it.isNotEmpty() }?.let {
                    OrderRefundDialog(requireContext()).setOrderList(it)
                        .setOnConfirm {
                            refund(it)
                        }.show()
                }
            }
            R.id.fod_root -> {
                // The tag holds the product id written by fillCouponData, sent as couponId to the
                // coupon detail screen in a new NavActivity.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.coupon_navigation,
                    bundleOf("couponId" to v.tag.toString()),
                    R.id.fragment_coupons_detail
                )
            }
            R.id.fod_store_name, R.id.ods_shop_name -> {
                // Both the coupon and the script block tag their shop name with the shop id, so
                // one branch serves both.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_shop,
                    bundleOf("shopId" to v.tag.toString()),
                    R.id.fragment_store_detail
                )
            }
            R.id.ods_root -> {
                // The script block's root is tagged with the product id, which the organize detail
                // screen receives as teamId.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.organize_navigation,
                    bundleOf("teamId" to v.tag.toString()),
                    R.id.fragment_organize_detail
                )
            }
        }
    }

    private fun getOrderInfo() {
        // A null result counts as a failed load and shows the error view; otherwise the page is
        // filled.
        vm.queryOrderDetail(orderType, combineCode).observe(this, object :
            StateObserver<OrderDetailBean>(this) {
            override fun onDataChanged(data: OrderDetailBean?) {
                super.onDataChanged(data)
                if (data == null) {
                    showLoadErrView("订单异常")
                } else {
                    fillCommonData(data)
                }
            }
        })
    }

    private fun cancelOrder() {
        vm.cancelOrder(combineCode, orderType)
            .observe(this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    // Flag 1 plus the code tell the receiving screen which order was cancelled.
                    val resultData = bundleOf(
                        "cancelOrder" to 1,
                        "combineCode" to combineCode
                    )
                    // 把结果回传给发起页
                    FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let {
                        // Only when the arguments name a recipient (recipientId > 0): the result
                        // goes into that back stack entry's savedStateHandle under requestCode as
                        // a string, wrapped with the request code in an AndroidPair.
                        Navigation.findNavController(requireView())
                            .getBackStackEntry(it.recipientId)
                            .savedStateHandle
                            .getLiveData<Any>(it.requestCode.toString())
                            .postValue(AndroidPair(it.requestCode, resultData))
                    }
                    // 返回上一页
                    if (this@OrderDetailFragment.view == null) {
                        // With no view there is no NavController to ask, so the activity's back
                        // handling is used instead.
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        // navigateUp returns false when nothing can be popped, for example when
                        // this screen is the start destination of its own activity, so the
                        // activity is finished instead.
                        requireActivity().finish()
                    }
                }

                override fun onError(res: BaseModel<*>) {
                    // The request failed and the page stays, so the cancel button disabled in
                    // onClick is made usable again.
                    super.onError(res)
                    viewBinding.fodCancel.apply {
                        isClickable = true
                        isEnabled = true
                        isFocusable = true
                        alpha = 1f
                    }
                }
            })
    }

    /**
     * Prepay needs the shop id. The pay-way screen receives the CreateOrderBean, the order's shop, code and
     * type (which it loads by), and this class's simple name as fromPage. The slide animations reverse when the user goes back.
     */
    private fun prepay() {
        // The shop id taken here is captured by the observer below and passed on to the pay-way
        // screen; with no shop id the run branch shows a toast.
        detailInfo?.productDetailVo?.shopId?.let {
            if (activity != null && !LProgressDialog.instance.isShowing) {
                LProgressDialog.instance.builder().setCancelable(false).show()
            }
            // The progress dialog opened above stays up until onComplete.
            vm.appToPrepay(it.toString(), combineCode.toString(), orderType).observe(this,
                object : StateObserver<CreateOrderBean>() {
                    override fun onDataChanged(data: CreateOrderBean?) {
                        super.onDataChanged(data)
                        Navigation.findNavController(requireView()).navigate(
                            R.id.fragment_order_pay_way,
                            bundleOf(
                                "orderInfo" to data,
                                "shopId" to it.toString(), "combineCode" to combineCode.toString(), "payType" to orderType,
                                "fromPage" to this@OrderDetailFragment::class.java.simpleName
                            ),
                            NavOptions.Builder().apply {
                                setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                            }.build()
                        )
                    }

                    override fun onComplete(res: BaseModel<CreateOrderBean>) {
                        super.onComplete(res)
                        if (activity != null && LProgressDialog.instance.isShowing) {
                            LProgressDialog.instance.dismiss()
                        }
                    }
                }
            )
        } ?: run {
            if (activity != null) showToast("商家信息异常")
        }
    }

    /**
     * Called after each successful load. Order matters: detailInfo is set first because the click
     * handlers read it, and the fade-in runs last so the content appears already filled.
     */
    internal fun fillCommonData(data: OrderDetailBean) {
        detailInfo = data
        viewBinding.apply {
            // 填充底部客服
            fodCall.tag = data.shopTel
            // 填充倒计时
            fodCountdown.apply {
                // combineState picks the state line: 1 is unpaid with a countdown, 2 and 4 get a
                // check icon and one tint, 5 and any unknown value get an error icon and another
                // tint.
                when (data.combineState) {
                    1 -> {
                        text = "待付款"
                        // A missing expiration time becomes 0, for which countDownTimer does
                        // nothing, so the text stays at the plain label.
                        countDownTimer(data.expirationTime ?: 0)
                    }
                    2 -> {
                        text = "已完成"
                        setDrawableResource(
                            R.drawable.ic_baseline_check_circle_24,
                            DrawableTextView.DrawablePosition.LEFT
                        )
                        setCompoundDrawableTintList(
                            ColorStateList.valueOf(
                                Color.parseColor("#38D647")
                            )
                        )
                    }
                    4 -> {
                        text = "订单已取消，退款成功"
                        setDrawableResource(
                            R.drawable.ic_baseline_check_circle_24,
                            DrawableTextView.DrawablePosition.LEFT
                        )
                        setCompoundDrawableTintList(
                            ColorStateList.valueOf(
                                Color.parseColor("#38D647")
                            )
                        )
                    }
                    5 -> {
                        text = "未付款，订单取消"
                        setDrawableResource(
                            R.drawable.ic_error_24dp,
                            DrawableTextView.DrawablePosition.LEFT
                        )
                        setCompoundDrawableTintList(
                            ColorStateList.valueOf(
                                Color.parseColor("#FF4747")
                            )
                        )
                    }
                    else -> {
                        text = "订单异常"
                        setDrawableResource(
                            R.drawable.ic_error_24dp,
                            DrawableTextView.DrawablePosition.LEFT
                        )
                        setCompoundDrawableTintList(
                            ColorStateList.valueOf(
                                Color.parseColor("#FF4747")
                            )
                        )
                    }
                }
            }
            // 填充不同订单信息
            if (orderType == 1) fillScriptData(data) else if (orderType == 2) fillCouponData(
                data
            )
            // 填充子订单（券码）信息
            data.orderList?.takeIf { it.isNotEmpty() }?.let { list ->
                fodOrderInfo.visibility = View.VISIBLE
                // Only rows with state 1 (paid, not yet used) count as available, as in the refund
                // dialog. For example, child states 1, 1 and 11 give "2场可用" or "2张可用".
                fodOrderInfoTitle.text = if (orderType == 1) {
                    "订单信息（" + list.filter { it.state == 1 }.size.let {
                        "$it"
                    } + "场可用）"
                } else {
                    "券码信息（" + list.filter { it.state == 1 }.size.let {
                        "$it"
                    } + "张可用）"
                }
                // One row per child order is appended after the section's existing children.
                list.forEach {
                    fodOrderInfo.addView(getChildOrderView(it))
                }
            }
            // 填充底部按钮
            setBottomView(data)
            // 设置内容
            root.apply {
                // The second and third children of the root, hidden by onInitView unless they are
                // TitleBars, fade in from alpha 0 to 1 over 300 ms. The visibility check makes the
                // fade happen only the first time they are shown.
                this[1].let { content ->
                    if (content.visibility != View.VISIBLE) {
                        content.visibility = View.VISIBLE
                        ObjectAnimator
                            .ofFloat(content, "alpha", 0f, 1f)
                            .apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(p0: Animator) = Unit
                                    override fun onAnimationCancel(p0: Animator) = Unit
                                    override fun onAnimationRepeat(p0: Animator) = Unit
                                    override fun onAnimationEnd(p0: Animator) {
                                        // Removing the listeners on end lets the animator drop its
                                        // reference to this anonymous listener.
                                        p0.removeAllListeners()
                                        content.clearAnimation()
                                    }
                                })
                                duration = 300L
                            }
                            .start()
                    }
                }
                this[2].let { content ->
                    if (content.visibility != View.VISIBLE) {
                        content.visibility = View.VISIBLE
                        ObjectAnimator
                            .ofFloat(content, "alpha", 0f, 1f)
                            .apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(p0: Animator) = Unit
                                    override fun onAnimationCancel(p0: Animator) = Unit
                                    override fun onAnimationRepeat(p0: Animator) = Unit
                                    override fun onAnimationEnd(p0: Animator) {
                                        p0.removeAllListeners()
                                        content.clearAnimation()
                                    }
                                })
                                duration = 300L

                            }
                            .start()
                    }
                }
            }
        }
    }

    /**
     * Index 2 of compoundDrawables is the end (right) drawable. The bounds 6..20dp by 3..17dp give
     * a 14dp square placed 6dp in from the left and 3dp down, which sets its size and position
     * inside the text's drawable slot.
     */
    private fun fillCouponData(data: OrderDetailBean) {
        couponBinding.fodStoreName.compoundDrawables[2]?.setBounds(
            SizeUtils.dp2px(6f),
            SizeUtils.dp2px(3f),
            SizeUtils.dp2px(20f),
            SizeUtils.dp2px(17f)
        )
        // Index 1 places the coupon block after the first child of fodContent.
        viewBinding.fodContent.addView(couponBinding.root, 1)
        // These tags are read by onClick: the product id opens the coupon detail, the shop id
        // opens the store.
        couponBinding.fodRoot.tag = data.productDetailVo?.productId?.toString()
        couponBinding.fodStoreName.text = data.productDetailVo?.shopName ?: ""
        couponBinding.fodStoreName.tag = data.productDetailVo?.shopId.toString()
        couponBinding.fodInfoCover.apply {
            // One 8dp radius is used for the placeholder shape and the rounded-corner transform,
            // so the loading, error and final image share one outline; CenterCrop runs before
            // rounding so the corners are cut on the cropped bitmap.
            val radius = SizeUtils.dp2px(8f)
            val placeholder = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                layoutParams.width,
                layoutParams.height
            )
            Glide.with(context)
                .load(data.productDetailVo?.photoVo?.photoUrl ?: "")
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                        )
                    )
                )
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeholder)
                .placeholder(placeholder)
                .into(this)
        }
        couponBinding.fodInfoDes.setLineSpacing(0f, 1f)
        // Three lines: product name, usage days (weekdays only when isWorkday is 1) and end date.
        val text =
            data.productDetailVo?.productName + "\n" + (if (data.productDetailVo?.isWorkday == 1) "仅限工作日使用" else "周一至周日可用") + "\n截至日期：" + data.productDetailVo?.endTime
        // Only the first line, up to the first newline, gets the main text colour; the later lines
        // keep the view's own colour.
        couponBinding.fodInfoDes.text = SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.textColor)),
                0,
                text.indexOf("\n"),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Only index 0, the currency sign, is set to 14dp (the true flag means dip units); the
        // amount keeps the view's text size.
        couponBinding.fodInfoPrice.text =
            SpannableString("￥${data.productDetailVo?.payment}").apply {
                setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        // Titles and values are separate views matched line by line, so both strings must keep the
        // same four lines in the same order.
        viewBinding.fodInfoOrderTitle.text =
            "订单编号\n下单时间\n数量\n订单总价"
        viewBinding.fodInfoOrderValue.text =
            data.combineCode + "\n" +
                    data.combineCreateTime + "\n" +
                    "x" + data.orderNumber + "\n" +
                    "￥" + data.combineTotalAmount
        val startTime = data.productDetailVo?.startTime
        val endTime = data.productDetailVo?.endTime
        val useTime =
            "仅限工作日使用".takeIf { data.productDetailVo?.isWorkday == 1 } ?: "周一至周日可用"
        // Shown as 1 when the product has no limit value.
        val limitNum = data.productDetailVo?.limitGross ?: 1
        val rules = data.productDetailVo?.rulesContent
        // trimIndent removes the shared leading indent so each rule line starts at the left edge.
        val rolesContent = """
                有效期：${startTime}至${endTime}（$useTime）
                限领取：${limitNum}张
                使用要求：仅限有效期内线下组局可用，购买的优惠券未使用到截止日期自动退回
                详细规则：${rules}
            """.trimIndent()
        viewBinding.fodRoles.text =
            SpannableString("使用规则\n" + rolesContent).apply {
                // Span 0..4 covers exactly the four-character heading "使用规则" before the newline.
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColor)),
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
    }

    private fun fillScriptData(data: OrderDetailBean) {
        organizeBinding.apply {
            // Inserted at index 1, the same slot the coupon block uses.
            viewBinding.fodContent.addView(root, 1)
            odsRoot.tag = data.productDetailVo?.productId?.toString()
            odsShopName.text = data.productDetailVo?.shopName ?: ""
            odsShopName.tag = data.productDetailVo?.shopId?.toString()
            odsCover.apply {
                val radius = SizeUtils.dp2px(8f)
                val placeholder = ShapeUtils.getShapeDrawable(
                    radius,
                    placeholderColor,
                    layoutParams.width,
                    layoutParams.height
                )
                Glide.with(context)
                    .load(data.productDetailVo?.photoVo?.photoUrl ?: "")
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(placeholder)
                    .placeholder(placeholder)
                    .into(this)
            }
            odsTitle.text = data.productDetailVo?.playName ?: ""
            odsTime.text = "开局时间：" + data.productDetailVo?.startTime
            // roleTotal is shown as the player count: null, empty or the literal text "null"
            // becomes "1", so "6" gives "6人" and null gives "1人".
            val numly = data.productDetailVo?.roleTotal.let {
                if (it.isNullOrEmpty() || it == "null") "1" else it
            } + "人"
            odsCount.text = numly
        }

        // Five titles matched line by line with five values; both the total and the amount-paid
        // lines show combineTotalAmount.
        viewBinding.fodInfoOrderTitle.text =
            "订单编号\n下单时间\n订单总价\n实际付款\n手机号"
        viewBinding.fodInfoOrderValue.text =
            data.combineCode + "\n" +
                    data.combineCreateTime + "\n" +
                    "￥" + data.combineTotalAmount + "\n" +
                    "￥" + data.combineTotalAmount + "\n" +
                    (data.shopTel?.run {
                        try {
                            // Masks the middle four digits of the first 11-digit run:
                            // "13812345678" becomes "138****5678"; a phone with no such run is
                            // shown unchanged. A null phone, or any exception here, shows eleven
                            // asterisks.
                            replace(Regex("""(\d{3})\d{4}(\d{4})"""), "$1****$2")
                        } catch (e: Exception) {
                            "***********"
                        }
                    } ?: "***********")
        // The refund rules are fixed text; span 0..4 again covers only the four-character heading.
        viewBinding.fodRoles.text =
            SpannableString("退订规则\n组局成功商家接单后，不支持退款。\n未达到组局人数或商家未接单，用户下车后自动退款。\n商家原因取消组局，系统自动退款。\n开局前未达到组局人数，系统自动退款。\n").apply {
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColor)),
                    0,
                    4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
    }

    /**
     * remainTime is in seconds and nothing starts when it is zero or less. Ticks come once a
     * second, and the text shows whole minutes and seconds, each padded to two digits: 125 seconds
     * starts at "02:05". Minutes are not capped at 59, so 3700 seconds shows "61:40".
     */
    private fun countDownTimer(remainTime: Int) {
        if (remainTime <= 0) return
        timer =
            object : CountDownTimer(remainTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    viewBinding.fodCountdown.text =
                        "待付款 | 剩余时间  " + (if (millisUntilFinished / 60000 < 10) "0${millisUntilFinished / 60000}" else "${millisUntilFinished / 60000}") +
                                ":" + (if (millisUntilFinished / 1000 % 60 < 10) "0${millisUntilFinished / 1000 % 60}" else "${millisUntilFinished / 1000 % 60}")
                }

                override fun onFinish() {
                    // When time runs out the pay button is disabled, so an expired order cannot be
                    // paid from this page.
                    viewBinding.fodCountdown.text = "待付款 | 剩余时间  00:00"
                    viewBinding.fodPay.apply {
                        isClickable = false
                        isEnabled = false
                        isFocusable = false
                        alpha = 0.6f
                    }
                }
            }.apply { start() }
    }

    override fun onDestroyView() {
        // Cancelled before the view goes so no later tick writes to the destroyed binding.
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Each child order becomes one row. The code takes the remaining width on a single ellipsized
     * line, and the state label sits at its natural width. State 1 uses the secondary text colour.
     */
    private fun getChildOrderView(data: OrderDetailChildBean): View = LinearLayout(requireContext()).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 6dp top padding spaces the rows apart.
        setPadding(0, SizeUtils.dp2px(6f), 0, 0)
        orientation = LinearLayout.HORIZONTAL
        addView(TextView(context).apply {
            // Zero width with weight 1 makes the code fill whatever width the state label leaves.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { it.weight = 1f }
            textSize = 12f
            setTextColor(
                context.getColor(
                    if (data.state == 1) {
                        R.color.textColorSecond
                    } else {
                        R.color.textColor
                    }
                )
            )
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
            text = data.code ?: ""
        })
        addView(TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textSize = 12f
            setTextColor(
                context.getColor(
                    if (data.state == 1) {
                        R.color.textColorSecond
                    } else {
                        R.color.textColor
                    }
                )
            )
            // Unknown states share the label used for state 2.
            text = when (data.state) {
                0 -> "待付款"
                1 -> "已完成"
                2 -> "订单异常"
                3 -> "退款中"
                4 -> "已退款"
                10 -> "已超时"
                11 -> "已使用"
                else -> "订单异常"
            }
        })
    }


    /**
     * State 1 only sets the pay label with the total; the buttons keep their layout defaults.
     * State 2 swaps to the refund button, and pay is INVISIBLE rather than GONE so it still takes
     * its space. Any other state hides all three buttons, clears the bar's background and centres
     * what remains.
     */
    private fun setBottomView(data: OrderDetailBean) {
        when (data.combineState) {
            1 -> {
                viewBinding.fodPay.text = "立即支付(￥${data.combineTotalAmount})"
            }
            2 -> {
                viewBinding.fodCancel.visibility = View.GONE
                viewBinding.fodPay.visibility = View.INVISIBLE
                viewBinding.fodRefund.visibility = View.VISIBLE
            }
            else -> {
                viewBinding.fodBottomMenu.setBackgroundColor(Color.TRANSPARENT)
                viewBinding.fodPay.visibility = View.GONE
                viewBinding.fodCancel.visibility = View.GONE
                viewBinding.fodRefund.visibility = View.GONE
                viewBinding.fodBottomMenu.gravity = Gravity.CENTER
            }
        }
    }

    /**
     * codes are the child codes chosen in the refund dialog. The progress dialog covers the
     * request; on success a notice appears, and its confirm button leaves the page the same way a
     * successful cancel does.
     */
    private fun refund(codes: List<String>) {
        if (activity != null && !LProgressDialog.instance.isShowing) {
            LProgressDialog.instance.builder().setCancelable(false).show()
        }
        vm.refundOrders(orderType, codes).observe(
            this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    SXDialog(requireContext()).builder()
                        .setContent("提示")
                        .setTips("申请退款后，退款将在一个工作日内原路返回，请注意查收")
                        .setOnConfirmListener { _, _ ->
                            // 返回上一页
                            if (this@OrderDetailFragment.view == null) {
                                requireActivity().onBackPressed()
                            } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                                requireActivity().finish()
                            }
                        }.show()
                }

                override fun onComplete(res: BaseModel<Any>) {
                    super.onComplete(res)
                    // Dismisses the shared progress dialog opened at the start of refund, if the
                    // fragment is still attached.
                    if (activity != null && LProgressDialog.instance.isShowing) {
                        LProgressDialog.instance.dismiss()
                    }
                }
            }
        )
    }
}
