/*
 * Fills the common-address list with the four tag kinds (home, company, school, other). Each
 * localized tag name is paired with the color at the same index in tagColors, and the resulting
 * beans are handed to ProfileAdapterAddressList.
 */
package com.valbetor.shanxian.view.personal.profile

import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentAddressCommonBinding
import com.valbetor.shanxian.map.bean.AddressTagBean
import com.valbetor.shanxian.view.BaseNavFragment

class ProfileFragmentAddressList : BaseNavFragment<FragmentAddressCommonBinding>() {
    /**
     * The order must line up with the tags built in onInitView, since index i of both arrays forms
     * one bean; tagColors needs at least as many entries as tags.
     */
    private val tagColors = arrayOf("#77DA55", "#55A6DA", "#E1C372", "#333333")

    override fun onInitView() {
        super.onInitView()
        val tags = arrayOf("", "", "", "").apply {
            this[0] = requireActivity().resources.getString(R.string.home)
            this[1] = requireActivity().resources.getString(R.string.company)
            this[2] = requireActivity().resources.getString(R.string.school)
            this[3] = requireActivity().resources.getString(R.string.other)
        }

        viewBinding.fdcRv.run {
            val rvAdapter = ProfileAdapterAddressList(this)
            // The list is filled before the adapter is attached, so the first layout already sees
            // all four beans without a change notification.
            for (i in 0 until tags.size) {
                rvAdapter.data.add(AddressTagBean(tags[i], tagColors[i]))
            }
            adapter = rvAdapter
        }
    }
}
