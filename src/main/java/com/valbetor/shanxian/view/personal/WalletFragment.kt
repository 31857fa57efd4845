/*
 * Shows the user's wallet balance and income and opens the bill screen. onInitView sets "--"
 * placeholders and wires the billing button, and onInitData fetches the wallet summary once and
 * replaces the placeholders when data arrives.
 */
package com.valbetor.shanxian.view.personal

import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.WalletHomeBean
import com.valbetor.shanxian.vm.WalletVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WalletFragment: Hilt_WalletFragment() {

    private val vm: WalletVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        viewBinding.apply {
            // The placeholders stay if the reply carries no data.
            fwMoney.text = "--"
            fwIm.text = "--"
            fwBtnBilling.setOnClickListener {
                Navigation.findNavController(requireView()).navigate(
                    R.id.personal_bill, null, NavOptions.Builder().apply {
                        setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                    }.build()
                )
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        vm.userWalletHome().observe(this, object : StateObserver<WalletHomeBean>() {
            override fun onDataChanged(data: WalletHomeBean?) {
                super.onDataChanged(data)
                data?.let {
                    viewBinding.apply {
                        // Empty or "null" amounts are shown as zero
                        val balance = it.balance.let { s -> if (s.isNullOrEmpty() || s == "null") "0.00" else s }
                        val income = it.income.let { s -> if (s.isNullOrEmpty() || s == "null") "0.00" else s }
                        // Scales by 100, divides by 100.0 and prints with Double.toString, so
                        // "12.50" shows "12.5" and "0.00" shows "0.0". Text that cannot be parsed
                        // shows "0.0".
                        fwMoney.text = (((balance.toDoubleOrNull() ?: 0.0) * 100 ) / 100.0).toString()
                        fwIm.text = (((income.toDoubleOrNull() ?: 0.0) * 100 ) / 100.0).toString()
                    }
                }
            }
        })
    }

}
