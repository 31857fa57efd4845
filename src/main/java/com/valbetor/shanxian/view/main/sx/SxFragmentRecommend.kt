/*
 * Shows the recommendation list of the home screen and turns taps on its rows into navigation.
 * onLazyInit sets up the vertical RecyclerView, attaches the shared adapter and its click
 * callbacks, then observes RecommendVM.state to fill the list; getListData requests the data using
 * the cached location. Each callback resolves its item by parentIndex (a row in mAdapter.data) and
 * index (an entry in that row's data). It then either pages the ViewPager of the first sibling
 * SxFragmentV2 or opens a navigation graph through NavActivity.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SxWebActivity
import com.valbetor.core.widget.showToast
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentGroundBinding
import com.valbetor.shanxian.databinding.FragmentSxV2Binding
import com.valbetor.shanxian.listener.OnSxRecAction
import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.SxHomeCouponBean
import com.valbetor.shanxian.model.SxHomeMatchBean
import com.valbetor.shanxian.model.SxHomeMenuBean
import com.valbetor.shanxian.model.SxHomeModel
import com.valbetor.shanxian.model.SxHomeRankingUiBean
import com.valbetor.shanxian.model.SxHomeTeamBean
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.ground.PlanetFragment
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.RecommendVM
import com.valbetor.shanxian.widget.navigation.HomeBottomTabWidget
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SxFragmentRecommend : Hilt_SxFragmentRecommend() {

    /**
     * Scoped to this fragment by viewModels(), so the state survives configuration changes along
     * with the fragment.
     */
    private val vm: RecommendVM by viewModels()

    /**
     * Lazy so viewBinding is read only on first use, which must come after the view binding exists
     * (onRvAdapter or onLazyInit).
     */
    private val mAdapter: SxHomeAdapter by lazy {
        // 这里取 binding（LayoutRvBinding）中对应的 rv
        val rv = viewBinding.rv
        SxHomeAdapter(rv, lifecycle)
    }

    override fun onRvAdapter(): BaseRvAdapter<*> = mAdapter

    override fun onLazyInit() {
        super.onLazyInit()

        // 同样，使用 viewBinding（LayoutRvBinding）中的 rv
        val rv = viewBinding.rv
        rv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // The 70dp bottom padding lets the last row scroll clear of the bottom area, and
        // clipToPadding = false still draws rows inside the padding while scrolling.
        rv.setPadding(0, 0, 0, SizeUtils.dp2px(70f))
        rv.clipToPadding = false

        // Callbacks are set before the adapter is attached, so rows bound from the first layout
        // already dispatch to actions.
        mAdapter.setOnSxRecActions(actions)

        rv.adapter = mAdapter

        // The observer is tied to the fragment's lifecycle (this), not to the view lifecycle.
        vm.state.observe(this) {
            when (it) {
                is Loading -> {
                    startLoading()
                }

                is Success -> {
                    val data = it.data
                    // On a null or empty list, the no-content view appears only if nothing is
                    // shown yet, so an empty refresh keeps rows already loaded.
                    if (data == null || (data is List<*> && data.isEmpty())) {
                        if (mAdapter.data.isEmpty()) {
                            showNoContentView()
                        }
                    } else {
                        // Unchecked cast: a non-list value that is not null reaches this line and
                        // fails here.
                        mAdapter.setData(it.data as ArrayList<SxHomeModel>)
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Requests one ad position code plus the city code and coordinates; a null or unparsable
     * lat/lng becomes 0.0 (for example, lat "abc" gives 0.0). Multiplying by 100 then dividing by
     * 100 returns the same double.
     */
    override fun getListData() {
        val cacheLocationBean = Provider.cacheLocation
        val arrayOf = mutableListOf("AD001")
        vm.getRecommendData(
            arrayOf,
            cacheLocationBean.cityCode,
            (cacheLocationBean.lat?.toDoubleOrNull() ?: 0.0) * 100 / 100,
            (cacheLocationBean.lng?.toDoubleOrNull() ?: 0.0) * 100 / 100
        )
    }

    /**
     * Every callback indexes mAdapter.data[parentIndex].data and casts it to the bean type that
     * row holds. A mismatched row type throws ClassCastException, and an index out of range throws
     * too.
     */
    private val actions = object : OnSxRecAction {

        // The menu id chooses the action: 1 pages the SxFragmentV2 pager to 2, 2 to 3, 3 shows a
        // toast, 4 opens the income screen, and any other id shows a toast.
        override fun onMenu(v: View, parentIndex: Int, index: Int) {
            mAdapter.data[parentIndex].data.let {
                (it as List<*>)[index]
            }.let {
                (it as SxHomeMenuBean).id
            }.let {
                when (it) {
                    1L -> {
                        // If parentFragmentManager holds no SxFragmentV2, or its binding is not
                        // FragmentSxV2Binding, the chain ends in null and nothing happens.
                        parentFragmentManager.fragments.mapNotNull { it as? SxFragmentV2 }
                            .takeIf { it.isNotEmpty() }?.get(0)
                            ?.let { it.viewBinding as? FragmentSxV2Binding }?.fsVp?.setCurrentItem(
                                2,
                                true
                            )
                    }

                    2L -> {
                        parentFragmentManager.fragments.mapNotNull { it as? SxFragmentV2 }
                            .takeIf { it.isNotEmpty() }?.get(0)
                            ?.let { it.viewBinding as? FragmentSxV2Binding }?.fsVp?.setCurrentItem(
                                3,
                                true
                            )
                    }

                    3L -> {
                        activity?.showToast("暂未开通")
                    }

                    4L -> {
                        NavActivity.startUp(requireActivity(), R.navigation.nav_income,
                            destinationId = R.id.fragment_income)
                    }

                    else -> {
                        activity?.showToast("未知操作")
                    }
                }
            }
        }

        override fun onCoupon(v: View, parentIndex: Int, index: Int) {
            // The header view (ici_hbg) opens the coupon center and returns before index is used,
            // so index need not point to a coupon there.
            if (v.id == R.id.ici_hbg) {
                // 跳转到优惠券中心
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.coupon_navigation,
                    destinationId = R.id.fragment_coupons_center,
                )
                return
            }

            // 跳转到优惠券
            mAdapter.data[parentIndex].data.let {
                (it as List<*>)[index]
            }.let {
                (it as SxHomeCouponBean).apply {
                    // A null coupon id is sent as "0".
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.coupon_navigation,
                        bundleOf("couponId" to (this.id ?: 0L).toString()),
                        R.id.fragment_coupons_detail
                    )
                }
            }
        }

        // Unlike the other rows, this row's data is a single SxHomeTeamBean, and index selects
        // from its teamList. A null list ends the chain silently, but an index past its end
        // throws.
        override fun onOrg(v: View, parentIndex: Int, index: Int) {
            mAdapter.data[parentIndex].data.let {
                (it as SxHomeTeamBean).teamList
            }?.get(index)?.let {
                // Only the count and content views react; a tap on any other view id does nothing.
                when (v.id) {
                    R.id.iho_org_count -> {
                        parentFragmentManager.fragments.mapNotNull { it as? SxFragmentV2 }
                            .takeIf { it.isNotEmpty() }?.get(0)
                            ?.let { it.viewBinding as? FragmentSxV2Binding }?.fsVp?.setCurrentItem(
                                1,
                                true
                            )
                    }

                    R.id.iho_content -> {
                        // 跳转到团队详情
                        NavActivity.startUp(requireContext(),
                            R.navigation.organize_navigation,
                            bundleOf("teamId" to (it.teamId ?: 0L).toString()),
                            R.id.fragment_organize_detail)
                    }
                }
            }
        }

        override fun onUser(v: View, parentIndex: Int, index: Int) {
            // A negative index with ihm_find marks the row's "find" entry rather than a user. It
            // clicks the ll_gc tab in the bottom bar and then switches PlanetFragment's pager to
            // page 1.
            if (index < 0 && v.id == R.id.ihm_find) {
                (requireActivity() as? MainActivity)?.findViewById<HomeBottomTabWidget>(R.id.homeView)
                    ?.findViewById<View>(R.id.ll_gc)?.let {
                        // The post is scheduled before callOnClick. The 600 ms delay lets the tab
                        // switch start by the click run before PlanetFragment is looked up in the
                        // activity's fragment manager. If it is still missing then, the chain does
                        // nothing.
                        it.postDelayed({
                            activity?.supportFragmentManager?.fragments?.let {
                                it.mapNotNull { it as? PlanetFragment }
                            }?.let {
                                it.firstOrNull()
                            }?.let {
                                it.viewBinding as? FragmentGroundBinding
                            }?.let {
                                it.fgVp.setCurrentItem(1, true)
                            }
                        }, 600L)
                        it.callOnClick()
                    }
            } else {
                // 跳转到用户详情
                mAdapter.data[parentIndex].data.let {
                    (it as List<*>)[index]
                }.let {
                    (it as SxHomeMatchBean)
                }.let {
                    // A null userId is passed as "0".
                    UserProfile().show(requireActivity(), (it.userId ?: 0L).toString())
                }
            }
        }

        override fun onBanner(v: View, parentIndex: Int, index: Int) {
            mAdapter.data[parentIndex].data.let {
                (it as List<*>)[index]
            }.let {
                (it as AdBean).apply {
                    // A forwardType of 1 opens forward in the web activity; any other value is
                    // handled in the app by forwardModel.
                    if (this.forwardType != 1) {
                        // 内部
                        when (this.forwardModel) {
                            // Model 1 pages the SxFragmentV2 pager to 3, and model 3 pages it to
                            // 2. Models 2, 4 and 6 pass forward as the shop, play or team id.
                            // Model 5 and unknown models do nothing.
                            1 -> {
                                parentFragmentManager.fragments.mapNotNull { it as? SxFragmentV2 }
                                    .takeIf { it.isNotEmpty() }?.get(0)
                                    ?.let { it.viewBinding as? FragmentSxV2Binding }?.fsVp?.setCurrentItem(
                                        3,
                                        true
                                    )
                            }

                            2 -> {
                                NavActivity.startUp(
                                    requireContext(),
                                    R.navigation.nav_shop,
                                    bundleOf("shopId" to this.forward),
                                    R.id.fragment_store_detail
                                )
                            }

                            3 -> {
                                parentFragmentManager.fragments.mapNotNull { it as? SxFragmentV2 }
                                    .takeIf { it.isNotEmpty() }?.get(0)
                                    ?.let { it.viewBinding as? FragmentSxV2Binding }?.fsVp?.setCurrentItem(
                                        2,
                                        true
                                    )
                            }

                            4 -> {
                                NavActivity.startUp(requireContext(),
                                    R.navigation.nav_shop,
                                    bundleOf("playId" to this.forward),
                                    R.id.fragment_script_detail)
                            }

                            6 -> {
                                NavActivity.startUp(
                                    requireContext(),
                                    R.navigation.organize_navigation,
                                    bundleOf("teamId" to this.forward),
                                    R.id.fragment_organize_detail
                                )
                            }

                            // An empty or null forward opens the coupon center; otherwise forward
                            // is the coupon id for the detail screen.
                            7 -> {
                                // 跳转到优惠券
                                NavActivity.startUp(
                                    requireContext(),
                                    R.navigation.coupon_navigation,
                                    bundleOf("couponId" to this.forward),
                                    if (this.forward.isNullOrEmpty()) R.id.fragment_coupons_center else R.id.fragment_coupons_detail
                                )
                            }
                        }
                    } else {
                        // 外部
                        SxWebActivity.start(requireActivity(), this.forward)
                    }
                }
            }
        }

        // The ranking type is derived from the row's icon resource: ic_nbg gives 1, ic_qbg 2,
        // ic_kbg 3, and any other icon 0.
        override fun onRanking(v: View, parentIndex: Int, index: Int) {
            val i = mAdapter.data[parentIndex].data.let {
                (it as List<*>)[index]
            }.let {
                (it as SxHomeRankingUiBean)
            }.icon
            NavActivity.startUp(
                requireContext(),
                R.navigation.ranking_navigation,
                bundleOf(
                    "rankingType" to when (i) {
                        R.mipmap.ic_nbg -> {
                            1
                        }

                        R.mipmap.ic_qbg -> {
                            2
                        }

                        R.mipmap.ic_kbg -> {
                            3
                        }

                        else -> {
                            0
                        }
                    }
                ),
                R.id.leader_board_fragment_v2,
            )
        }
    }
}
