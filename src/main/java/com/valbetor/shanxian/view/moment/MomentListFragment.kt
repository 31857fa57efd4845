/*
 * Abstract list fragment that shows moments from a paged LiveData supplied by subclasses through
 * onLiveData. getListData observes that source through getLiveData, whose block fills each
 * moment's medias list from its video or its photos. A tap on an item opens a detail screen
 * through the nav launcher. When that screen returns RESULT_OK with a "data" bundle, the matching
 * row's like and comment values are written back in place. Child taps handle the avatar, like
 * toggling and sharing. On share, the moment's owner also gets a delete action.
 */
package com.valbetor.shanxian.view.moment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import com.zero.share.config.ShareActions
import com.zero.share.view.SxShare
import com.valbetor.core.base.BaseRefreshFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MediaBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.ground.adapter.MomentAdapter
import com.valbetor.shanxian.view.user.UserProfile
import com.valbetor.shanxian.vm.MomentVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 时光
 */
@AndroidEntryPoint
abstract class MomentListFragment : Hilt_MomentListFragment() {

  /**
   * Shared by delete and thumb. Both observe their results with empty StateObservers, so the
   * responses are not applied to the list.
   */
  protected val vm by viewModels<MomentVM>()

  override fun onRvAdapter(): BaseRvAdapter<*> {
    return MomentAdapter(getViewBinding().rv)
  }

  override fun onLazyInit() {
    super.onLazyInit()
    getAdapter().setOnItemClickListener(this::onItemClick)
    getAdapter().setOnItemChildClickListener(this::onItemChildClick)
  }

  override fun getListData() {
    onLiveData().observe(
      this, getLiveData {

        // Type 1 becomes a single MediaBean with media type 1 that uses the video cover. Any other
        // type maps each photo to a type 0 MediaBean that uses its photo URL as the cover. For
        // example, type 0 with three photos gives three entries. A null videoVo or photoVos leaves
        // medias null.
        val media = when (it.type) {
          1  ->
            it.videoVo?.let { v ->
              listOf(MediaBean(v.videoId, v.videoUrl, v.coverUrl, 1, v.width, v.height))
            }

          else -> {
            it.photoVos?.map { v ->
              MediaBean(v.photoId, v.photoUrl, v.photoUrl, 0, v.width, v.height)
            }
          }
        }
        it.medias = media
      }
    )
  }

  abstract fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>>

  private fun onItemClick(rv: View, iv: View?, position: Int) {
    // A null or non-positive id means no navigation. The id is passed as a string under
    // "targetId", which the result callback parses back.
    if ((getItemData(position).id ?: 0) > 0) {
      nav.launch(
        NavActivity.startIntent(
          requireContext(), R.navigation.nav_moment,
          R.id.fragment_moment_detail,
          bundleOf("targetId" to (getItemData(position).id ?: 0).toString())
        )
      )
    }
  }

  private fun onItemChildClick(iv: View?, v: View, position: Int) {
    val data = getItemData(position)
    if ((data.id ?: 0) <= 0) return
    when (v.id) {
      R.id.igr_avatar ->  UserProfile().show(requireActivity(), (data.userId ?: 0).toString())
      R.id.igr_thumb  -> {
        // Toggles the like locally before the request. For example, likeNum 5 with isLike 0
        // becomes 6 and liked. Liked with likeNum 0 gives -1, which is clamped to 0. A null isLike
        // is treated as liked.
        v.isSelected = data.isLike == 0
        data.isLike = if (v.isSelected) 1 else 0
        val count = if (v.isSelected) {
          (data.likeNum ?: 0) + 1
        } else {
          (data.likeNum ?: 0) - 1
        }
        data.likeNum = if (count < 0) 0 else count
        (v as? TextView)?.text = formatCount(data.likeNum)
        // Sent after the local update, so the UI does not wait for the server.
        thumb(position)
      }
      R.id.igr_share  -> {
        shareMoment(position)
      }
    }
  }

  /** 将数量格式化为展示文本，如 1.2w、3.4亿 */
  private fun formatCount(count: Int?): String {
    // 9999 gives "9999", 12345 gives "1.2w" and 340000000 gives "3.4亿". "%.1f" formats with the
    // default locale. Int.MAX_VALUE itself falls through to the else branch.
    return when (count) {
      null -> "0"
      in Int.MIN_VALUE until 10000 -> count.toString()
      in 10000 until 100000000 -> "%.1f".format(count / 10000f) + "w"
      in 100000000 until Int.MAX_VALUE -> "%.1f".format(count / 100000000f) + "亿"
      else -> count.toString()
    }
  }

  /**
   * Registered as a property initializer, so registration happens during construction, before the
   * fragment starts, as AndroidX requires.
   */
  private val nav = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    val result = if (it.resultCode == Activity.RESULT_OK) {
      it
    } else {
      return@registerForActivityResult
    }
    val data =
      result.data?.getBundleExtra("data") ?: return@registerForActivityResult
    // A missing or non-numeric targetId becomes 0 and then matches only rows whose id is 0.
    val targetId = data.getString("targetId")?.toLongOrNull() ?: 0L
    getData().forEachIndexed { index, momentLiBeanV2 ->
      if (momentLiBeanV2.id == targetId) {
        momentLiBeanV2.isLike = if (data.getBoolean("isFav")) 1 else 0
        momentLiBeanV2.likeNum = data.getInt("favCount")
        momentLiBeanV2.commentNum = data.getInt("commentCount")
        // 仅刷新该item
        val layoutManager = getViewBinding().rv.layoutManager
        // If the row is not laid out, its model is updated but no view is touched.
        val findViewByPosition = layoutManager?.findViewByPosition(index) ?: return@registerForActivityResult
        findViewByPosition.findViewById<TextView>(R.id.igr_thumb)?.let { tv ->
          tv.isSelected = momentLiBeanV2.isLike == 1
          tv.text = formatCount(momentLiBeanV2.likeNum)
        }
        findViewByPosition.findViewById<TextView>(R.id.igr_comment)?.let { tv ->
          tv.text = formatCount(momentLiBeanV2.commentNum)
        }
        // Stops at the first row with a matching id.
        return@registerForActivityResult
      }
    }
  }

  private fun shareMoment(position: Int) {
    val data = getItemData(position)
    SxShare().with(
      ShareContentBean(
        data.title ?: "", data.body ?: "", data.medias?.getOrNull(0)?.cover ?: "",
        id = (data.id ?: 0).toString(), userInfo = UserInfoBean(
          name = data.name, avatarVo = data.avatarVo, userId = (data.userId ?: 0)
        )
      )
    ).onlyWechat()
         .showActions(data.userId == (Provider.getUserId()?.toLongOrNull() ?: 0L))
         .setActions(ShareActions.SHARE_ACTIONS_DELETE)
         .share(requireActivity()) { _, action ->
           when (action) {
             ShareActions.SHARE_ACTIONS_DELETE -> delete(position)
           }
         }
  }

  private fun delete(position: Int) {
    // The row is removed locally right after the request is sent, without waiting for its result.
    vm.delete((getItemData(position).id ?: 0).toString(), false)
      .observe(this, object : StateObserver<Any>() {})
    getAdapter().notifyItemRemoved(position)
    getData().removeAt(position)
  }

  private fun thumb(position: Int) {
    val data = getItemData(position)
    // Null ids are sent as "0".
    vm.thumb(1, "${data.id ?: 0}", "${data.userId ?: 0}")
      .observe(this, object : StateObserver<Any>() {})
  }

}
