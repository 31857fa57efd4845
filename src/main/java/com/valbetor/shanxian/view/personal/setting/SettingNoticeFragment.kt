/*
 * Shows seven notification switches and keeps them in step with the server through SettingVm.
 * onInitData loads the current settings, which are copied into vm.setNoticeParams and then onto
 * the switches. Every switch shares one listener that writes 1 or 0 into its field and then saves
 * the whole parameter object with vm.setNotice.
 */
package com.valbetor.shanxian.view.personal.setting

import android.widget.CompoundButton

import androidx.fragment.app.viewModels

import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingNoticeBinding
import com.valbetor.shanxian.model.UserNotifySettingBean
import com.valbetor.shanxian.view.BaseNavFragment
import com.valbetor.shanxian.vm.SettingVm

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingNoticeFragment : Hilt_SettingNoticeFragment() {

    /**
     * Scoped to this fragment by viewModels(), so setNoticeParams is the one object all switches
     * write to.
     */
    private val vm: SettingVm by viewModels()

    override fun onInitView() {
        super.onInitView()
        viewBinding.run {
            fsnMatch.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnLikeMe.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnMessage.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnThumb.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnFollowed.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnComment.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
            fsnPublish.setOnCheckedChangeListener(this@SettingNoticeFragment::onCheckChange)
        }
    }

    override fun onInitData() {
        super.onInitData()
        getSettingInfo()
    }

    /**
     * Maps the checked state to 1 or 0 on the field tied to the switch; an unmatched id changes
     * nothing but still reaches the save below.
     */
    private fun onCheckChange(view: CompoundButton, isChecked: Boolean) {
        when (view.id) {
            R.id.fsn_match -> {
                vm.setNoticeParams.isMatch = if (isChecked) 1 else 0
            }
            R.id.fsn_like_me -> {
                vm.setNoticeParams.isLikeMe = if (isChecked) 1 else 0
            }
            R.id.fsn_message -> {
                // The message switch stores into isPrivate, the same field getSettingInfo reads
                // back for it.
                vm.setNoticeParams.isPrivate = if (isChecked) 1 else 0
            }

            R.id.fsn_thumb -> {
                vm.setNoticeParams.isPraise = if (isChecked) 1 else 0
            }
            R.id.fsn_followed -> {
                vm.setNoticeParams.isFocus = if (isChecked) 1 else 0
            }
            R.id.fsn_comment -> {
                vm.setNoticeParams.isComment = if (isChecked) 1 else 0
            }
            R.id.fsn_publish -> {
                vm.setNoticeParams.isFlash = if (isChecked) 1 else 0
            }
        }
        // Sends all seven values, not just the one that changed; the empty observer ignores the
        // reply.
        vm.setNotice().observe(this) {

        }
    }

    private fun getSettingInfo() {
        vm.getNoticeInfo().observe(this, object : StateObserver<UserNotifySettingBean>() {
            override fun onDataChanged(data: UserNotifySettingBean?) {
                super.onDataChanged(data)
                data?.let {
                    // Params are filled before the switches are set: setting isChecked calls
                    // onCheckChange for any switch whose state changes, and that save then sends
                    // the server's own values back.
                    vm.setNoticeParams.run {
                        isMatch = it.isMatch
                        isLikeMe = it.isLikeMe
                        isPrivate = it.isPrivate
                        isPraise = it.isPraise
                        isFocus = it.isFocus
                        isComment = it.isComment
                        isFlash = it.isFlash
                    }

                    viewBinding.run {
                        // A switch is on only for the value 1; 0 or any other value shows it off.
                        fsnMatch.isChecked = it.isMatch == 1
                        fsnLikeMe.isChecked = it.isLikeMe == 1
                        fsnMessage.isChecked = it.isPrivate == 1
                        fsnThumb.isChecked = it.isPraise == 1
                        fsnFollowed.isChecked = it.isFocus == 1
                        fsnComment.isChecked = it.isComment == 1
                        fsnPublish.isChecked = it.isFlash == 1
                    }
                }
            }
        })
    }

}
