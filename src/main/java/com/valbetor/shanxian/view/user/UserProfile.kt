/*
 * Shows another user's profile card in a bottom sheet for the user id passed in the arguments.
 * onViewCreated wires the report and follow buttons and requests the profile, and showProfile
 * fills the header, the photo strip and a two-page pager from the response. The follow state lives
 * in the follow button's tag: setFollowBtn writes it, and follow reads it to pick the request
 * direction. While a follow request is in flight the button stays disabled until onComplete.
 */
package com.valbetor.shanxian.view.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentUserProfileBinding
import com.valbetor.shanxian.model.UserProfileBean
import com.valbetor.shanxian.view.adapter.UserProfileGallery
import com.valbetor.shanxian.view.main.mine.MineMomentFragment
import com.valbetor.shanxian.view.report.ReportFragment
import org.json.JSONObject

/**
 * 名称：UserProfile
 * 描述：他人名片（底部弹出）：头像、昵称、相册、关注，资料与动态两页
 */
class UserProfile : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentUserProfileBinding

    /**
     * Read once, on first access, so the arguments must be set before the view is created; without
     * a "userId" argument it falls back to an empty string.
     */
    private val userId by lazy {
        arguments?.getString("userId") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fupReport.setOnClickListener {
            NavActivity.startUp(
                requireContext(),
                R.navigation.report_navigation,
                bundleOf("targetId" to userId, "reportType" to ReportFragment.Type.REPORT_USER.code),
                R.id.fragment_report
            )
        }
        binding.fupFollow.setOnClickListener { follow() }
        fire { UserNet.getUserProfile(userId) }.observe(this, object : StateObserver<UserProfileBean>() {
            override fun onDataChanged(data: UserProfileBean?) {
                super.onDataChanged(data)
                // A null payload is replaced by a default bean, so the sheet is still filled, only
                // with absent fields.
                showProfile(data ?: UserProfileBean())
            }
        })
    }

    private fun showProfile(userInfo: UserProfileBean) {
        binding.fudName.text = userInfo.name ?: ""
        Glide.with(binding.fupAvatar).load(userInfo.avatarVo?.photoUrl ?: "")
            .placeholder(placeholderDrawable).error(placeholderDrawable).into(binding.fupAvatar)
        // Blank values and the literal text "null" are dropped. Height 170 with place "Shanghai"
        // gives "170cm · Shanghai", and a missing height gives just "Shanghai".
        binding.fupInfo.text = listOfNotNull(
            userInfo.height?.toString()?.takeIf { it.isNotEmpty() && it != "null" }?.let { "${it}cm" },
            userInfo.currentPlace?.takeIf { it.isNotEmpty() && it != "null" }
        ).joinToString(" · ")
        setFollowBtn(userInfo.attentionStatus ?: 0)

        val photos = userInfo.photoListVo ?: emptyList()
        binding.fupGallery.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.fupGallery.visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        // The strip is hidden rather than left empty when there are no photos.
        UserProfileGallery(binding.fupGallery).setData(photos)

        val pages = listOf<Fragment>(
            UserProfileInfoFragment().apply { arguments = bundleOf("userInfo" to userInfo, "userId" to userId) },
            MineMomentFragment().apply { arguments = bundleOf("userId" to userId, "fromPage" to "UserProfile") }
        )
        // The adapter hands back the prebuilt instances from pages, so each position always maps
        // to the same fragment with its arguments already set.
        binding.fupVp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]
        }
        TabLayoutMediator(binding.fupTab, binding.fupVp) { tab, position ->
            tab.text = if (position == 0) "资料" else "动态"
        }.attach()
    }

    private fun follow() {
        binding.fupFollow.isEnabled = false
        // Statuses 1 and 2 count as followed, so 0 sends a follow request and 1 and 2 an unfollow.
        val followed = binding.fupFollow.tag == 1 || binding.fupFollow.tag == 2
        fire { UserNet.followUser(userId, !followed) }.observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // The response is turned back into JSON to read focusType. Any failure, such as a
                // missing key or a non-object payload, falls back to 0, which shows the "+ 关注"
                // label.
                val focusType = try {
                    JSONObject(GsonUtils.toJson(data)).getInt("focusType")
                } catch (e: Exception) {
                    0
                }
                setFollowBtn(focusType)
            }

            override fun onComplete(res: com.valbetor.shanxian.model.base.BaseModel<Any>) {
                super.onComplete(res)
                binding.fupFollow.isEnabled = true
            }
        })
    }

    private fun setFollowBtn(status: Int) {
        // The tag is the only record of the current status, and follow reads it back.
        binding.fupFollow.tag = status
        binding.fupFollow.text = when (status) {
            1 -> "已关注"
            2 -> "互相关注"
            else -> "+ 关注"
        }
    }

    fun show(activity: FragmentActivity, userId: String) {
        // The arguments are set before showing, so the lazy userId sees the new id.
        arguments = bundleOf("userId" to userId)
        show(activity)
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }
}
