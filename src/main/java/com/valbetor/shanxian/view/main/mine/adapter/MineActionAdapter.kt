/*
 * Fills a grid on the personal center screen: position 0 is a header card showing the credit score
 * in mixed text sizes above a row of four counters, and every later position is an icon-and-label
 * cell. onLayoutRes picks the layout per position, and the other hooks compare viewType against
 * those same layout ids to add padding or child click listeners. onAttachedToRecyclerView makes
 * the header span four grid cells, so the RecyclerView must already use a GridLayoutManager when
 * the adapter is attached.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.view.main.mine.MineV2ActionsBean

/**
 * 个人中心适配器
 */
class MineActionAdapter(rv: RecyclerView) : BaseRvAdapter<MineV2ActionsBean>(rv) {

    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Only the icon cells get 15dp top and bottom padding; the header layout keeps its own
        // spacing.
        if (viewType == R.layout.item_image_text) {
            holder.itemView.setPadding(0, SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder, position: Int, mb: MineV2ActionsBean) {
        if (position == 0) {
            val score = holder.getView<TextView>(R.id.fmi_score)
            // Credit is parsed as a Float, with 0f when it is missing or not numeric, so the text
            // normally holds a dot: "86.5" gives "86.5 分" and a missing value gives "0.0 分".
            val spannableString = SpannableString(
                "${mb.data?.credit?.toFloatOrNull() ?: 0f} 分"
            )
            // With "86.5 分", dotIndex is 2, so the spans below make "86" 25dp bold, the dot 20dp,
            // "5" 18dp bold and the trailing 分 10dp.
            val dotIndex: Int = spannableString.indexOf(".")
            spannableString.setSpan(
                AbsoluteSizeSpan(25, true),
                0,
                dotIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                dotIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(20, true),
                dotIndex,
                dotIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                dotIndex,
                dotIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(18, true),
                dotIndex + 1,
                dotIndex + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                dotIndex + 1,
                dotIndex + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The text always ends with 分, so length - 1 selects just that character.
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true),
                spannableString.length - 1,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            score.text = spannableString

            val statistics = holder.getView<LinearLayout>(R.id.fmi_statistics)
            // Clearing first matters because a recycled header would otherwise gain another four
            // counters on each bind.
            statistics.removeAllViews()

            // Each count falls back to 0 through toIntOrNull, so a missing or non-numeric field
            // shows 0.
            val join = "${mb.data?.joinNum?.toIntOrNull() ?: 0}"
            val mvp = "${mb.data?.mvp?.toIntOrNull() ?: 0}"
            val jump = "${mb.data?.jumpNum?.toIntOrNull() ?: 0}"
            val middle = "${mb.data?.rescueNum?.toIntOrNull() ?: 0}"

            val strings = arrayOf(
                "上车 ${transfer(join)}",
                "MVP ${transfer(mvp)}",
                "跳车 ${transfer(jump)}",
                "救场 ${transfer(middle)}"
            )

            // Each counter gets width 0 with weight 1, so the four labels split the row equally.
            strings.forEach {
                val textView = TextView(mContext)
                val layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                layoutParams.weight = 1f

                textView.layoutParams = layoutParams
                textView.gravity = Gravity.CENTER
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.textColor))
                textView.text = it
                statistics.addView(textView)
            }

        } else {
            // icon must hold an Int drawable resource id; the cast throws for any other type.
            holder.getView<ImageView>(R.id.ima_icon).setImageResource(mb.icon as Int)
            holder.setText(R.id.ima_text, mb.text)
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws if the RecyclerView has no GridLayoutManager at attach time.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager

        // 设置每个 item 占据的网格大小
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (position) {
                    0 -> 4  // 0 位置的 item 占据 4 个网格
                    else -> 1  // 其他 item 占据 1 个网格
                }
            }
        }
        layoutManager.spanSizeLookup = spanSizeLookup
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // viewType here is the layout id from onLayoutRes, so only the header reports taps on its
        // score and counters as child clicks.
        if (viewType == R.layout.mine_fragment_information) {
            holder.setOnItemChildClickById(R.id.fmi_statistics, R.id.fmi_score)
        }
    }

    /**
     * Shortens a count for display: values up to 9999 print as is, 10000 to 99999999 become tens
     * of thousands with one decimal and "w" (12345 gives "1.2w"), and from 100000000 they become
     * hundred millions with "亿" (150000000 gives "1.5亿").
     */
    private fun transfer(value: String): String {
        val count: Int = value.toIntOrNull() ?: 0
        return if (count in Int.MIN_VALUE..9999) {
            count.toString()
        } else if (count in 10000..99999999) {
            // String.format uses the default locale, so the decimal mark follows the device
            // settings.
            String.format("%.1f", count.toFloat() / 10000) +
                    "w"
        } else if (count in 100000000..Int.MAX_VALUE - 1) {
            String.format("%.1f", count.toFloat() / 100000000) +
                    "亿"
        } else {
            // Int.MAX_VALUE misses the last range and lands here, so it prints in full.
            count.toString()
        }
    }

    /**
     * Position 0 is the header; this layout id is also the viewType the other overrides check.
     */
    override fun onLayoutRes(position: Int): Int {
        return if (position == 0) R.layout.mine_fragment_information else R.layout.item_image_text
    }
}
