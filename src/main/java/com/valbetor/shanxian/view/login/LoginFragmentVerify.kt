/*
 * Shows a verification-code input whose width is fitted to the screen, and keeps the confirm
 * button disabled and dimmed until the input reports a complete code. Completion hides the soft
 * keyboard and enables the button.
 */
package com.valbetor.shanxian.view.login

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseFragment
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLoginVerifyBinding
import com.valbetor.shanxian.vm.LoginVM
import com.valbetor.shanxian.widget.verify.VerificationCodeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragmentVerify : Hilt_LoginFragmentVerify() {

    private val viewModel: LoginVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        viewBinding.flvBtn.let {
            it.isClickable = false
            it.isEnabled = false
            it.isFocusable = false
            it.alpha = 0.6f
        }

        viewBinding.flvInput.let {v->
            (v.layoutParams as LinearLayout.LayoutParams).apply {
                // Screen width minus twice (51dp less a third of the space beyond 326dp): on a
                // 1080px screen at density 3 this is 1080 - 2 × (153 - 34) = 842px, and the margin
                // below centres it with 119px on each side.
                width = ScreenUtils.getScreenWidth() - (SizeUtils.dp2px(51F) -
                        ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(326F)) / 3)) * 2

                val m = (ScreenUtils.getScreenWidth() - width) / 2

                setMargins(m,SizeUtils.dp2px(24F),m,0)
            }

            v.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
                override fun onTextChange(view: View?, content: String?) {}

                override fun onComplete(view: View?, content: String?) {
                    // The listener must pass a non-null view, or the !! throws.
                    KeyboardUtils.hideSoftInput(view!!)
                    viewBinding.flvBtn.let {
                        it.isClickable = true
                        it.isEnabled = true
                        it.isFocusable = true
                        it.alpha = 1f
                    }
                }
            })
        }

    }

    override fun setClick(vararg view: View) {
        // Registers only the confirm button, whatever views are passed in.
        super.setClick(viewBinding.flvBtn)
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.flv_btn ->{

            }
        }
    }


    override fun onInitData() {

    }
}
