/*
 * Loads the team detail for "teamId" through SxOrganizeVM, stores it in vm.teamDetailInfo and then
 * draws it. The click handlers read that stored copy, so they rely on a detail having loaded
 * first. Following and leaving fetch the detail again on a 200 code, so labels and buttons match
 * the server. Joining moves on to the pay destination with the server's CreateOrganizeResBean.
 * Script and store open in a new NavActivity on nav_shop, while the followers and pay screens go
 * through this fragment's own NavController.
 */
package com.valbetor.common.ui.organize

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.valbetor.common.R
import com.valbetor.common.utils.OrgUtils
import com.valbetor.common.vm.SxOrganizeVM
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.view.SxWebActivity
import com.valbetor.core.widget.showToast
import com.valbetor.network.UrlNet
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeDetailBean
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.base.BaseModel
import com.zero.share.config.ShareActions
import com.zero.share.view.SxShare
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 组局详情 (argument "teamId"): the script, store, start time and price, who is aboard and the free
 * seats. Follow or unfollow the team, vote on it, share it, leave it, or join it and go on to pay
 * (SubmitOrderFragment, fromPage "SxFragmentOrganizeDetail").
 */
@AndroidEntryPoint(BaseFragment::class)
class SxFragmentOrganizeDetail : Hilt_SxFragmentOrganizeDetail() {

    private val vm by viewModels<SxOrganizeVM>()

    private val teamId by lazy { arguments?.getString("teamId") ?: "" }

    /**
     * Avatars shown in the member row; the members beyond them are counted in a "+N".
     */
    private val maxAvatars = 6

    override fun onInitView() {
        viewBinding.fsodTitle.setTitle("组局详情")
    }

    override fun setClick(vararg view: View) {
        viewBinding.run {
            // The views passed in are ignored. These eight are always the ones registered for
            // clicks.
            super.setClick(fsodCover, fsodShop, fsodFollowers, fsodFollow, fsodVote, fsodShare, fsodLeave, fsodJoin)
        }
    }

    override fun onInitData() {
        super.onInitData()
        getDetail()
    }

    private fun getDetail() {
        vm.selectTeamDetails(teamId).observe(this, object : StateObserver<OrganizeDetailBean>(this) {
            override fun onDataChanged(data: OrganizeDetailBean?) {
                super.onDataChanged(data)
                // A null result leaves both the screen and the stored detail as they were.
                data ?: return
                // The detail is stored before drawing because onClick takes playId, shopId, the
                // names and the photo from this copy.
                vm.teamDetailInfo = data
                showDetail(data)
            }
        })
    }

    private fun showDetail(data: OrganizeDetailBean) = viewBinding.run {
        fsodCover.apply {
            val radius = SizeUtils.dp2px(8f)
            // The placeholder uses the view's layout size and the same corner radius, so the slot
            // keeps its shape before and after the image loads.
            val placeholder = ShapeUtils.getShapeDrawable(radius, placeholderColor, layoutParams.width, layoutParams.height)
            Glide.with(this)
                .load(data.playPhotoVo?.photoUrl ?: "")
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                        )
                    )
                )
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }
        fsodName.text = data.playName ?: ""
        // Two spaces separate the start time from the duration. A missing time shows "--", and a
        // missing duration is formatted by R.string.hour as "0".
        fsodTime.text = "${data.startTime ?: "--"}  ${getString(R.string.hour, data.duration ?: "0")}"
        fsodPrice.text = "￥${data.price ?: "0.00"} 元/人"
        fsodShopName.text = data.shopName ?: ""
        fsodShopAddress.text = data.shopAddr ?: ""

        val members = data.userList.orEmpty()
        val total = data.totalNum ?: 0
        // The server's lack value is used when it parses as an integer. Otherwise free seats are
        // totalNum minus the members, floored at zero. For example, totalNum 8 with 5 members and
        // no lack gives 3.
        val free = data.lack?.toIntOrNull() ?: (total - members.size).coerceAtLeast(0)
        fsodMemberCount.text = "已上车 ${members.size}/${total}人，还差${free}人"
        fsodMembers.apply {
            removeAllViews()
            // At most six members get avatars, in list order, and each avatar is given its
            // position in the row.
            members.take(maxAvatars).forEachIndexed { index, user ->
                addView(OrgUtils.getAvatarView(context, user.avatarVo?.photoUrl ?: "", user.gender?.toIntOrNull() ?: 0, index))
            }
            // The free seats fill the row up, then the rest is counted.
            repeat(free.coerceAtMost(maxAvatars - childCount)) {
                // childCount at this moment is the position the new empty seat takes in the row.
                addView(OrgUtils.getAvatarView(context, "", 0, childCount))
            }
            val rest = members.size + free - childCount
            if (rest > 0) addView(OrgUtils.getRemainView(context, rest))
        }

        fsodFollow.text = if (data.isAtt == "1") "已关注" else "关注"
        // The user counts as aboard when any member's userId, as text, equals
        // Provider.getUserId(). Leave and Join are shown for exactly one of the two cases.
        val aboard = members.any { it.userId.toString() == Provider.getUserId() }
        fsodLeave.isVisible = aboard
        fsodJoin.isVisible = !aboard
        // With no free seat, Join is disabled and its label says the team is full.
        fsodJoin.isEnabled = free > 0
        fsodJoin.text = if (free > 0) "立即上车" else "已满员"
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Taken from the last detail that loaded, not fetched again on each click.
        val data = vm.teamDetailInfo
        when (v.id) {
            // The script and store details belong to the nav_shop graph. They open in a new
            // NavActivity at that destination rather than on this screen's NavController.
            R.id.fsod_cover -> NavActivity.startUp(
                requireContext(), R.navigation.nav_shop,
                bundleOf("playId" to data.playId.toString()), R.id.fragment_script_detail
            )
            R.id.fsod_shop -> NavActivity.startUp(
                requireContext(), R.navigation.nav_shop,
                bundleOf("shopId" to data.shopId.toString()), R.id.fragment_store_detail
            )
            R.id.fsod_followers -> navigate(R.id.fragment_follow_organize_player, bundleOf("teamId" to teamId))
            R.id.fsod_follow -> followTeam()
            R.id.fsod_vote -> SxWebActivity.start(requireActivity(), UrlNet.getVote(teamId))
            // The share card carries teamId as sourceId and offers the two WeChat platforms.
            // Missing names or a missing photo fall back to defaults.
            R.id.fsod_share -> SxShare().with(
                ShareContentBean(
                    title = data.playName ?: "组局",
                    subTitle = "组局",
                    content = "${data.shopName ?: ""} ${data.startTime ?: ""}",
                    imgUrl = data.playPhotoVo?.photoUrl ?: "",
                    jumpPath = "/pages/index/index",
                    sourceId = teamId
                )
            ).setPlatforms(ShareActions.SHARE_APP_WECHAT, ShareActions.SHARE_APP_WECHAT_FRIEND_CIRCLE)
                .showActions(false)
                .share(requireActivity())
            // Leaving runs only after the user confirms in the dialog.
            R.id.fsod_leave -> SXDialog(requireContext()).builder()
                .setContent("确定退出这个组局吗？")
                .setOnConfirmListener { _, _ -> leaveTeam() }
                .show()
            R.id.fsod_join -> joinTeam()
        }
    }

    /**
     * Follows the team, or unfollows it when followed, then shows the detail again.
     */
    private fun followTeam() {
        // Only a 200 code triggers a reload, so the follow label is taken from the server's new
        // isAtt value.
        vm.followTeam().observe(this, object : StateObserver<Any>() {
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                if (res.code == ServerDataStatus.CODE_200.code) getDetail()
            }
        })
    }

    /**
     * Type 0: the user leaves the team.
     */
    private fun leaveTeam() {
        // On a 200 code it shows a toast and reloads, so aboard is recomputed and Leave and Join
        // switch over.
        vm.leaveTeam(teamId, 0).observe(this, object : StateObserver<Any>(this) {
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                if (res.code == ServerDataStatus.CODE_200.code) {
                    showToast("已退出组局")
                    getDetail()
                }
            }
        })
    }

    /**
     * Takes a seat for the user and opens the order for it.
     */
    private fun joinTeam() {
        vm.joinTeam(JoinTeamParams(teamId = teamId)).observe(this, object : StateObserver<CreateOrganizeResBean>(this) {
            override fun onDataChanged(data: CreateOrganizeResBean?) {
                super.onDataChanged(data)
                data ?: return
                // The pay destination receives this class's simple name as fromPage, and the
                // server's create result as createInfo.
                navigate(
                    R.id.fragment_organize_pay,
                    bundleOf("fromPage" to this@SxFragmentOrganizeDetail.javaClass.simpleName, "createInfo" to data)
                )
            }
        })
    }

    private fun navigate(destId: Int, args: Bundle) {
        // Uses the NavController found from this fragment's view. It enters sliding in from the
        // right and reverses that slide when popped.
        Navigation.findNavController(requireView()).navigate(
            destId, args,
            NavOptions.Builder()
                .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                .build()
        )
    }
}
