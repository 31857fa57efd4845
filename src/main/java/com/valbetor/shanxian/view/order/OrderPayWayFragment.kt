/*
 * Shows the payment screen for either a merchant combined order (TYPE_PAY) or a coupon prepay
 * order (TYPE_APPOINT_PAY), chosen by the "payType" argument. onInitData fills in the amount, a
 * countdown and one radio button per pay way, taken either from the "payInfo" arguments (when
 * opened from "SubmitOrderFragment") or from a PayVM request, and fades in the pay button once
 * data arrives. Tapping pay reads the checked button's tag as the pay way, asks PayVM for payment
 * parameters and hands them to SxPayment.wechatPay; where the screen goes after success depends on
 * "fromPage". The timer field is shared by countDownTimer and onDestroyView so the running
 * countdown stops with the view, and both back paths ask for confirmation before leaving.
 */
package com.valbetor.shanxian.view.order

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.zero.pay.SxPayment
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentOrderPayWayBinding
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.PayWay
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.vm.PayVM
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * 支付方式选择
 *
 * 订单支付
 * 优惠券预约支付
 */
@AndroidEntryPoint
class OrderPayWayFragment : Hilt_OrderPayWayFragment() {

    private val vm: PayVM by viewModels()
    /**
     * Decides both where the pay data comes from and where to navigate after a successful payment;
     * a missing argument gives "", which falls into the default branches.
     */
    private val fromPage: String by lazy { arguments?.getString("fromPage") ?: "" }
    /**
     * Falls back to TYPE_PAY only when there is no arguments bundle at all; with a bundle that
     * lacks the key, Bundle.getInt gives 0, which matches neither branch in onInitData or onClick.
     */
    private val payType: Int by lazy { arguments?.getInt("payType") ?: TYPE_PAY }
    /**
     * Holds the most recently started countdown so onDestroyView can cancel it.
     */
    private var timer: CountDownTimer? = null

    override fun onInitView() {
        // On confirm, pops the nav back stack, or finishes the activity when there is nothing left
        // to pop.
        viewBinding.opwTitle.setOnBackClick {
            SXDialog(requireContext()).builder()
                .setContent("提示")
                .setTips("您的订单还未完成支付，确认离开？")
                .setOnConfirmListener { _, _ ->
                    if (view == null) {
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }.show()
        }
        // Registered with the fragment as lifecycle owner, so it only intercepts system back while
        // this fragment is at least started, and then it catches every back press.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SXDialog(requireContext()).builder()
                    .setContent("提示")
                    .setTips("您的订单还未完成支付，确认离开？")
                    .setOnConfirmListener { _, _ ->
                        if (this@OrderPayWayFragment.view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    }.show()
            }
        })
    }

    /**
     * remainTime is in seconds and the timer ticks once a second. For example, t = 125000 ms gives
     * minute 2 and second 5, which are padded to "02:05". Minutes are not wrapped at 60, so 3700 s
     * shows "61:40".
     */
    private fun countDownTimer(remainTime: Int): CountDownTimer {
        val timer = object : CountDownTimer(remainTime * 1000L, 1000L) {
            override fun onTick(t: Long) {
                var minute = "${(t / (1000 * 60)).toInt()}"
                if (minute.length <= 1) {
                    minute = "0$minute"
                }
                var second = "${(t / 1000 % 60).toInt()}"
                if (second.length <= 1) {
                    second = "0$second"
                }
                viewBinding.opwCountdown.text = "支付剩余时间 $minute:$second"
            }

            // Once time runs out, the pay button is disabled and dimmed to 0.6 alpha; nothing in
            // this class enables it again.
            override fun onFinish() {
                viewBinding.opwCountdown.text = "支付剩余时间 00:00"
                viewBinding.opwPay.run {
                    isClickable = false
                    isEnabled = false
                    isFocusable = false
                    alpha = 0.6f
                }
            }
        }
        // Starts immediately and overwrites the field, so only the latest timer is cancelled in
        // onDestroyView.
        timer.start()
        this.timer = timer
        return timer
    }

    override fun onInitData() {
        super.onInitData()
        // 商家合单支付
        when(payType) {
            TYPE_PAY -> {
                // From the submit page, the pay ways and price arrive as arguments, so no request
                // is made.
                if (fromPage == "SubmitOrderFragment") {
                    val infoList = arguments?.getParcelableArrayList<PayWay>("payInfo")
                    // Buttons are added before the empty check; a null or empty list shows the
                    // error view and returns before the timer starts or the pay button appears.
                    infoList?.forEachIndexed { index, payWay ->
                        viewBinding.opwPayGroup.addView(getPayView(payWay, index))
                    }
                    if (infoList.isNullOrEmpty()) {
                        showLoadErrView("支付订单异常")
                        return
                    }
                    viewBinding.opwIcon.setImageResource(R.mipmap.ic_store)
                    viewBinding.opwMoney.text = "￥${arguments?.getString("price")}"
                    // Fixed 120-second window for this path.
                    countDownTimer(120)
                    viewBinding.opwPay.run {
                        // The visibility check limits the 300 ms fade-in to the first reveal, so
                        // later calls do not restart it.
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                            val objAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                            objAnim.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    this@run.clearAnimation()
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            objAnim.setDuration(300L).start()
                        }
                    }
                } else {
                    // Other entry pages load the pay info from the server using combineCode.
                    getOrganizePayInfo()
                }
            }
            // 优惠券预约支付
            TYPE_APPOINT_PAY -> {
                // Coupon prepay always loads its pay info from the server.
                getOrderPrepayInfo()
            }
        }
    }

    /**
     * Cancelled before super so no further onTick writes to the binding after the view is gone.
     */
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }

    /**
     * Builds one selectable row. Rows after the first get a 10 dp top margin, and the tag carries
     * payWay.payType, which organizePay and couponPrepay read back as the chosen pay way.
     */
    private fun getPayView(payWay: PayWay, position: Int): View {
        val payView = RadioButton(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56f)).apply {
                val topMargin = if (position > 0) SizeUtils.dp2px(10f) else 0
                setMargins(0, topMargin, 0, 0)
            }
            background = context.getDrawable(R.drawable.sp_radius9_f7f8fc)
            // Removes the default radio circle; the checked state is shown by the selector
            // drawable placed at the end once the icon loads.
            buttonDrawable = null
            compoundDrawablePadding = SizeUtils.dp2px(8f)
            // Icons load asynchronously, and the end checkbox and the default selection of the
            // first row are applied only in onResourceReady. Until the first icon arrives, or if
            // its load fails, no row is checked and tapping pay shows the "select a pay way"
            // toast.
            Glide.with(this).asBitmap()
                .load(payWay.iconUrl)
                .into(object :CustomTarget<Bitmap>(){
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable = BitmapDrawable(context.resources, resource)
                        drawable.setBounds(0, 0, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f))
                        val end = context.getDrawable(R.drawable.selector_check_box)
                        end?.setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                        setCompoundDrawables(drawable, null, end, null)

                        // Only the first row becomes checked by default.
                        if (position == 0) {
                            isChecked = true
                        }
                    }

                    // Clearing leaves the already set drawables in place.
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
            tag = payWay.payType
            text = payWay.name ?: ""
            setTextColor(context.getColor(R.color.textColor))
            gravity = Gravity.CENTER_VERTICAL
            setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f),0)
        }
        return payView
    }

    /**
     * Ignores the passed views and registers only the pay button for clicks.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(viewBinding.opwPay)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.opw_pay -> {
                // Dispatches on the screen mode from the arguments, not on the selected pay way.
                when(payType) {
                    TYPE_PAY -> {
                        organizePay()
                    }
                    TYPE_APPOINT_PAY -> couponPrepay()
                }
            }
        }
    }

    /**
     * 商家订单合并支付 支付信息
     */
    private fun getOrganizePayInfo() {
        val combineCode = arguments?.getString("combineCode") ?: ""
        // The response is untyped, so it is re-serialized with Gson and parsed as a JSONObject to
        // read "price" and "shopPayInfo". A missing key makes getString or getJSONArray throw,
        // which the outer catch turns into the error view.
        vm.getOrganizePayInfo(combineCode).observe(this, object : StateObserver<Any>(this) {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                data ?: return

                try {
                    val dataJson = try {
                        GsonUtils.toJson(data)
                    } catch (e: Exception) {
                        // The "[]" fallback cannot be parsed by JSONObject and also ends in the
                        // error view.
                        if (data is Array<*>) "[]" else "{}"
                    }
                    val jsonObject = JSONObject(dataJson)
                    val price = jsonObject.getString("price")?.toDoubleOrNull() ?: 0.0
                    val scale = 100.0
                    // The value is shown with Double formatting, so a price of "12" displays as
                    // ￥12.0.
                    val priceDouble = price.times(scale).div(scale)
                    // 支付方式集合
                    val payList = jsonObject.getJSONArray("shopPayInfo").let {
                        val listJson = it.toString()
                        try {
                            // A list that fails to parse becomes empty, so the screen still shows
                            // the price and pay button with no rows.
                            GsonUtils.fromJson<ArrayList<PayWay>>(listJson, object : TypeToken<ArrayList<PayWay>>(){}.type)
                        } catch (e: Exception) {
                            arrayListOf()
                        }
                    }
                    viewBinding.opwIcon.setImageResource(R.mipmap.ic_store)
                    countDownTimer(120)
                    viewBinding.opwMoney.text = "￥$priceDouble"
                    payList.forEachIndexed { index, payWay ->
                        viewBinding.opwPayGroup.addView(getPayView(payWay, index))
                    }
                    viewBinding.opwPay.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                            val objAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                            objAnim.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    this@run.clearAnimation()
                                }
                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            objAnim.setDuration(300L).start()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLoadErrView("支付订单异常")
                }
            }
        })
    }

    /**
     * 订单优惠券减免预约支付下单
     */
    private fun getOrderPrepayInfo() {
        val shopId = arguments?.getString("shopId") ?: ""
        val combineCode = arguments?.getString("combineCode") ?: ""
        // Sends the screen's payType (TYPE_APPOINT_PAY) with shopId and combineCode; unlike the
        // merchant path, this path has no try/catch around the response handling.
        vm.appToPrepay(shopId, combineCode, payType).observe(this, object : StateObserver<CreateOrderBean>(this) {
            override fun onDataChanged(data: CreateOrderBean?) {
                super.onDataChanged(data)
                data ?: return
                viewBinding.opwIcon.setImageResource(R.mipmap.ic_store)
                viewBinding.opwPay.run {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        val objAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        objAnim.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                animation.removeAllListeners()
                                this@run.clearAnimation()
                            }
                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        objAnim.setDuration(300L).start()
                    }
                }
                val expirationTime = data.expirationTime
                // The countdown runs only when the server gives an expiration time, taken as
                // seconds.
                if (expirationTime != null) {
                    countDownTimer(expirationTime)
                }
                // A null total shows ￥0.0.
                viewBinding.opwMoney.text = "￥${data.totalAmount ?: 0.0}"
                data.payWay?.forEachIndexed { index, payWay ->
                    viewBinding.opwPayGroup.addView(getPayView(payWay, index))
                }
            }
        })
    }

    /**
     * 订单减免券预约支付
     */
    private fun couponPrepay() {
        // Collects the checked radio buttons among the group's children; only the first one's tag
        // is used.
        val checkedListInGroup: List<RadioButton> =
            viewBinding.opwPayGroup.let { group ->
                val checkable = mutableListOf<RadioButton>()
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is RadioButton) checkable.add(child)
                }
                checkable.filter { it.isChecked }
            }
        if (checkedListInGroup.isEmpty()) {
            // The toast is skipped when the fragment is detached.
            activity ?: return
            showToast("请选择支付方式")
            return
        }
        // The progress dialog is a shared singleton, shown non-cancelable and dismissed in
        // onComplete.
        if (activity != null && !LProgressDialog.getInstance().isShowing) {
            LProgressDialog.getInstance().builder().setCancelable(false).show()
        }
        val shopId = arguments?.getString("shopId") ?: ""
        val combineCode = arguments?.getString("combineCode") ?: ""
        // A tag that is not a number becomes pay way 0.
        val payType = checkedListInGroup[0].tag.toString().toIntOrNull() ?: 0
        // This observer is created without the fragment argument that the loading observers
        // receive.
        vm.appPrepayCouponsOrder(shopId, combineCode, payType).observe(this, object : StateObserver<PrePayBean>(){
            override fun onDataChanged(data: PrePayBean?) {
                super.onDataChanged(data)
                // A null response or null callJson passes an empty string to wakeupPay.
                val payCall = data?.callJson ?: ""
                wakeupPay(payCall)
            }

            override fun onComplete(res: BaseModel<PrePayBean>) {
                super.onComplete(res)
                activity ?: return
                if (LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().dismiss()
                }
            }
        })
    }

    /**
     * 商家合单支付
     */
    private fun organizePay() {
        val checkedListInGroup: List<RadioButton> =
            viewBinding.opwPayGroup.let { group ->
                val checkable = mutableListOf<RadioButton>()
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child is RadioButton) checkable.add(child)
                }
                checkable.filter { it.isChecked }
            }
        if (checkedListInGroup.isEmpty()) {
            activity ?: return
            showToast("请选择支付方式")
            return
        }
        if (activity != null && !LProgressDialog.getInstance().isShowing) {
            LProgressDialog.getInstance().builder().setCancelable(false).show()
        }
        val combineCode = arguments?.getString("combineCode") ?: ""
        val payType = checkedListInGroup[0].tag.toString().toIntOrNull() ?: 0
        // Same check and dialog flow as couponPrepay, but it uses the combined-order endpoint and
        // needs only combineCode.
        vm.organizePay(combineCode, payType).observe(this, object : StateObserver<Any>(){
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                try {
                    val dataJson = try {
                        GsonUtils.toJson(data)
                    } catch (e: Exception) {
                        if (data is Array<*>) "[]" else "{}"
                    }
                    val jsonObject = JSONObject(dataJson)
                    // A response without "payParam" throws and shows the failure toast instead of
                    // starting payment.
                    val payParam = jsonObject.getString("payParam")
                    wakeupPay(payParam)
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity ?: return
                    showToast("支付订单异常")
                }
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                activity ?: return
                if (LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().dismiss()
                }
            }
        })
    }

    /**
     * Hands the payment JSON to SxPayment.wechatPay with a success lambda and a failure lambda.
     */
    private fun wakeupPay(payJson: String) {
        SxPayment.getInstance().wechatPay(payJson, {
            if (activity != null) {
                showToast("支付成功")
            }

            // Navigation after success follows the page that opened this screen.
            when(fromPage) {
                "OrderItemFragment" -> {
                    // orderType comes from the bundle's "payType" as a nullable Int, together with
                    // combineCode, for the order detail page.
                    val args = bundleOf("orderType" to arguments?.getInt("payType"), "combineCode" to arguments?.getString("combineCode"))
                    val options = NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                    Navigation.findNavController(requireView()).navigate(R.id.fragment_order_detail, args, options)
                }
                "OrderDetailFragment" -> {
                    if (view == null) {
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }
                "SubmitOrderFragment" -> {
                    // Opens the "mine" navigation graph at the organize destination in a new
                    // NavActivity and closes this activity.
                    NavActivity.startUp(requireContext(), R.navigation.mine_navigation, destinationId = R.id.fragment_mine_organize)
                    requireActivity().finish()
                }
                else -> {
                    // Any other or missing fromPage simply goes back, as with
                    // "OrderDetailFragment".
                    if (view == null) {
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }
            }
        }, { e ->
            val msg = "支付失败 ERROR_CODE: $e"
            // The error value from the payment library is appended to the message; a detached
            // fragment skips the toast.
            activity ?: return@wechatPay
            showToast(msg)
        })
    }

    /**
     * Values of the "payType" argument that select the screen mode.
     */
    companion object {
        const val TYPE_PAY = 1
        const val TYPE_APPOINT_PAY = 2
    }
}
