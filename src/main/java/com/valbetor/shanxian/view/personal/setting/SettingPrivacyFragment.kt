/*
 * Hooks the fspFans, fspFollow, fspSp and fspScript switches up to one shared change callback,
 * which tells them apart by view id.
 */
package com.valbetor.shanxian.view.personal.setting

import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import com.valbetor.shanxian.databinding.FragmentSettingPrivacyBinding
import com.valbetor.shanxian.view.BaseNavFragment
import com.valbetor.shanxian.vm.SettingVm
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingPrivacyFragment : Hilt_SettingPrivacyFragment() {
    private val vm: SettingVm by viewModels()

    override fun onInitView() {
        super.onInitView()
        // Every switch gets the same method reference, so one callback receives every toggle. Its
        // CompoundButton argument carries the id that onCheckChange branches on.
        viewBinding.fspFans.setOnCheckedChangeListener(this::onCheckChange)
        viewBinding.fspFollow.setOnCheckedChangeListener(this::onCheckChange)
        viewBinding.fspSp.setOnCheckedChangeListener(this::onCheckChange)
        viewBinding.fspScript.setOnCheckedChangeListener(this::onCheckChange)
    }

    private fun onCheckChange(v: CompoundButton, isChecked: Boolean) {
        when (v.id) {
        }
    }
}
