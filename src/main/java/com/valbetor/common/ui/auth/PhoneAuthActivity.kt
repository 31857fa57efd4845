package com.valbetor.common.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valbetor.common.databinding.LayoutPhoneAuthBinding
import com.valbetor.core.widget.showToast

/**
 * 本机号码一键登录: shows the number the carrier reports and signs in with it. Answers
 * RESULT_TOKEN with the carrier's "token", or RESULT_OTHER when the user signs in another way or
 * the number can't be had.
 */
class PhoneAuthActivity : AppCompatActivity() {

    companion object {
        const val RESULT_TOKEN = 3294
        const val RESULT_OTHER = 3021
    }

    private val binding by lazy { LayoutPhoneAuthBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lpaOther.setOnClickListener { finishWith(RESULT_OTHER) }
        CarrierAuth.preLogin(this) { pre ->
            if (!pre.available) {
                showToast(pre.message)
                finishWith(RESULT_OTHER)
                return@preLogin
            }
            binding.lpaNumber.text = pre.maskedNumber
            binding.lpaTip.text = pre.message
            binding.lpaLogin.setOnClickListener {
                CarrierAuth.loginToken(this) { token ->
                    if (token.isNullOrEmpty()) finishWith(RESULT_OTHER)
                    else finishWith(RESULT_TOKEN, Intent().putExtra("token", token))
                }
            }
        }
    }

    private fun finishWith(resultCode: Int, data: Intent? = null) {
        setResult(resultCode, data)
        finish()
    }
}
