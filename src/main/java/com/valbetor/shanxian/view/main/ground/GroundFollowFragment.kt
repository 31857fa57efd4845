/*
 * Lists moments from followed users page by page through MomentFollowVM, first setting each
 * moment's medias from its video or its photos. When the first page completes, it fetches
 * recommended users and shows them as a row at adapter position 0, held by a MomentLiBeanV2 with a
 * null id. Tapping a recommended user opens their profile. Tapping that user's follow button flips
 * the follow state and the button on screen before the request is sent.
 */
package com.valbetor.shanxian.view.main.ground

import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData

import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MediaBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.RecommendFollowBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.ground.adapter.FollowRecommendAdapter
import com.valbetor.shanxian.view.main.ground.adapter.GroundFollowAdapter
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.MomentFollowVM

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GroundFollowFragment : Hilt_GroundFollowFragment() {

    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes
     * but not the fragment.
     */
    private val followVM: MomentFollowVM by viewModels()

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return GroundFollowAdapter(viewBinding.rv).apply {
            setOnFollowItemListener(object : GroundFollowAdapter.OnFollowItemListener {

                override fun onItemClick(
                    adapter: FollowRecommendAdapter,
                    iv: View,
                    position: Int,
                ) {
                    // The position indexes the recommend row's own adapter, not the moment list.
                    val data = adapter.data[position]
                    UserProfile().show(requireActivity(), data.id.toString())
                }

                override fun onItemChildClick(
                    adapter: FollowRecommendAdapter,
                    v: View,
                    position: Int,
                ) {
                    val data = adapter.data[position]
                    if (v.id == R.id.ifr_follow_btn) {
                        // A value of 0 becomes 1 and any other value becomes 0; the button is
                        // redrawn before the server answers.
                        data.isFollow = if (data.isFollow == 0) 1 else 0
                        adapter.setFollowBtn(v as TextView, data.isFollow == 1)
                        // A null name is sent as an empty string.
                        followUser(data.id.toString(), data.isFollow == 1, data.name ?: "")
                    }
                }
            })
        }
    }

    override fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // pageNo is read when this is called, so each call fetches the page current at that
        // moment.
        return followVM.getFollowMomentList(pageNo)
    }

    override fun getListData() {
        onLiveData().observe(this, getLiveData({ item ->
            // Type 1 is a video moment; anything else carries photos
            item.medias = when (item.type) {
                // A video moment gives a single MediaBean of kind 1 with its cover as thumbnail; a
                // null videoVo leaves medias null.
                1 -> {
                    item.videoVo?.run {
                        listOf(MediaBean(videoId, videoUrl, coverUrl, 1, width, height))
                    }
                }

                else -> item.photoVos?.map {
                    // Photos use photoUrl as both media and cover URL, with kind 0; null photoVos
                    // leaves medias null.
                    MediaBean(it.photoId, it.photoUrl, it.photoUrl, 0, it.width, it.height)
                }
            }
        }))
    }

    override fun <T> onRequestComplete(res: BaseModel<Page<T>>) {
        // super runs first, so the page has been handled before the recommend row is placed.
        super.onRequestComplete(res)
        // People to follow are fetched after the first page, as the row above the newest moment
        if (pageNo == 1) getRecommendUser()
    }

    private fun getRecommendUser() {
        followVM.getInterestThree(pageNo).observe(this, object : StateObserver<Page<RecommendFollowBean>>() {
            override fun onComplete(res: BaseModel<Page<RecommendFollowBean>>) {
                super.onComplete(res)
                // A missing or empty page takes the row of people to follow away, so it no longer
                // covers the newest moment, and shows the no-content view only when no moment is listed.
                if (res.data?.nonNullList.isNullOrEmpty()) {
                    (getAdapter() as GroundFollowAdapter).apply { setRecommendUsers(emptyList()) }.notifyDataSetChanged()
                    // none { it.id != null } is true for an empty list or one holding only the row
                    // placeholder.
                    if ((getAdapter() as GroundFollowAdapter).data.none { it.id != null }) showNoContentView()
                    return
                }

                val list = res.data?.nonNullList?.takeIf { it.isNotEmpty() } ?: return
                val adapter = getAdapter() as GroundFollowAdapter
                adapter.setRecommendUsers(list)
                // the row takes position 0 in place of an item without id, so no moment is hidden
                if (adapter.data.isEmpty() || adapter.data[0].id != null) adapter.data.add(0, MomentLiBeanV2())
                // A full refresh is used because both the row and the list positions may have
                // changed.
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun followUser(userId: String, isFollow: Boolean, userName: String) {
        // The observer overrides nothing, so StateObserver's own handling applies, and the button
        // state set on tap is left unchanged whatever the result.
        fire { UserNet.followUser(userId, isFollow, userName) }
            .observe(this, object : StateObserver<Any>() {})
    }
}
