/*
 * Shows a titled, paged list of matches whose items open a user's profile or start a chat. The
 * adapter is built on the layout's RecyclerView, each page request passes the current pageNo to
 * MatchListVm, and the view model's dataLiveData is observed once with the observer from
 * getLiveData().
 */
package com.valbetor.shanxian.view.main.ground

import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.view.adapter.MatchListAdapter
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.MatchListVm
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MatchListFragment : Hilt_MatchListFragment() {

    private val vm: MatchListVm by viewModels()

    override fun onInitView() {
        super.onInitView()
        getViewBinding().ltrTitle.setTitle(getString(R.string.msg_match_list))
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return getViewBinding().ltrLv.rv.run {
            MatchListAdapter(this).apply {
                setOnItemChildClickListener { _, v, pos ->
                    when (v.id) {
                        // A missing userId falls back to 0, so the profile is shown with the
                        // string "0" instead of failing on null.
                        R.id.iml_avatar -> UserProfile().show(requireActivity(), (getItemData(pos).userId ?: 0L).toString())
                        // Each missing chat field (message id, photo URL, name) is replaced by an
                        // empty string before the chat is started.
                        R.id.iml_hi -> ChatActivity.startChat(
                            requireContext(),
                            getItemData(pos).msgId ?: "",
                            getItemData(pos).avatarOss?.photoUrl ?: "",
                            getItemData(pos).name ?: ""
                        )
                    }
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        // The owner is the fragment itself, not its view lifecycle.
        vm.dataLiveData.observe(this, getLiveData())
    }

    override fun getListData() {
        vm.getListData(pageNo)
    }

}
