/*
 * Shows one category of global search results in a single recycler list. An int argument picks the
 * category, and that choice sets the adapter, the padding, the background, which list is read from
 * the response and where a tap leads. The keywords live in the arguments bundle: refreshData
 * writes them there and reloads at once if the fragment is visible, otherwise onResume reloads
 * when they differ from searchContent. getListData sends the keywords, the cached location, the
 * type code and pageNo; page 1 replaces the rows and later pages append. On the player tab, the
 * follow button updates the row's user through FollowVM.
 */
package com.valbetor.shanxian.view.search

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.GlobalSearchParams
import com.valbetor.shanxian.model.GlobalSearchResBean
import com.valbetor.shanxian.model.MomentListBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.StoreSearchBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.view.adapter.FollowAdapter
import com.valbetor.shanxian.view.adapter.ScriptAdapter
import com.valbetor.shanxian.view.adapter.StoreAdapter
import com.valbetor.shanxian.view.main.ground.adapter.GroundAdapter
import com.valbetor.shanxian.view.main.sx.SxAdapterOrganizeV3
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.FollowVM
import com.valbetor.shanxian.vm.GlobalSearchVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchResListFragment : Hilt_SearchResListFragment() {

    /**
     * Each adapter is lazy and bound to the same rv, so only the one that onRvAdapter returns for
     * resType is ever created.
     */
    private val organizeAdapter: SxAdapterOrganizeV3 by lazy {
        SxAdapterOrganizeV3(viewBinding.rv)
    }

    private val momentAdapter: GroundAdapter by lazy {
        GroundAdapter(viewBinding.rv)
    }

    private val scriptAdapter: ScriptAdapter by lazy {
        ScriptAdapter(viewBinding.rv)
    }

    private val storeAdapter: StoreAdapter by lazy {
        StoreAdapter(viewBinding.rv)
    }

    private val playerAdapter: FollowAdapter by lazy {
        FollowAdapter(viewBinding.rv)
    }

    companion object {

        /**
         * KEY carries the Type code as an Int, and SEARCH_RESULT_KEY carries the keyword String.
         */
        const val KEY = "TYPE"

        const val SEARCH_RESULT_KEY = "KEYWORDS"

    }

    /**
     * code is matched against the KEY argument and sent as the search type.
     */
    enum class Type(val text: String, val code: Int) {
        FLAG_ORGANIZE("组局", 0),
        FLAG_FLASH("闪拍", 1),
        FLAG_SCRIPT("剧本", 2),
        FLAG_STORE("门店", 3),
        FLAG_PLAYER("玩家", 4)
    }

    /**
     * Elvis binds tighter than ==, so each code is compared with the argument, or with 0 when
     * arguments is null; a missing key also reads as 0, giving FLAG_ORGANIZE. A code outside 0–4
     * leaves the filtered list empty, and [0] then throws.
     */
    private val resType: Type by lazy {
        Type.values()
            .filter { type -> type.code == arguments?.getInt(KEY) ?: Type.FLAG_ORGANIZE.code }[0]
    }

    private val vm: GlobalSearchVM by viewModels()

    private val followVM: FollowVM by viewModels()

    /**
     * Holds the keywords of the last load; onResume compares it with the arguments to decide
     * whether to reload.
     */
    private var searchContent = ""

    /**
     * The click listeners go on whichever adapter resType selects, and they dispatch on resType
     * again.
     */
    override fun onRvAdapter(): BaseRvAdapter<*> = when (resType) {
        Type.FLAG_ORGANIZE -> organizeAdapter
        Type.FLAG_FLASH -> momentAdapter
        Type.FLAG_SCRIPT -> scriptAdapter
        Type.FLAG_STORE -> storeAdapter
        Type.FLAG_PLAYER -> playerAdapter
    }.apply {
        setOnItemClickListener(::onItemClick)
        setOnItemChildClickListener(::onItemChildClick)
    }

    override fun onInitView() {
        super.onInitView()
        when (resType) {
            Type.FLAG_ORGANIZE,
            Type.FLAG_FLASH -> {
                // Only the organize and flash tabs get 24dp horizontal padding; they also get the
                // non-white background in onLazyInit.
                viewBinding.rv.setPadding(SizeUtils.dp2px(24f), 0, SizeUtils.dp2px(24f), 0)
            }
            else -> {}
        }
        // Records the starting keywords so the first onResume after loading does not fetch again.
        searchContent = arguments?.getString(SEARCH_RESULT_KEY) ?: ""
    }

    override fun onLazyInit() {
        super.onLazyInit()
        viewBinding.root.setBackgroundColor(
            when (resType) {
                Type.FLAG_ORGANIZE,
                Type.FLAG_FLASH -> requireContext().getColor(R.color.main_background)
                else -> Color.WHITE
            }
        )
    }

    override fun onResume() {
        // A keyword stored by refreshData while the fragment was not resumed differs from
        // searchContent, so it is picked up here.
        if (isLoaded() && searchContent != (arguments?.getString(SEARCH_RESULT_KEY))
        ) {
            searchContent = arguments?.getString(SEARCH_RESULT_KEY) ?: ""
            // Resetting to page 1 makes the observer clear the old rows before it adds the new
            // ones.
            pageNo = 1
            getListData()
        }
        super.onResume()
    }

    override fun getListData() {
        val cacheLocation = Provider.cacheLocation
        // Reads the keywords from the arguments, not from searchContent, so a value stored by
        // refreshData is always the one sent.
        val string = arguments?.getString(SEARCH_RESULT_KEY) ?: ""
        val lng = cacheLocation.lng
        val lat = cacheLocation.lat
        val type = resType.code
        vm.getSearchRes(GlobalSearchParams(string, lng, lat, type, pageNo))
            .observe(this, object : StateObserver<GlobalSearchResBean>(this) {

                override fun onDataChanged(data: GlobalSearchResBean?) {
                    super.onDataChanged(data)
                    // Null data or a null list becomes empty, so the branches below never see
                    // null.
                    val list = when (resType) {
                        Type.FLAG_ORGANIZE -> data?.teamList ?: emptyList()
                        Type.FLAG_FLASH -> data?.flashList ?: emptyList()
                        Type.FLAG_SCRIPT -> data?.playList ?: emptyList()
                        Type.FLAG_STORE -> data?.shopList ?: emptyList()
                        Type.FLAG_PLAYER -> data?.userList ?: emptyList()
                    }
                    // On page 1 the old rows are dropped even when the new list is empty. On page
                    // 2 or later, an empty list appends nothing and the existing rows stay.
                    if (pageNo <= 1) adapter.data.clear()
                    if (list.isEmpty() && pageNo <= 1) {
                        this@SearchResListFragment.showNoContentView()
                    } else {
                        val adapter = this@SearchResListFragment.adapter
                        @Suppress("UNCHECKED_CAST")
                        (adapter.data as MutableList<Any?>).addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onDataEmpty() {
                    val adapter = this@SearchResListFragment.adapter
                    // The removal is announced before clearing, because the range is taken from
                    // the size before the rows are gone.
                    adapter.notifyItemRangeRemoved(0, adapter.data.size)
                    adapter.data.clear()
                    super.onDataEmpty()
                }
            })
    }

    fun refreshData(keywords: String) {
        // The keywords are stored even when the fragment is hidden, so a later onResume or
        // getListData uses them.
        arguments?.putString(SEARCH_RESULT_KEY, keywords)
        if (isLoaded() && isResumed) {
            searchContent = keywords
            pageNo = 1
            getListData()
        }
    }

    private fun onItemClick(rv: View, iv: View, position: Int) {
        when (resType) {
            Type.FLAG_ORGANIZE -> {
                // Each cast assumes the rows match resType, which holds because the adapter was
                // chosen from resType.
                val bean = getItemData(position) as OrganizeListBean
                NavActivity.startUp(
                    context = requireContext(),
                    navId = R.navigation.organize_navigation,
                    args = bundleOf("teamId" to "${bean.teamId}"),
                    destinationId = R.id.fragment_organize_detail
                )
            }
            Type.FLAG_FLASH -> {
                val bean = getItemData(position) as MomentListBean
                NavActivity.startUp(
                    context = requireContext(),
                    navId = R.navigation.nav_moment,
                    args = bundleOf("targetId" to "${bean.id ?: 0}"),
                    destinationId = R.id.fragment_moment_detail
                )
            }
            Type.FLAG_SCRIPT -> {
                val bean = getItemData(position) as UserPlayBean
                NavActivity.startUp(
                    context = requireContext(),
                    navId = R.navigation.nav_shop,
                    args = bundleOf("playId" to "${bean.id}"),
                    destinationId = R.id.fragment_script_detail
                )
            }
            Type.FLAG_STORE -> {
                val bean = getItemData(position) as StoreSearchBean
                NavActivity.startUp(
                    context = requireContext(),
                    navId = R.navigation.nav_shop,
                    args = bundleOf("shopId" to "${bean.id}"),
                    destinationId = R.id.fragment_store_detail
                )
            }
            Type.FLAG_PLAYER -> {
                val bean = getItemData(position) as UserInfoBean
                UserProfile().apply {
                    arguments = bundleOf("userId" to "${bean.userId}")
                }.show(requireActivity())
            }
        }
    }

    private fun onItemChildClick(iv: View, v: View, position: Int) {
        // Only the if_btn child triggers a follow, and its row is treated as a UserInfoBean.
        if (v.id == R.id.if_btn) {
            onFollow(getItemData(position) as UserInfoBean, v)
        }
    }

    private fun onFollow(user: UserInfoBean, v: View) {
        val uid = "${user.userId}"
        // status is true when focusType is 0, which the callback below treats as not followed.
        val status = user.focusType == 0
        val name = user.name
        // The user object is changed in place and only the tapped button is redrawn. For example,
        // focusType 0 becomes 1, while focusType 1 with a response of "2" becomes 2, and a
        // non-numeric response gives 0.
        followVM.followUser(uid, status, name ?: "")
            .observe(this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    // Not followed before: now followed; otherwise take the status from the response
                    user.focusType =
                        if (user.focusType == 0) 1 else "$data".toIntOrNull() ?: 0
                    (adapter as FollowAdapter).setStatusBtn(v as TextView, user)
                }
            })
    }

}
