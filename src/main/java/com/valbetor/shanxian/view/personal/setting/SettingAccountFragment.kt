/*
 * Shows the signed-in user's masked phone number and stored WeChat name on the account settings
 * screen, and turns taps on its rows into navigation or confirmation dialogs. Phone changes and ID
 * verification move to other destinations in the navigation graph with the same slide animations.
 * Account deletion asks for confirmation first, then calls the server with a blocking progress
 * dialog. It wipes local session state only when the server answers with a success code.
 */
package com.valbetor.shanxian.view.personal.setting

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.BaseNavFragment
import com.valbetor.shanxian.databinding.FragmentSettingAccountBinding
import com.valbetor.core.R as CoreR

class SettingAccountFragment : BaseNavFragment<FragmentSettingAccountBinding>() {

    override fun onResume() {
        super.onResume()
        // Mask the middle four digits of the phone number
        viewBinding.fsaMobile.text = try {
            // A null phone or any exception shows eleven asterisks instead; e.g. "13812345678"
            // becomes "138****5678", while a string without eleven consecutive digits is shown
            // unchanged.
            Provider.getUserPhone()
                ?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2") ?: "***********"
        } catch (e: Exception) {
            "***********"
        }
    }

    override fun onInitData() {
        super.onInitData()
        try {
            // Reads the WeChat display name from the default SharedPreferences, falling back to an
            // empty label; failures are only logged so the screen still opens.
            viewBinding.fsaWxAccount.text = SPUtils.getInstance().getString("WECHAT_NAME", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registers these four rows with the base class's click dispatch, which routes taps to onClick
     * below.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.fsaMobileBtn,
            viewBinding.fsaIdVerifiedBtn,
            viewBinding.fsaWxAccountBtn,
            viewBinding.fsaDelete
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fsa_id_verified_btn -> {
                Navigation.findNavController(requireView()).navigate(R.id.setting_verified_fragment,
                    null, NavOptions.Builder()
                        .setEnterAnim(CoreR.anim.common_slide_in_right)
                        .setExitAnim(CoreR.anim.common_slide_out_left)
                        .setPopEnterAnim(CoreR.anim.common_slide_in_left)
                        .setPopExitAnim(CoreR.anim.common_slide_out_right)
                        .build()
                )
            }
            // Asks for confirmation, showing the masked number as the hint, before opening the
            // phone-change screen.
            R.id.fsa_mobile_btn -> {
                SXDialog(requireContext())
                    .builder()
                    .setContent("更换已绑定的手机？")
                    .setTips(try {
                        Provider.getUserPhone()
                            ?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2") ?: "***********"
                    } catch (e: Exception) {
                        "***********"
                    })
                    .setOnClickListener({
                        Navigation.findNavController(requireView())
                            .navigate(R.id.setting_mobile_fragment,
                                null, NavOptions.Builder()
                                    .setEnterAnim(CoreR.anim.common_slide_in_right)
                                    .setExitAnim(CoreR.anim.common_slide_out_left)
                                    .setPopEnterAnim(CoreR.anim.common_slide_in_left)
                                    .setPopExitAnim(CoreR.anim.common_slide_out_right)
                                    .build()
                            )
                    })
                    .show()
            }
            // Only the second listener passed to the dialog starts deletion; the first does
            // nothing, so the dialog just closes.
            R.id.fsa_delete -> {
                SXDialog(requireContext())
                    .builder()
                    .setContent("温馨提示")
                    .setTips("注销账户后，您在闪现的所有信息都将删除，包括但不限于：组局、好友、消息、闪拍、收益、兼职等，已支付订单也将无法退款，注销账户前，请先核对是否有未退款订单。")
                    .setConfirmText("我再想想")
                    .setCancelText("继续注销")
                    .setOnClickListener({

                    }, {
                        deleteAccount()
                    })
                    .show()
            }
        }
    }

    /**
     * Sends the account-deletion request; on success it clears every trace of the session and
     * restarts at the login graph.
     */
    private fun deleteAccount() {
        activity?.let {
            // Checks isShowing first so a repeated tap does not stack a second non-cancelable
            // dialog on the shared singleton.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance()
                    .builder()
                    .setCancelable(false)
                    .show()
            }
        }
        // The result is observed with this fragment as lifecycle owner, so it is delivered only
        // while the fragment is active.
        fire {
            UserNet.deleteAccount()
        }.observe(this, object : StateObserver<Any>() {
            override fun onComplete(res: BaseModel<Any>) {
                activity?.let {
                    // The dialog is dismissed for every response, so a failed request leaves the
                    // user on this screen with no progress indicator.
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance()
                            .dismiss()
                    }
                }
                // Any code other than 200 changes no local state.
                if (res.code == ServerDataStatus.CODE_200.code) {
                    IMHelper.logout()
                    // Clearing all preferences also removes the stored WeChat name read in
                    // onInitData.
                    SPUtils.getInstance().clear()
                    ActivityUtils.finishAllActivities()
                    // Starts a fresh activity on the login navigation graph after all existing
                    // activities are finished, so the back stack cannot return here.
                    NavActivity.startUp(requireContext(), R.navigation.nav_login)
                }
            }
        })
    }
}
