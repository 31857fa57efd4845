/*
 * Shows a two-column grid of users in one of two modes picked by the TYPE_KEY argument: people who
 * liked the current user, or people the user liked. When data is initialised, checkVip fetches the
 * user's membership into isVip. Pages come from MineVM.selectMyLike, 20 at a time, and go into
 * LikeMeAdapter. A tapped item opens that user's profile only when isVip is true; otherwise a VIP
 * dialog opens, and its callback marks every listed user as a member and redraws the list.
 */
package com.valbetor.shanxian.view.main.mine

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.databinding.FragmentLikeMeBinding
import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.LikeMeAdapter
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.MineVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LikeMeFragment : Hilt_LikeMeFragment() {

    private val vm: MineVM by viewModels()

    companion object {
        // Key in the arguments bundle that holds the page type.
        const val TYPE_KEY = "KEY"
        const val TYPE_LIKE_ME = 0
        // Any type other than TYPE_LIKE_ME gets the "我喜欢的人" title and request flag 0, but only
        // this exact value sets isFollow on the adapter.
        const val TYPE_I_LIKE = 4095
    }

    /**
     * Lazy, so the binding already exists when onInitView or onRvAdapter first reads it.
     */
    internal val mAdapter: LikeMeAdapter by lazy {
        viewBinding.flmLv.rv.let { rv ->
            // 是否为"我喜欢的人"页面
            val isFollow = pageType == TYPE_I_LIKE
            LikeMeAdapter(rv, isFollow).apply {
                // item 点击事件
                setOnItemClickListener { view, iv, position ->
                    onItemClick(view, iv, position)
                }
            }
        }
    }

    private val pageType: Int by lazy {
        // getInt returns 0 for a missing key, which equals TYPE_LIKE_ME; the elvis only covers a
        // missing bundle.
        arguments?.getInt(TYPE_KEY) ?: TYPE_LIKE_ME
    }

    override fun onInitView() {
        super.onInitView()

        viewBinding.flmTitle.setTitle(
            if (pageType == TYPE_LIKE_ME)
                "喜欢我的人"
            else "我喜欢的人"
        )

        viewBinding.flmLv.rv.apply {
            // padding
            setPadding(0, 0, SizeUtils.dp2px(16f), 0)
            // 配置item 大小
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> = mAdapter

    override fun onInitData() {
        super.onInitData()

        // 检查用户vip信息
        checkVip()
    }

    override fun getListData() {
        // The first argument is the API flag: 1 for users who liked me, 0 otherwise; pageNo comes
        // from the base class.
        vm.selectMyLike(
            if (pageType == TYPE_LIKE_ME) 1 else 0,
            pageNo, 20
        ).observe(this, object : StateObserver<Page<AmbiguousBean>>(this) {
            override fun onDataChanged(it: Page<AmbiguousBean>?) {
                super.onDataChanged(it)
                if (null == it) return
                // A first page replaces the list; a later page is appended only when non-empty, so
                // an empty later page leaves the adapter untouched.
                if (it.isFirstPage) mAdapter.setData(it.nonNullList)
                else {
                    if (it.nonNullList.isNotEmpty()) {
                        mAdapter.data.addAll(it.nonNullList)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun onItemClick(rv: View?, iv: View, position: Int) {
        // isVip stays false until checkVip's response arrives, so an early tap opens the VIP
        // dialog.
        if (isVip) view(position);
        else openVD()

    }

    /**
     * 是否是会员
     */
    private var isVip: Boolean = false

    /**
     * Desc: 检查vip信息
     */
    private fun checkVip() {
        fire { UserNet.getUserVipInfo() }
            .observe(this, object : StateObserver<QueryUserHomeBean>() {
                override fun onDataChanged(it: QueryUserHomeBean?) {
                    super.onDataChanged(it)
                    // isMembers is a string: "1" gives true, while null, non-numeric or any other
                    // number gives false.
                    isVip = (it?.isMembers?.toIntOrNull() ?: 0) == 1
                }
            })
    }

    /**
     * Desc: 打开vip弹窗
     */
    private fun openVD() {
        MatchVipDialog().show(requireActivity()) {
            // 设置所有人都会员了 让 adapter刷新
            data.forEach { it.isMembers = "1" }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 查看人资料
     */
    private fun view(position: Int) {
        // Assumes every item is an AmbiguousBean; a null userId sends an empty id to the profile.
        val it = getItemData(position) as AmbiguousBean
        UserProfile().show(requireActivity(), it.userId?.toString() ?: "")
    }

}
