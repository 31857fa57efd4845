/*
 * Binds wallet bill records to item_detail_billing rows. The name and time fall back to fixed
 * placeholders when they are empty or the literal text "null", and the amount gets its sign and
 * colour from changeType.
 */
package com.valbetor.shanxian.view.personal

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.WalletBillBean

class BillAdapter(rv: RecyclerView) :
    BaseRvAdapter<WalletBillBean>(rv) {
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_detail_billing
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: WalletBillBean) {
        holder.setText(
            R.id.idb_name, if (data.tradeName.isNullOrEmpty() || data.tradeName == "null") "未知交易"
            else data.tradeName
        )
        holder.setText(
            R.id.idb_time, if (data.createTime.isNullOrEmpty() || data.createTime == "null") "--"
            else data.createTime
        )

        val moneyTv = holder.getView<TextView>(R.id.idb_money)
        // Only changeType 1 gets "+"; any other value gets "-". Money that is null or cannot be
        // parsed counts as 0.0, and *100/100 keeps the value, so "12.5" with changeType 1 shows
        // "+12.5".
        moneyTv.text = "${if (data.changeType == 1) "+" else "-"}${(data.money?.toDoubleOrNull() ?: 0.0) * 100 / 100}"
        // Credits (changeType 1) show in yellow-orange and every other type in dark grey.
        moneyTv.setTextColor(
            Color.parseColor(
                if (data.changeType != 1) "#333333"
                else "#FFBC35"
            )
        )
    }
}
