/*
 * Sets up the address edit screen. The save button opens an SXDialog whose confirm and cancel
 * actions only write log lines, and tapping the address field starts MapPoiActivity.
 */
package com.valbetor.shanxian.view.personal.profile

import android.content.Intent
import android.util.Log
import com.valbetor.core.view.SXDialog
import com.valbetor.shanxian.databinding.FragmentAddressEditBinding
import com.valbetor.shanxian.map.view.MapPoiActivity
import com.valbetor.shanxian.view.BaseNavFragment

class ProfileFragmentAddressEdit : BaseNavFragment<FragmentAddressEditBinding>() {
    companion object {
        private const val PFA_KEY = "PFA_TYPE"
        private const val PFA_ADD = 0
        private const val PFA_EDIT = 1
    }

    override fun onInitView() {
        super.onInitView()

        //保存/删除地址
        viewBinding.faeBtnSave.setOnClickListener {
            SXDialog(requireContext()).builder()
                .setContent("删除地址后将无法恢复")
                .setTips("是否删除")
                .setOnClickListener({ Log.e("aiya", "确定删除") }, { Log.e("aiya", "取消了") })
                .show()
        }


        viewBinding.faeAddress.setOnClickListener {
            // requireActivity throws IllegalStateException if the fragment is not attached; run
            // makes that activity the Intent's context and the caller of startActivity.
            requireActivity().run {
                startActivity(Intent(this, MapPoiActivity::class.java))
            }
        }
    }
}
