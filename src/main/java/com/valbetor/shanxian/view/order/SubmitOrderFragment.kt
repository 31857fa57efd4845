/*
 * Shows the order confirmation screen for a group session, either creating one or joining one,
 * depending on the "fromPage" argument. onInitData copies the passed CreateOrganizeResBean into
 * vm.createInfo, setValue fills the summary and sets which payment options are usable, and each
 * change to those options asks the view model for a fresh price. The balance checkbox, the
 * merchant coupon row and the rio button gate one another through their clickable, enabled and
 * focusable flags. The price and order builders read those same flags back, so the view state
 * decides what is sent. Paying calls createOrganizeOrderInfo or joinOrganizeOrder, then toPay
 * picks the next screen and closes this one.
 */
package com.valbetor.shanxian.view.order

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.valbetor.core.dialog.InputDialog
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSubmitOrderBinding
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinPriceParams
import com.valbetor.shanxian.model.OrganizePriceBean
import com.valbetor.shanxian.model.PayOrganizeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.dialog.CheckCouponDialog
import com.valbetor.shanxian.vm.OrganizeOrderVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Description : 提交订单
 */
@AndroidEntryPoint
class SubmitOrderFragment : Hilt_SubmitOrderFragment<FragmentSubmitOrderBinding>() {
    /**
     * Fragment-scoped view model holding createInfo, createPriceParams and createOrderParams,
     * which all methods here read and mutate between calls.
     */
    private val vm: OrganizeOrderVM by viewModels()
    /**
     * Selects the create or join flow in every when below; a missing argument gives an empty
     * string, which matches no branch.
     */
    private val fromPage by lazy { arguments?.getString("fromPage") ?: "" }
    /**
     * True only for the exact string "PAY_FOR_FRIENDS"; setValue then keeps the balance option
     * disabled.
     */
    private val isPay4Friends by lazy { arguments?.getString("payType") == "PAY_FOR_FRIENDS" }

    /**
     * The total shows zero until the first price response calls setPrice again.
     */
    override fun onInitView() {
        viewBinding.fsoTitle.setOnBackClick {
            // On confirm, pops the navigation stack; when navigateUp returns false because there
            // is no earlier destination, the whole activity is finished, and without a view it
            // falls back to onBackPressed.
            SXDialog(requireContext()).builder()
                .setContent("是否取消订单？")
                .setOnConfirmListener { _, _ ->
                    if (view == null) requireActivity().onBackPressed()
                    else if (!Navigation.findNavController(requireView()).navigateUp()) requireActivity().finish()
                }.show()
        }
        // 初始化价格
        setPrice("0.00")
    }

    override fun onInitData() {
        super.onInitData()
        // Only these five fromPage values load anything; any other value leaves the screen with
        // placeholder text and no price request.
        when(fromPage) {
            "PublishOrganizePayFragment", "PublishOrganizeFragmentV2", "SxPublishOrganizeFragmentV2" -> {
                // A missing "createInfo" argument yields a default-constructed bean rather than an
                // error.
                val baseBean = arguments?.getParcelable<CreateOrganizeResBean>("createInfo") ?: CreateOrganizeResBean()
                if (baseBean == null) {
                    viewBinding.root.visibility = View.INVISIBLE
                    showLoadErrView("创建组局失败")
                } else {
                    vm.createInfo = baseBean
                    // setValue must run before the price request, because getCreatePriceInfo reads
                    // the checkbox and the coupon tag state that setValue initialises.
                    setValue()
                    getCreatePriceInfo()
                }
            }
            "SxFragmentOrganizeDetail", "ScriptOrganizeFragment" -> {
                // The join flow hides the whole-or-carpool radio group, so only getJoinPriceInfo
                // is used for pricing here.
                viewBinding.fsoRadios.visibility = View.GONE
                val baseBean = arguments?.getParcelable<CreateOrganizeResBean>("createInfo") ?: CreateOrganizeResBean()
                if (baseBean == null) {
                    viewBinding.root.visibility = View.INVISIBLE
                    showLoadErrView("创建组局失败")
                } else {
                    vm.createInfo = baseBean
                    setValue()
                    // Join pricing reads the enabled flags that setValue has just set.
                    getJoinPriceInfo()
                }
            }
        }
    }

    /**
     * 设置回显数据
     */
    private fun setValue() {
        // Uses let, not ?.let, so a null name reaches the lambda and becomes "--", as does the
        // literal text "null".
        val playName = vm.createInfo.team?.playName.let { if (it.isNullOrEmpty() || it == "null") "--" else it }
        // Placeholder shown when startTime is null or contains no space.
        var playInfo = "1970-01-01 · 周四 · 00:00-00:00 | 0小时"
        val infoStartTime = vm.createInfo.team?.startTime
        if (infoStartTime != null) {
            // startTime is split on a space into a date part and a time part; endTime's time part
            // is taken the same way, and the Kotlin string template prints "null" when endTime
            // lacks one.
            val str = infoStartTime.split(" ")
            if (str.size > 1) {
                val date = str[0]
                val startTime = str[1]
                val infoEndTime = vm.createInfo.team?.endTime
                val endTime = infoEndTime?.split(" ")?.takeIf { it.size > 1 }?.get(1)
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                // A string that does not fit "yyyy-MM-dd HH:mm" falls back to the epoch, so the
                // weekday still resolves.
                val forDate = try {
                    dateFormat.parse(infoStartTime)
                } catch (e: Exception) {
                    Date(0)
                }
                val weekDays = arrayOf("日", "一", "二", "三", "四", "五", "六")
                val calendar = Calendar.getInstance()
                calendar.time = forDate
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 indexes
                // weekDays, where 0 is 日, e.g. Wednesday 4 gives 3, which is 三.
                val w = calendar[Calendar.DAY_OF_WEEK] - 1 // 指示一个星期中的某天。
                var week = "星期"
                week += weekDays[if (w < 0) 0 else w]
                // The duration is printed as the stored number of hours, or 0 when absent.
                val timeLong = vm.createInfo.team?.duration ?: 0 // 小时
                playInfo = "$date · $week  · $startTime-$endTime | ${timeLong}小时"
            }

        }
        val address = vm.createInfo.team?.shopName.let { if (it.isNullOrEmpty() || it == "null") "--" else it }
        viewBinding.fsoPlayInfo.run {
            // Three lines: name, time info, shop. The first span enlarges only the name, and the
            // second colours the last line by counting address.length back from the end.
            val playNameInfo = SpannableString("$playName\n$playInfo\n$address").apply {
                setSpan(
                    AbsoluteSizeSpan(14, true),
                    0,
                    playName.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColorSecond)),
                    this.length - address.length,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            text = playNameInfo
        }
        viewBinding.fsoPrice.run {
            // Unit price line; a null price prints 0.0.
            val priceStr = "￥${vm.createInfo.price ?: 0.0} 元/人"
            val price = SpannableString(priceStr).apply {
                val attrsColor = ForegroundColorSpan(Color.parseColor("#FF4747"))
                val attrsSize = AbsoluteSizeSpan(15, true)
                // indexOf(" ") is the end of the amount, so the colour covers the ￥ sign and the
                // number from index 0. The size span starts at 1, leaving ￥ unscaled; e.g. "￥88.0
                // 元/人" colours 0..5 and sizes 1..5.
                setSpan(attrsColor, 0, priceStr.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(attrsSize, 1, priceStr.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            text = price
        }

        // The ticket count always starts at x1 when the summary is bound.
        viewBinding.fsoNum.text = "x1"
        viewBinding.fsoBalance.run {
            // The balance is shown as the raw string, or "0.00" when null, empty or "null".
            text = "余额支付（￥${vm.createInfo.member?.balance.let { if (it.isNullOrEmpty() || it == "null") "0.00" else it }}）"
            isChecked = false
            // Usable only when not paying for a friend, a userId exists and the balance parses
            // above zero; an unparseable balance counts as 0.
            val enabled = if (isPay4Friends) false else {
                val userId = vm.createInfo.member?.userId
                if (userId.isNullOrEmpty()) false
                else {
                    // 判断用户余额是否为0
                    val mBalance = vm.createInfo.member?.balance?.toDoubleOrNull() ?: 0.0
                    mBalance * 100 / 100 > 0.0
                }
            }
            // The three flags are always set together, and later code treats an option as usable
            // only when all three are true.
            isClickable = enabled
            isEnabled = enabled
            isFocusable = enabled
            alpha = if (enabled) 1.0f else 0.6f
        }

        // The two spans cover the first four characters only, so they style the start of
        // R.string.refund_rule.
        viewBinding.fsoRefundRules.text = SpannableString(getString(R.string.refund_rule) + "\n" + "该场次未拼成前，若其他玩家选择包场预定或当前时段场次订满，则拼场未成功，系统将自动退款。")
            .apply {
                setSpan(AbsoluteSizeSpan(14, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(ForegroundColorSpan(requireContext().getColor(R.color.textColor)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        viewBinding.fsoMerchantCoupons.run {
            // The coupon count text turns red only when at least one coupon exists.
            text = if ((vm.createInfo.mycoupons?.size ?: 0) > 0) {
                viewBinding.fsoMerchantCoupons.setTextColor(requireContext().getColor(R.color.sxRed))
                "${vm.createInfo.mycoupons?.size}张"
            } else "暂无可用"
        }
        // The coupon row starts disabled whenever the balance option is usable, even while
        // unchecked; the balance listener re-enables it on a later toggle.
        viewBinding.fsoMerchant.run {
            val enabled = if (viewBinding.fsoBalance.run {
                    isClickable && isEnabled && isFocusable
                }) false
            else (vm.createInfo.mycoupons?.size ?: 0) > 0
            isClickable = enabled
            isEnabled = enabled
            isFocusable = enabled
            alpha = if (enabled) 1.0f else 0.6f
        }

        viewBinding.fsoVipCoupons.run {
            // rio is shown as a discount only when it is present and does not parse to exactly 10;
            // otherwise "暂无可用" is shown.
            text = if (!vm.createInfo.member?.rio.isNullOrEmpty()) {
                if (vm.createInfo.member?.rio?.toFloatOrNull() != 10F) {
                    viewBinding.fsoVipCoupons.setTextColor(requireContext().getColor(R.color.sxRed))
                    "${vm.createInfo.member?.rio}折"
                } else "暂无可用"
            } else "暂无可用"
        }
        // The rio button is usable only if both the coupon row and the balance option are unusable
        // and rio parses above zero; a null or unparseable rio gives 0.
        viewBinding.fsoRioBtn.run {
            val enabled = if (viewBinding.fsoMerchant.run { isClickable && isEnabled && isFocusable } ||
                viewBinding.fsoBalance.run { isClickable && isEnabled && isFocusable }) false
                else (vm.createInfo.member?.rio?.toFloatOrNull() ?: 0f) > 0
            isClickable = enabled
            isEnabled = enabled
            isFocusable = enabled
            alpha = if (enabled) 1.0f else 0.6f
        }
        // The regex keeps the first three and the last four of an 11-digit run and masks the
        // middle four; a tel without such a run is left unchanged.
        viewBinding.fsoPhone.text = if (vm.createInfo.tel != null) {
            try {
                vm.createInfo.tel?.replace(
                    Regex("(\\d{3})\\d{4}(\\d{4})"),
                    "$1****$2"
                )
            } catch (_: Exception) {"***********"}
        } else "***********"
        // Seeds the order phone from the passed info, so submitting passes the tel check without
        // user input; an absent tel stores "".
        vm.createOrderParams.tel = vm.createInfo.tel ?: ""
    }

    /**
     * 设置价格
     */
    private fun setPrice(price: String) {
        // "合计：" is three characters, so colouring from index 3 covers the ￥ sign and the amount,
        // and the size and bold spans also start at ￥.
        viewBinding.fsoCombine.run {
            val priceStr = "合计：￥${price}"
            text = SpannableString(priceStr).apply {
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    3,
                    priceStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(15, true),
                    priceStr.indexOf("￥"),
                    priceStr.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    priceStr.indexOf("￥"),
                    priceStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
        // Two-line total: the first two characters are the small label, and bold runs from the
        // newline to the end.
        viewBinding.fsoTotal.run {
            val total = "合计\n￥${price}"
            text = SpannableString(total).apply {
                setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColor)),
                    0,
                    2,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    total.indexOf("\n"),
                    total.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    /**
     * The passed views are ignored; clicks are always registered on these six views, and onClick
     * dispatches them.
     */
    override fun setClick(vararg view: View) {
        with(viewBinding) {
            super.setClick(fsoAdd, fsoSubtract, fsoRioBtn, fsoPhoneBtn, fsoPay, fsoMerchant)
            // "Whole" sets the count to memberNum, or 1 if null; any other choice resets it to 1.
            // Both refetch the create price, which reads the checked radio for createType.
            this.fsoRadios.setOnCheckedChangeListener { radioGroup, i ->
                viewBinding.fsoNum.text = "x${
                    if (i == R.id.fso_whole) vm.createInfo.memberNum ?: 1
                    else 1
                }"
                getCreatePriceInfo()
            }
            // Checking the balance disables the coupon row and the rio button; unchecking
            // re-enables each one only if coupons exist or rio is above zero. The price is
            // refetched for the current flow in both cases.
            this.fsoBalance.setOnCheckedChangeListener { compoundButton, b ->
                viewBinding.fsoMerchant.run {
                    val enabled = if (b) false else {
                        !vm.createInfo.mycoupons.isNullOrEmpty()
                    }
                    isClickable = enabled
                    isEnabled = enabled
                    isFocusable = enabled
                    alpha = if (enabled) 1.0f else 0.6f
                }
                viewBinding.fsoRioBtn.run {
                    val enabled = if (b) false else {
                        val rio = vm.createInfo.member?.rio?.toFloatOrNull() ?: 0f
                        rio > 0
                    }
                    isClickable = enabled
                    isEnabled = enabled
                    isFocusable = enabled
                    alpha = if (enabled) 1.0f else 0.6f
                }
                when(fromPage) {
                    "SxFragmentOrganizeDetail", "ScriptOrganizeFragment" -> getJoinPriceInfo()
                    else -> getCreatePriceInfo()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.fso_add, R.id.fso_subtract -> {
                // 判断库存
                val totalInventory = vm.createInfo.memberNum ?: 0
                // The count is read back from the label after stripping "x"; text that is not a
                // number counts as 0.
                var counts = viewBinding.fsoNum.text.toString().removePrefix("x").toIntOrNull() ?: 0
                // Exceeding the bound disables the add button and leaves the label unchanged; e.g.
                // memberNum 4 with "x4" gives 5 > 4, so add is greyed. Otherwise the label is
                // updated and subtract is re-enabled.
                if (v.id == R.id.fso_add) {
                    counts += 1
                    if (counts > totalInventory) {
                        v.isClickable = false
                        v.isEnabled = false
                        v.isFocusable = false
                        v.alpha = 0.6f
                    } else {
                        viewBinding.fsoNum.text = "$counts"
                        viewBinding.fsoSubtract.run {
                            isClickable = true
                            isEnabled = true
                            isFocusable = true
                            alpha = 1f
                        }
                    }
                }
                if (v.id == R.id.fso_subtract) {
                    counts -= 1
                    // Going below 1 disables subtract instead of updating; a valid step down
                    // re-enables add.
                    if (counts < 1) {
                        v.isClickable = false
                        v.isEnabled = false
                        v.isFocusable = false
                        v.alpha = 0.6f
                    } else {
                        viewBinding.fsoNum.text = "$counts"
                        viewBinding.fsoAdd.run {
                            isClickable = true
                            isEnabled = true
                            isFocusable = true
                            alpha = 1f
                        }
                    }
                }
            }
            R.id.fso_merchant -> {
                // Both flows offer the same coupon list, and any other fromPage gets an empty
                // list, so the dialog is not opened.
                val couponsList = when(fromPage) {
                    "PublishOrganizePayFragment", "PublishOrganizeFragmentV2", "SxPublishOrganizeFragmentV2" -> vm.createInfo.mycoupons ?: listOf()
                    "SxFragmentOrganizeDetail", "ScriptOrganizeFragment" -> vm.createInfo.mycoupons ?: listOf()
                    else -> listOf()
                }
                if (couponsList.isEmpty()) return
                val builder = CheckCouponDialog.Builder().with(requireContext()).setItems(couponsList).create()
                // Picking a coupon unchecks the balance and disables rio. If the balance was
                // checked, unchecking it also fires the balance listener's own price request.
                builder.setOnMenuItemClick { dialog, bean ->
                    viewBinding.fsoBalance.isChecked = false
                    viewBinding.fsoRioBtn.run {
                        isClickable = false
                        isEnabled = false
                        isFocusable = false
                        alpha = 0.6f
                    }
                    viewBinding.fsoMerchantCoupons.run {
                        // The coupon's pledge is shown as a deduction, and its id is stored in the
                        // tag, which both price builders and both order builders read as the
                        // selected coupon.
                        text = "-￥${bean?.couponInfo?.pledge ?: "0.00"}"
                        setTextColor(requireContext().getColor(R.color.sxRed))
                        tag = bean?.id
                    }
                    // The price is refetched with the new coupon before the dialog closes.
                    when(fromPage) {
                        "SxFragmentOrganizeDetail", "ScriptOrganizeFragment" -> getJoinPriceInfo()
                        else -> getCreatePriceInfo()
                    }
                    dialog.dismiss()
                }.show()
            }
            R.id.fso_pay -> {
                // Any other fromPage makes the pay button do nothing.
                when(fromPage) {
                    "PublishOrganizePayFragment", "PublishOrganizeFragmentV2", "SxPublishOrganizeFragmentV2" -> createOrganizeOrderInfo()
                    "SxFragmentOrganizeDetail", "ScriptOrganizeFragment" -> joinOrganizeOrder()
                }
            }
            R.id.fso_phone_btn -> {
                // The input accepts digits up to 11 characters. Only a value starting with 1, then
                // 3 to 9, then nine more digits is masked for display and stored as the order
                // phone; anything else shows a toast and keeps the old phone.
                InputDialog(requireActivity()).build()
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setMaxLength(11)
                    .onComplete {
                        if (it.matches(Regex("^1[3-9]\\d{9}\$"))) {
                            viewBinding.fsoPhone.text = try {
                                it.replace(
                                        Regex("(\\d{3})\\d{4}(\\d{4})"),
                                        "$1****$2"
                                    )
                            } catch (_: Exception) {"***********"}
                            vm.createOrderParams.tel = it
                        } else activity?.showToast("无效的手机号")
                    }.show()
            }
        }
    }

    /**
     * 获取拼场费用
     */
    private fun getJoinPriceInfo() {
        // Builds new params on every call. The coupon and rio are sent only when their controls
        // are usable, member is 1 or 0, and a null orderId becomes the string "null".
        val params = JoinPriceParams()
        viewBinding.run {
            if (fsoMerchant.run { isClickable && isEnabled && isFocusable } && fsoMerchantCoupons.tag != null) {
                params.coupon = fsoMerchantCoupons.tag.toString()
            }
            params.member = if (fsoBalance.run { isClickable && isEnabled && isFocusable } && fsoBalance.isChecked) 1 else 0
            if (fsoRioBtn.run { isClickable && isEnabled && isFocusable }) params.rio = vm.createInfo.member?.rio ?: ""
            params.orderId = vm.createInfo.orderId.toString()
        }
        // Each call observes a new LiveData with the fragment as lifecycle owner.
        vm.joinPrice(params).observe(this, object : StateObserver<OrganizePriceBean>() {
            override fun onDataChanged(data: OrganizePriceBean?) {
                super.onDataChanged(data)
                // A missing price shows "0.0" and is stored in createOrderParams.price, which
                // toPay later checks for a zero total.
                setPrice(data?.price?.toString() ?: 0.0.toString())
                vm.createOrderParams.price = data?.price?.toString() ?: 0.0.toString()
            }

            // On a failed join price the whole content fades out over 300 ms and is then hidden,
            // but only if it was visible; the base class then handles the error.
            override fun onError(res: BaseModel<*>) {
                val v = viewBinding.root
                if (v.visibility == View.VISIBLE) {
                    val animator = ObjectAnimator.ofFloat(v, "alpha", 1f, .0f)
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            // Listeners are removed and the view hidden only at the end, so the
                            // fade completes before INVISIBLE is set.
                            animator.removeAllListeners()
                            v.clearAnimation()
                            v.visibility = View.INVISIBLE
                        }
                    })
                    animator.setDuration(300).start()
                }
                super.onError(res)
            }
        })
    }

    /**
     * 获取创建组局费用
     */
    private fun getCreatePriceInfo() {
        // Mutates the view model's shared params in place, so values persist between calls.
        // Priority is: balance checked, then a coupon tag, then the member's rio. The usable flags
        // are not consulted here.
        val params = vm.createPriceParams
        viewBinding.run {
            if (fsoBalance.isChecked) {
                params.member = 1
                params.coupon = null
                params.rio = null
            } else if (fsoMerchantCoupons.tag != null) {
                params.member = null
                params.coupon = fsoMerchantCoupons.tag.toString()
                params.rio = null
            } else {
                // rio is sent as-is and may be null when the member or rio is absent.
                params.rio = vm.createInfo.member?.rio
                params.member = null
                params.coupon = null
            }
            params.orderId = vm.createInfo.orderId.toString()
            // createType is 0 when the carpool radio is checked and 3 for anything else, including
            // no selection.
            params.createType = if (fsoRadios.checkedRadioButtonId == R.id.fso_carpooling) 0 else 3
        }
        // createPrice takes no arguments and reads vm.createPriceParams filled above.
        vm.createPrice().observe(this, object : StateObserver<OrganizePriceBean>() {
            override fun onDataChanged(data: OrganizePriceBean?) {
                super.onDataChanged(data)
                setPrice(data?.price?.toString() ?: 0.0.toString())
                vm.createOrderParams.price = data?.price?.toString() ?: 0.0.toString()
            }
        })

    }

    /**
     * 创建组局
     */
    private fun createOrganizeOrderInfo() {
        // A missing phone stops the order before any progress dialog or request.
        if (vm.createOrderParams.tel.isNullOrEmpty()) {
            activity?.showToast("请填写手机号码")
            return
        }
        activity?.run {
            // The progress dialog is a shared instance, shown non-cancelable only if not already
            // showing, and dismissed in onComplete or toPay.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        // Reuses createOrderParams, which already holds tel and price. member, rio and coupon are
        // sent only when their controls are usable, otherwise null.
        val params = vm.createOrderParams
        params.orderId = vm.createInfo.orderId.toString()
        viewBinding.run {
            params.member = if (fsoBalance.run { isClickable && isEnabled && isFocusable } && fsoBalance.isChecked) 1 else null
            params.rio = if (fsoRioBtn.run { isClickable && isEnabled && isFocusable } && vm.createInfo.member != null) vm.createInfo.member?.rio else null
            params.createType = if (fsoRadios.checkedRadioButtonId == R.id.fso_carpooling) 0 else 3
            params.coupon = if (fsoMerchant.run { isClickable && isEnabled && isFocusable } && fsoMerchantCoupons.tag != null) fsoMerchantCoupons.tag.toString() else null
        }
        vm.createOrganizePayOrder().observe(this, object : StateObserver<PayOrganizeBean>() {
            override fun onDataChanged(data: PayOrganizeBean?) {
                super.onDataChanged(data)
                // toPay decides between the order list and the payment screen and then closes this
                // screen.
                toPay(data)
            }

            // Dismisses the progress dialog whether the request succeeded or failed.
            override fun onComplete(res: BaseModel<PayOrganizeBean>) {
                super.onComplete(res)
                activity?.run {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

    /**
     * 加入组局
     */
    private fun joinOrganizeOrder() {
        // Same phone check and progress handling as createOrganizeOrderInfo.
        if (vm.createOrderParams.tel.isNullOrEmpty()) {
            activity?.showToast("请填写手机号码")
            return
        }
        activity?.run {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        // Built exactly like the create-order params, but sent through joinOrder.
        val params = vm.createOrderParams
        params.orderId = vm.createInfo.orderId.toString()
        viewBinding.run {
            params.member = if (fsoBalance.run { isClickable && isEnabled && isFocusable } && fsoBalance.isChecked) 1 else null
            params.rio = if (fsoRioBtn.run { isClickable && isEnabled && isFocusable } && vm.createInfo.member != null) vm.createInfo.member?.rio else null
            params.createType = if (fsoRadios.checkedRadioButtonId == R.id.fso_carpooling) 0 else 3
            params.coupon = if (fsoMerchant.run { isClickable && isEnabled && isFocusable } && fsoMerchantCoupons.tag != null) fsoMerchantCoupons.tag.toString() else null
        }
        vm.joinOrder().observe(this, object : StateObserver<PayOrganizeBean>() {
            override fun onDataChanged(data: PayOrganizeBean?) {
                super.onDataChanged(data)
                // With balance payment, the join is complete once data arrives, so it opens the
                // user's organize list directly; toPay is not called, so this screen is not closed
                // by it.
                if (vm.createOrderParams.member == 1) {
                    // 余额支付成功即加入成功
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.mine_navigation,
                        null,
                        R.id.fragment_mine_organize
                    )
                } else {
                    // Non-balance joins go through toPay for payment routing.
                    toPay(data)
                }
            }

            // Progress is dismissed on every completion, matching the create flow.
            override fun onComplete(res: BaseModel<PayOrganizeBean>) {
                super.onComplete(res)
                activity?.run {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

    /**
     * 前往支付页面
     */
    private fun toPay(data: PayOrganizeBean?) {
        // Dismisses the progress dialog here too, because navigation starts before onComplete
        // runs.
        activity?.run {
            if (LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().dismiss()
            }
        }
        // A null response shows a toast and leaves this screen open.
        if (data == null) {
            activity?.showToast("创建支付订单失败")
            return
        }
        // 如果是免费订单直接支付成功
        if (vm.createInfo.isFree == 1) {
            NavActivity.startUp(
                requireContext(),
                R.navigation.nav_order,
                null,
                R.id.fragment_order
            )
        } else {
            // 余额支付时直接进入订单页
            if (vm.createPriceParams.member == 1) {
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_order,
                    null,
                    R.id.fragment_order
                )
            } else {
                //如果费用为0 直接支付成功
                val price = vm.createOrderParams.price?.toDoubleOrNull() ?: 0.0
                // A zero total skips payment; e.g. a stored price "0.0" parses to 0.0 and opens
                // the order list.
                if (price * 100 / 100 == 0.0) {
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.nav_order,
                        null,
                        R.id.fragment_order
                    )
                } else {
                    // Otherwise it opens the pay-way screen with the shop pay info, payType 1, the
                    // returned orderId as combineCode, the stored price and this class's simple
                    // name as fromPage.
                    NavActivity.startUp(requireContext(), R.navigation.nav_order, bundleOf(
                        "payInfo" to data.shopPayInfo,
                        "payType" to 1,
                        "combineCode" to data.orderId.toString(),
                        "price" to vm.createOrderParams.price,
                        "fromPage" to this::class.java.simpleName
                    ), R.id.fragment_order_pay_way)
                }
            }
        }
        // After one second this screen is closed, using the same logic as the title-bar back
        // button, so the new screen replaces it.
        requireView().postDelayed({
            if (view == null) requireActivity().onBackPressed()
            else if (!Navigation.findNavController(requireView()).navigateUp()) requireActivity().finish()
        }, 1000)
    }
}
