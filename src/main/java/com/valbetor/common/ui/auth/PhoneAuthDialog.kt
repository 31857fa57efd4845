package com.valbetor.common.ui.auth

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.valbetor.common.databinding.LayoutPhoneAuthBinding

/**
 * 本机号码一键登录 at the bottom of the screen: shows the number the carrier reports and, on
 * sign-in, hands the carrier's token to the callback. When the number can't be had it says so and
 * the user signs in with an SMS code instead.
 */
class PhoneAuthDialog(private val activity: FragmentActivity) {

    private val binding = LayoutPhoneAuthBinding.inflate(activity.layoutInflater)

    private val dialog = Dialog(activity).apply {
        setContentView(binding.root)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shows the dialog; callback gets the token once the user signs in with this phone's number.
     */
    fun onCallback(callback: (token: String) -> Unit) {
        binding.lpaOther.setOnClickListener { dialog.dismiss() }
        CarrierAuth.preLogin(activity) { pre ->
            binding.lpaNumber.text = pre.maskedNumber
            binding.lpaTip.text = pre.message
            binding.lpaLogin.isVisible = pre.available
            binding.lpaLogin.setOnClickListener {
                CarrierAuth.loginToken(activity) { token ->
                    dialog.dismiss()
                    if (!token.isNullOrEmpty()) callback(token)
                }
            }
        }
        dialog.show()
    }
}
