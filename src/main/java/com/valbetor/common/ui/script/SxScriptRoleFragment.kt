package com.valbetor.common.ui.script

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.shanxian.model.PlayRoleBean
import com.valbetor.shanxian.view.main.sx.SxAdapterScriptRole

/**
 * 剧本角色: the script's roles (argument "list") one page each, opened at the tapped one
 * ("index"); tapping outside closes it.
 */
class SxScriptRoleFragment : DialogFragment() {

    /**
     * The list may have been put as a Serializable (bundleOf) or as a parcelable list.
     */
    @Suppress("UNCHECKED_CAST")
    private val roles: List<PlayRoleBean> by lazy {
        arguments?.get("list") as? List<PlayRoleBean> ?: emptyList()
    }

    private val index: Int by lazy { arguments?.getInt("index") ?: 0 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val padding = SizeUtils.dp2px(24f)
        setPadding(padding, padding, padding, padding)
        clipToPadding = false
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = SxAdapterScriptRole(this).apply { setData(roles) }
        scrollToPosition(index)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(activity: FragmentActivity) {
        // bundleOf puts the list as a Serializable, which the Parcelable roles are not: kept as a
        // parcelable list, the arguments can be saved with the activity's state.
        arguments?.putParcelableArrayList("list", ArrayList(roles))
        show(activity.supportFragmentManager, javaClass.simpleName)
    }
}
