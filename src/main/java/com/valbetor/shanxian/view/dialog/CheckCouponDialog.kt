/*
 * Builds and shows a bottom-sheet list of coupons where the user picks one and confirms. Builder
 * collects the context and coupons, and create copies them into the dialog. show then builds a
 * title, one row per coupon sorted by expiration, and a confirm button, all in code. Selection
 * lives in each item's isChecked flag inside itemList: row clicks rewrite it, and the confirm
 * button hands the first checked item and the dialog to the callback set through
 * setOnMenuItemClick. show must run before any confirm click, since show is what assigns dialog.
 */
package com.valbetor.shanxian.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ItemCheckCouponBinding
import com.valbetor.shanxian.model.CreateOrganizeCouponInfoBean
import java.text.SimpleDateFormat
import java.util.Date

class CheckCouponDialog {

    private var mContext: Context? = null
    /**
     * The dialog is passed along so the caller can dismiss it, since nothing in this class
     * dismisses it.
     */
    private var callback: ((BottomSheetDialog, CreateOrganizeCouponInfoBean) -> Unit)? = null
    private lateinit var dialog: BottomSheetDialog
    /**
     * Holds the selection flags in the order the builder received the items, not the order the
     * rows are shown in.
     */
    private val itemList = ArrayList<CreateOrganizeCouponInfoBean>()

    fun setOnMenuItemClick(l: (BottomSheetDialog, CreateOrganizeCouponInfoBean) -> Unit): CheckCouponDialog {
        callback = l
        return this
    }

    fun show() {
        // Without a context, show returns quietly and leaves dialog unassigned.
        val c = mContext ?: return
        dialog = BottomSheetDialog(c, R.style.CustomBottomSheetDialogTheme)
        val rootView = LinearLayout(mContext)
        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView.orientation = LinearLayout.VERTICAL
        rootView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(18f).toFloat(), SizeUtils.dp2px(18f).toFloat(), 0f, 0f, Color.WHITE)
        val title = TextView(mContext)
        title.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48f))
        title.gravity = Gravity.CENTER
        title.text = "我的优惠券"
        title.textSize = 16f
        title.typeface = Typeface.DEFAULT_BOLD
        title.setTextColor(title.context.getColor(R.color.textColor))
        rootView.addView(title)
        val scrollView = NestedScrollView(mContext!!)
        scrollView.layoutParams = WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        val container = LinearLayout(mContext!!)
        // With more than five coupons the list area is capped at 450 dp and scrolls, so six items
        // get 450 dp while five wrap their content.
        container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (itemList.size > 5) SizeUtils.dp2px(450f) else ViewGroup.LayoutParams.WRAP_CONTENT)
        container.orientation = LinearLayout.VERTICAL
        container.setPadding(0, 0, 0, SizeUtils.dp2px(24f))
        // Sort by expiration time; unparsable times count as the epoch
        itemList.sortedBy {
            try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it.expirationTime)
            } catch (e: Exception) {
                Date(0L)
            }.time
        }.forEach {
            container.addView(getItemView(it))
        }
        container.addView(getConfirmView())
        scrollView.addView(container)
        rootView.addView(scrollView);
        dialog.setContentView(rootView)
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // Clearing the sheet container's background lets the root view's own drawable show as the
        // visible shape.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        dialog.show();
    }

    private fun getItemView(itemData: CreateOrganizeCouponInfoBean): View {
        val itemBinding = ItemCheckCouponBinding.inflate(LayoutInflater.from(mContext))
        itemBinding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(80f)).apply {
            setMargins(SizeUtils.dp2px(20f), SizeUtils.dp2px(10f), SizeUtils.dp2px(20f), SizeUtils.dp2px(0f))
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        itemBinding.iccAmount.text = "￥${itemData.couponInfo?.pledge ?: 0.0}"
        itemBinding.iccName.text = itemData.couponInfo?.couponsName.toString()
        val expiration = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(itemData.expirationTime)
        } catch (e: Exception) {
            Date(0L)
        }.time
        // An unparsable expirationTime becomes the epoch, so it sorts first and its row always
        // reads as expired.
        itemBinding.iccExpiration.text = if (System.currentTimeMillis() > expiration)
            "已过期" else "${itemData.expirationTime}过期"
        itemBinding.iccCheck.isChecked = itemData.isChecked
        itemBinding.root.tag = itemData.couponInfo?.id
        // Ignore clicks that come within 500 ms of the previous one
        var lastClick = 0L
        itemBinding.root.setOnClickListener {
            // lastClick also updates on ignored taps, so a burst keeps being ignored until there
            // is a 500 ms gap. Taps at 1000, 1300 and 1900 ms run, skip and run. The first tap
            // always passes because lastClick starts at zero.
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            (it.parent as ViewGroup).run {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // The bound skips the confirm button, which is the last child at index
                    // itemList.size. Flags are matched by coupon id rather than by position, so
                    // the sorted row order does not matter. Checkboxes are set by view identity,
                    // so only the tapped row shows as checked.
                    if (i < itemList.size) {
                        itemList[i].isChecked = it.tag == itemList[i].couponInfo?.id
                        child.findViewById<CheckBox>(R.id.icc_check).isChecked = it == child
                    }
                }
            }
        }
        return itemBinding.root
    }

    private fun getConfirmView(): View {
        return TextView(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48f)).apply {
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                setMargins(SizeUtils.dp2px(32f), SizeUtils.dp2px(64f), SizeUtils.dp2px(32f), SizeUtils.dp2px(24f))
            }
            background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(24f).toFloat(), mContext!!.getColor(R.color.colorMain))
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            text = "确定"
            // Ignore clicks that come within 500 ms of the previous one
            var lastClick = 0L
            setOnClickListener {
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < 500L) return@setOnClickListener
                // Nothing happens until some row is selected, and the item passed is the first
                // checked one in itemList order.
                if (itemList.any { item -> item.isChecked } && callback != null) {
                    callback?.invoke(dialog, itemList.first { item -> item.isChecked })
                }
            }
        }
    }

    class Builder {
        /**
         * with must be called before create, or reading this lateinit property throws.
         */
        private lateinit var mContext: Context
        private val items = ArrayList<CreateOrganizeCouponInfoBean>()

        fun with(context: Context): Builder {
            this.mContext = context
            return this
        }

        /**
         * Both setItems overloads replace any earlier items, while addItem appends.
         */
        fun setItems(vararg item: CreateOrganizeCouponInfoBean): Builder {
            this.items.clear()
            this.items.addAll(item)
            return this
        }

        fun setItems(item: List<CreateOrganizeCouponInfoBean>): Builder {
            this.items.clear()
            this.items.addAll(item)
            return this
        }

        fun addItem(item: CreateOrganizeCouponInfoBean): Builder {
            this.items.add(item)
            return this
        }

        fun create(): CheckCouponDialog {
            // The list is copied, so changes made to the builder afterwards do not reach a dialog
            // that was already created.
            val dialog = CheckCouponDialog()
            dialog.mContext = this.mContext
            dialog.itemList.clear()
            dialog.itemList.addAll(items)
            return dialog
        }
    }
}
