/*
 * A dialog lists a team's users with checkboxes so the current user can pick friends to pay for.
 * The number of friends that can be picked is capped by the "max_num" argument. Users load once
 * when the view is created and are appended to Pay4FriendsAdapter. Confirm is debounced, then asks
 * for a second confirmation. Only after that does it dismiss and pass the checked users to the
 * callback set through onConfirmCallback. Callers chain onConfirmCallback before show.
 */
package com.valbetor.shanxian.view.organize

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentPayForFriendsBinding
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.Pay4FriendsAdapter

class Pay4FriendsFragment : AppCompatDialogFragment() {

    private lateinit var binding: FragmentPayForFriendsBinding

    private val teamId by lazy {
        arguments?.getString("teamId") ?: ""
    }

    private val price by lazy {
        // Defaults to "0.0" when missing and is passed unchanged to the adapter.
        arguments?.getString("price") ?: "0.0"
    }

    /**
     * Lazy because it reads binding, which exists only after onCreateView has inflated it.
     */
    private val mAdapter by lazy {
        Pay4FriendsAdapter(binding.fpfRv, price).apply {
            setOnItemClickListener { rv, v, position -> onItemClick(rv, v, position) }
        }
    }

    private val maxNum by lazy {
        // Bundle.getInt already yields 0 for a missing key, and with 0 no row can be checked.
        arguments?.getInt("max_num") ?: 0
    }

    /**
     * Unchecking is always allowed, while checking is refused once maxNum rows are checked. For
     * example, with maxNum 3 and three rows already checked, a fourth tap shows the toast and
     * changes nothing.
     */
    private fun onItemClick(rv: View, v: View, position: Int) {
        val curCheck = mAdapter.data[position].isChecked
        if (!curCheck) {
            if (mAdapter.data.filter { it.isChecked }.size >= maxNum) {
                activity?.let { showToast("当前剧本最多支持${maxNum}人") }
                return
            }
        }
        // The visible checkbox and the model are both updated directly, so no adapter refresh is
        // needed.
        v.findViewById<CheckBox>(R.id.ipf_check)?.isChecked = !curCheck
        mAdapter.data[position].isChecked = !curCheck
    }

    private var pageNo = 1

    /**
     * Results are only appended and nothing is cleared, so calling this twice would duplicate
     * rows.
     */
    private fun getFollowUsers() {
        fire { UserNet.selectAllUser(teamId, pageNo, 20) }.observe(this, object : StateObserver<Page<UserInfoBean>>() {
            override fun onDataChanged(data: Page<UserInfoBean>?) {
                super.onDataChanged(data)
                data ?: return
                if (data.nonNullList.isNotEmpty()) {
                    mAdapter.data.addAll(data.nonNullList)
                    mAdapter.notifyDataSetChanged()
                }
            }
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        // Inflating against the dialog's content view gives the root layout params, which are
        // resized below.
        binding = FragmentPayForFriendsBinding.inflate(inflater, if (window != null) window.findViewById<ViewGroup>(android.R.id.content) else container, false)
        // Caps the list at half the screen height.
        binding.fpfRv.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.5).toInt()
        var lastClick = 0L
        binding.fpfConfirm.setOnClickListener {
            // Ignore clicks within 500 ms of the previous one
            val interval = System.currentTimeMillis() - lastClick
            // lastClick updates even on ignored taps, so steady rapid tapping stays ignored until
            // a 500 ms pause.
            lastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            onConfirm()
        }
        binding.fpfRv.adapter = mAdapter
        binding.root.apply {
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
            background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.WHITE)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the adapter and binding must exist before the results arrive.
        getFollowUsers()
    }

    internal fun onConfirm() {
        // Does nothing when no user is checked.
        if (mAdapter.data.any { it.isChecked }) {
            SXDialog(requireContext())
                .builder()
                .setContent("确认帮其他小伙伴支付费用吗？")
                .setTips("若有一人下车其他小伙伴将无法参加组局全额返还支付金额")
                .setOnConfirmListener { _, _ ->
                    dismiss()
                    // The checked users are read at confirm time, after the dialog has been
                    // dismissed.
                    confirmCallback?.invoke(this@Pay4FriendsFragment, mAdapter.data.filter { it.isChecked })
                }.show()
        }
    }

    private var confirmCallback: ((Pay4FriendsFragment, List<UserInfoBean>) -> Unit)? = null


    /**
     * Returns this so it can be chained directly into show.
     */
    fun onConfirmCallback(listener: (
        Pay4FriendsFragment, selUser: List<UserInfoBean>) -> Unit): Pay4FriendsFragment {
        this.confirmCallback = listener
        return this
    }

    fun show(activity: FragmentActivity) {
        // The class's simple name is used as the fragment tag.
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

}
