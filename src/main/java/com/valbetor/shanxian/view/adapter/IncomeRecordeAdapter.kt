/*
 * Binds IncomeRecordBean entries into item_invitation_record rows with a fixed avatar image, the
 * name masked down to its first character, and a join time. For both name and creation, null,
 * empty or the literal text "null" count as absent and fall back to placeholder text.
 */
package com.valbetor.shanxian.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.IncomeRecordBean

class IncomeRecordeAdapter(rv: RecyclerView) : BaseRvAdapter<IncomeRecordBean>(rv) {
    override fun onLayoutRes(position: Int): Int = R.layout.item_invitation_record
    override fun bindData(holder: BaseViewHolder, position: Int, data: IncomeRecordBean) {
        holder.loadImage(
            R.id.iir_avatar,
            "http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg"
        )
        val dataName = data.name
        val name = if (dataName.isNullOrEmpty() || dataName == "null") {
            "匿名"
        } else {
            dataName
        }
        // The fallback above keeps name non-empty, so substring(0, 1) is in range. One star is
        // appended per remaining character, so "Alice" becomes "A****" and a one-character name
        // shows no stars.
        var hideName = StringBuilder(name.substring(0, 1))
        for (i in 0 until name.length - 1) {
            hideName.append("*")
        }
        holder.setText(R.id.iir_name, hideName.toString())
        val dateCreation = data.creation
        val creation = if (dateCreation.isNullOrEmpty() || dateCreation == "null") {
            "--"
        } else {
            dateCreation
        }
        holder.setText(R.id.iir_time, "加入时间：$creation")
    }
}
