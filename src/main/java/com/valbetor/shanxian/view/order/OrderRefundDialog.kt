/*
 * Bottom dialog that lists an order's codes as check boxes and hands the checked codes to a
 * callback. Callers chain setOrderList and setOnConfirm before show, because onCreate builds the
 * rows from orderList once, keeping only entries with state 1. The confirm button ignores rapid
 * taps, collects the text of the checked boxes, and then calls the callback and dismisses.
 */
package com.valbetor.shanxian.view.order

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.forEach
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogOrderRefundBinding
import com.valbetor.shanxian.model.OrderDetailChildBean

class OrderRefundDialog(context: Context) : AppCompatDialog(context, R.style.dialog_style) {

    /**
     * Inflating also sets the content view, so the first access in onCreate both creates and
     * attaches the layout.
     */
    private val binding: DialogOrderRefundBinding by lazy { DialogOrderRefundBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    private val orderList = ArrayList<OrderDetailChildBean>()

    private lateinit var callback: (List<String>) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.root.layoutParams.width = ScreenUtils.getScreenWidth()

        val tempList = orderList.filter { it.state == 1 }

        binding.dorTitle.text = "券码信息（${tempList.size}张可用）"

        // More than 6 rows caps the scroll area at 250dp; otherwise the layout's own height is
        // kept.
        if (tempList.size > 6) {
            binding.dorScroll.layoutParams.height = SizeUtils.dp2px(250f)
        }

        tempList.forEach {
            binding.dorContent.addView(getCheckView(it.code ?: ""))
        }

        var lastClick = 0L
        binding.dorRefund.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastClick
            // lastClick is updated even for ignored taps, so taps kept under 500 ms apart stay
            // ignored until there is a pause.
            lastClick = System.currentTimeMillis()
            if (interval < 500L) {
                return@setOnClickListener
            }

            val boxes = ArrayList<CheckBox>()
            binding.dorContent.forEach { child ->
                if (child is CheckBox) {
                    boxes.add(child)
                }
            }
            boxes
                    .filter { it.isChecked }
                    .map { it.text.toString() }
                    .takeIf { it.isNotEmpty() && ::callback.isInitialized }?.let { list ->
                        callback(list)
                        dismiss()
                    }
        }

    }

    private fun getCheckView(code: String): View {
        return CheckBox(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48f))
            setPadding(SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(20f), 0)
            setTextColor(context.getColor(com.valbetor.core.R.color.textColor))
            // The default check mark is dropped and the selector drawable is drawn at the right
            // end instead, sized 20dp square through setBounds, which setCompoundDrawables needs.
            buttonDrawable = null
            setCompoundDrawables(
                    null, null, context.getDrawable(R.drawable.selector_check_box)?.apply {
                setBounds(0, 0, SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
            }, null
            )
            text = code
        }
    }

    fun setOrderList(list: List<OrderDetailChildBean>): OrderRefundDialog {
        orderList.clear()
        orderList.addAll(list)
        return this
    }

    fun setOnConfirm(l: (List<String>) -> Unit): OrderRefundDialog {
        callback = l
        return this
    }

    override fun show() {
        super.show()
        // Pins the dialog to the bottom; together with the root width set to the screen width in
        // onCreate, it spans the full width.
        window?.setGravity(Gravity.BOTTOM)
    }
}
