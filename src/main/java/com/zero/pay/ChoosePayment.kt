/*
 * Shows a bottom sheet that lists payment platforms as checkable rows and reports the chosen one
 * through a callback. The Builder fills the platform list, and onConfirmCallback has to be set
 * before the view is created. show refuses to open when the list is empty. onViewCreated turns
 * each platform into a row, puts a divider between rows and checks the first row. Clicking a row
 * leaves it as the only checked row. The confirm button maps the checked row back to its platform
 * by counting only checkable children, then dismisses the sheet.
 */
package com.zero.pay

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zero.pay.databinding.LayoutPayBinding
import com.valbetor.core.widget.showToast

class ChoosePayment : BottomSheetDialogFragment() {

    private lateinit var binding: LayoutPayBinding

    /**
     * The order matters: on confirm, a row's position among the checkable children is used as the
     * index into this list.
     */
    private val platforms: MutableList<Platform> = arrayListOf()

    private var confirmCallback: ((Platform) -> Unit)? = null

    /**
     * The code values are what Builder.setPlatforms matches against its integer list.
     */
    enum class Platform(val code: Int, val text: String) {
        PAYMENT_WECHAT(1, "微信支付"),
        PAYMENT_ALIPAY(2, "支付宝支付")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate so the theme is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For two platforms the container ends up as row, divider, row, and only the row for index
        // 0 starts checked.
        platforms.forEachIndexed { index, platform ->
            val checkedView = getPlatformView(platform.text)
            if (index == 0) {
                checkedView.isChecked = true
            }
            binding.lpLayout.addView(checkedView)
            if (index < platforms.lastIndex) binding.lpLayout.addView(getLineView())
        }

        // The listener is attached only when a callback was set before this runs; otherwise the
        // confirm button does nothing.
        confirmCallback?.let {
            binding.lpConfirm.setOnClickListener(object : View.OnClickListener {
                // The debounce timestamp belongs to this listener and starts at zero, so the first
                // click always passes.
                private var lastClick: Long = 0
                override fun onClick(v: View) {
                    val ms = System.currentTimeMillis() - lastClick
                    lastClick = System.currentTimeMillis()
                    // lastClick is updated even when a click is ignored, so after a passing click,
                    // further clicks at 300 and 600 ms are both dropped.
                    if (ms < 500) return
                    binding.lpLayout.apply {
                        // Divider views sit between the platform items, so count only the checkable children
                        var platformIndex = 0
                        for (i in 0 until this.childCount) {
                            val viewAt = this.getChildAt(i)
                            if (viewAt is CheckedTextView) {
                                if (viewAt.isChecked) {
                                    // With children row, divider, row, the row at child 2 maps to
                                    // platforms[1]. If no row is checked, the callback is skipped
                                    // but the sheet still dismisses.
                                    confirmCallback?.invoke(platforms[platformIndex])
                                }
                                platformIndex++
                            }
                        }
                    }
                    dismiss()
                }
            })
        }
    }

    /**
     * Builds one full-width row 60dp tall with a 24dp check selector at its end, and gives it a
     * debounced click handler that makes it the only checked row.
     */
    private fun getPlatformView(text: String): AppCompatCheckedTextView {
        return AppCompatCheckedTextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60f)
            )
            this.text = text
            setCompoundDrawables(
                null, null, ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.selector_check_box
                )?.apply {
                    // Bounds must be set here because setCompoundDrawables draws nothing for a
                    // drawable whose bounds are empty.
                    setBounds(0, 0, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f))
                }, null
            )
            setPadding(SizeUtils.dp2px(24f), 0, SizeUtils.dp2px(24f), 0)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener(object : View.OnClickListener {
                private var lastClick: Long = 0
                override fun onClick(v: View) {
                    val ms = System.currentTimeMillis() - lastClick
                    lastClick = System.currentTimeMillis()
                    if (ms < 500) return
                    binding.lpLayout.let {
                        for (i in 0 until it.childCount) {
                            val viewAt = it.getChildAt(i)
                            if (viewAt is CheckedTextView) {
                                // Every other row is unchecked, so the confirm loop finds at most
                                // one checked row.
                                viewAt.isChecked = viewAt == v
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds a 1dp divider inset 24dp on the left, which lines up with the rows' text padding.
     */
    private fun getLineView(): View {
        return View(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(1f)
            ).apply {
                setMargins(SizeUtils.dp2px(24f), 0, 0, 0)
            }
            setBackgroundColor(requireContext().getColor(R.color.dividerColor))
        }
    }

    /**
     * It returns this so the call can be chained after Builder.build() and before show.
     */
    fun onConfirmCallback(callback: (Platform) -> Unit): ChoosePayment {
        this.confirmCallback = callback
        return this
    }

    class Builder {
        private val items: MutableList<Platform> = arrayListOf()

        fun addPlatform(platform: Platform): Builder {
            items.add(platform)
            return this
        }

        /**
         * Replaces any earlier items, keeping the argument order and any duplicates.
         */
        fun setPlatforms(vararg platform: Platform): Builder {
            items.clear()
            platform.forEach {
                items.add(it)
            }
            return this
        }

        fun setPlatforms(platformCode: List<Int>): Builder {
            items.clear()
            // The result follows enum declaration order, not list order. Unknown codes are skipped
            // and repeated codes repeat the platform: [2, 1] gives WECHAT then ALIPAY, and [2, 2]
            // gives ALIPAY twice.
            Platform.values().forEach { e1 ->
                platformCode.forEach { e2 ->
                    if (e2 == e1.code) {
                        this.items.add(e1)
                    }
                }
            }
            return this
        }

        fun build(): ChoosePayment {
            // The app builds its instances here (the constructor stays public for the fragment
            // manager, which makes the sheet again when the activity is recreated). The builder's
            // items are copied into the dialog.
            val instance = ChoosePayment()
            instance.platforms.clear()
            items.forEach {
                instance.platforms.add(it)
            }
            return instance
        }
    }

    fun show(activity: FragmentActivity) {
        // An empty list shows a toast instead of opening an empty sheet.
        if (platforms.isEmpty()) {
            showToast("未找到商家开通的支付平台")
            return
        }
        // The class's simple name is used as the fragment tag.
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

}
