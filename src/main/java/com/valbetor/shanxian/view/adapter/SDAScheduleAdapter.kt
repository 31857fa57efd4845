/*
 * Binds TeamBean rows into a schedule list. A row with a team shows its start-end time span and a
 * 上车 button, and a row without one prompts for a time and shows 组局. Taps on that button go through
 * the base adapter's child-click handling.
 */
package com.valbetor.shanxian.view.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.TeamBean

class SDAScheduleAdapter(rv: RecyclerView) : BaseRvAdapter<TeamBean>(rv) {

    init {
        showFooterView = false
        needLoadMore = false
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_store_detail_schedule_item

    override fun bindData(holder: BaseViewHolder, position: Int, data: TeamBean) {
        // A teamId of 0 is treated like a missing one, so the row gets the empty-slot layout.
        if (null != data.teamId && 0L != data.teamId) {
            // 开播时间
            val startTime = data.startTime ?: "00:00"
            // Duration is read as whole hours, and a missing or non-integer value counts as 0.
            val durationTime = data.duration?.toIntOrNull() ?: 0

            // 结束时间
            var endTime = "00:00"
            try {
                val hm = startTime.split(":")
                // Minutes from midnight plus the duration: 22:30 with 3 hours gives 1350 + 180 =
                // 1530.
                val durationMin = hm[0].toInt() * 60 + hm[1].toInt() + durationTime * 60
                // Hours wrap at 24, so 1530 becomes 01:30. A start with no colon or with
                // non-numbers throws, and endTime stays 00:00.
                val h = (durationMin / 60) % 24
                val hs = if (h < 10) "0$h" else h.toString()
                val m = durationMin % 60
                val ms = if (m < 10) "0$m" else m.toString()
                endTime = "$hs:$ms"
            } catch (e: Exception) {
            }

            val info = "$startTime-$endTime"
            val hint = "   （${data.lack}）"

            // 时间信息
            val isiTime = holder.getView<TextView>(R.id.isi_time)
            val spa = SpannableString("$info$hint")
            // Only the start-end part gets textColor, and the lack hint after it keeps the view's
            // default colour.
            spa.setSpan(
                ForegroundColorSpan(mContext.getColor(R.color.textColor)),
                0,
                info.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            isiTime.text = spa

            // 组局/上车
            holder.setText(R.id.isi_boarding, "上车")
        } else {
            // 时间信息
            val isiTime = holder.getView<TextView>(R.id.isi_time)
            isiTime.hint = "选择时间"
            isiTime.setTextColor(mContext.getColor(R.color.textColorSecond))

            // 组局/上车
            holder.setText(R.id.isi_boarding, "组局")
        }
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.isi_boarding)
    }
}
