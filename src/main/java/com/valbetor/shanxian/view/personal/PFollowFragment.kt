/*
 * Shows a paged list of users for either the follow page or the fans page, chosen by the PAGE_TYPE
 * argument and mirrored into FollowVM. getListData requests a page with the current search text
 * and sends the result to the shared liveData observer. That observer maps each FollowListBean to
 * a UserInfoBean, replaces the rows on the first page and appends them on later pages. Tapping an
 * item's button sends a follow or unfollow request and redraws that button from the reply, and
 * tapping the row opens the user's profile. The search layout is hidden on the fans page.
 */
package com.valbetor.shanxian.view.personal

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.model.ConversationType
import com.valbetor.shanxian.model.FollowListBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.FollowAdapter
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.FollowVM
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class PFollowFragment: Hilt_PFollowFragment() {

    private val vm: FollowVM by viewModels()

    /**
     * The first read writes the argument into vm.pageType, or PAGE_FOLLOW when the argument is
     * absent, so the view model only gets its value once pageType is first accessed (here in
     * onInitView).
     */
    private val pageType: String by lazy {
        vm.pageType = arguments?.getString(ARGUMENT_KEY) ?: PAGE_FOLLOW
        vm.pageType
    }

    override fun onInitView() {
        super.onInitView()
        when(pageType) {
            PAGE_FANS -> {
                viewBinding.apfSearchLayout.visibility = View.GONE
                viewBinding.apfTitle.setTitle(
                    text = requireContext().getString(R.string.fans)
                )
            }
            PAGE_FOLLOW -> {
                viewBinding.apfTitle.setTitle(
                    text = requireContext().getString(R.string.personal_follow)
                )
                // Returning false leaves the IME action to default handling, and only the search
                // action reloads the list with the typed text.
                viewBinding.apfSearch.setOnEditorActionListener { v, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        refreshData()
                    }
                    false
                }
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Marks the fans conversation as read on lazy init, whichever page type is shown.
        IMManage.markRead(ConversationType.MSG_EXT_FANS.id)
    }

    override fun setClick(vararg view: View?) {
        // Hands only the clear button to the base setClick, whatever views the caller passes.
        super.setClick(viewBinding.apfSearchClear)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.apf_search_clear -> {
                // Clearing the text does not reload the list; the list reloads on the next search
                // action.
                viewBinding.apfSearch.setText("")
            }
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return FollowAdapter(viewBinding.lv.rv).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when(view.id) {
                    R.id.if_btn -> {
                        // The cast relies on every row being a UserInfoBean, as liveData inserts.
                        val user = getItemData(position) as UserInfoBean
                        followUser(view as TextView, user)
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                UserProfile().show(
                    activity = requireActivity(),
                    userId = (getItemData(position) as UserInfoBean).userId.toString()
                )
            }
        }
    }

    override fun getListData() {
        // The search text is sent on both page types, even though the fans page hides the box.
        vm.getListData(
            pageIndex = pageNo,
            searchName = viewBinding.apfSearch.text.toString(),
            pageType = pageType
        ).observe(this, liveData)
    }

    private val liveData = object : StateObserver<Page<FollowListBean>>(this) {

        override fun onDataChanged(data: Page<FollowListBean>?) {
            super.onDataChanged(data)
            // On the fans page, state 1 gives focusType 2 and anything else gives 0. On the follow
            // page, 0 gives 1, 1 gives 2 and anything else gives 0. A non-numeric userId becomes
            // 0, and a null page gives an empty list.
            val list = data?.nonNullList?.map {
                UserInfoBean(
                    avatarVo = it.photoVo,
                    description = it.userSynopsis,
                    name = it.nickName,
                    userId = it.userId?.toLongOrNull() ?: 0L,
                    focusType = when(pageType) {
                        PAGE_FANS -> {
                            if (it.state == 1) { 2 } else { 0 }
                        }
                        else -> {
                            when (it.state) {
                                0 -> 1
                                1 -> 2
                                else -> 0
                            }
                        }
                    }
                )
            } ?: emptyList()
            // Only a first page replaces the rows. An empty later page changes nothing but still
            // notifies the adapter.
            if (data?.isFirstPage == true) {
                getData<Any?>().clear()
            }
            if (list.isNotEmpty()) {
                getData<Any?>().addAll(list)
            }
            adapter.notifyDataSetChanged()
        }

        override fun onDataEmpty() {
            // On page 1 or lower, stale rows are cleared before the base empty state is shown; on
            // later pages the loaded rows stay.
            if (pageNo <= 1 && getData<Any?>().isNotEmpty()) {
                with(adapter) {
                    data.clear()
                    notifyDataSetChanged()
                }
            }
            if (pageNo <= 1) {
                super.onDataEmpty()
            }
        }

        override fun onError(res: BaseModel<*>) {
            // Rows are cleared only when pageNo is exactly 1. Every error still reaches the base
            // onError.
            if (pageNo == 1 && getData<Any?>().isNotEmpty()) {
                with(adapter) {
                    data.clear()
                    notifyDataSetChanged()
                }
            }
            super.onError(res)
        }

    }

    override fun onInitData() {
        super.onInitData()
    }

    private fun followUser(v: TextView, user: UserInfoBean) {
        // isFollow is true only when focusType is 0, so any other state sends an unfollow.
        vm.followUser(
            userId = user.userId.toString(),
            isFollow = user.focusType == 0,
            userName = user.name ?: ""
        ).observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // Serialises the reply with Gson and reads "focusType" from it as a JSONObject.
                // Any failure resets focusType to 0, including an array reply (whose "[]" is not
                // an object) or a missing key.
                user.focusType = try {
                    val json = try {
                        GsonUtils.toJson(data)
                    } catch (e: Exception) {
                        when(data) {
                            is Array<*> -> "[]"
                            else -> "{}"
                        }
                    }
                    JSONObject(json).getInt("focusType")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                (adapter as FollowAdapter).setStatusBtn(v, user)
            }
        })
    }

    /**
     * Any other PAGE_TYPE value matches neither branch in onInitView but uses the follow-page
     * mapping in liveData.
     */
    companion object {
        const val ARGUMENT_KEY = "PAGE_TYPE"

        const val PAGE_FOLLOW = "PAGE_FOLLOW"
        const val PAGE_FANS = "PAGE_FANS"
    }

}
