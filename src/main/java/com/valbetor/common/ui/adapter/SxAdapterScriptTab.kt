/*
 * Binds each ScriptTagBean to a rounded chip showing its tagName. isChecked picks both the text
 * colour and the fill, so the two always switch together.
 */
package com.valbetor.common.ui.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.common.R
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.model.ScriptTagBean

/**
 * 剧本类型标签：one chip per tag; the checked one is filled with the main colour.
 */
class SxAdapterScriptTab(rv: RecyclerView) : BaseRvAdapter<ScriptTagBean>(rv) {

    /**
     * Footer and load-more are both turned off, so the list shows only the tag chips.
     */
    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_sx_script_tab

    override fun bindData(holder: BaseViewHolder, position: Int, data: ScriptTagBean) {
        holder.getView<TextView>(R.id.isst_name).apply {
            text = data.tagName
            setTextColor(if (data.isChecked) Color.WHITE else mContext.getColor(R.color.textColor))
            // The corner radius is 14dp converted for the screen density, so it is 42px at 3x. The
            // same isChecked test picks white text on the main colour, or the text colour on a
            // light fill.
            background = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(14f),
                if (data.isChecked) mContext.getColor(R.color.colorMain) else Color.parseColor("#F7F8FC")
            )
        }
    }
}
