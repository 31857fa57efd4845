/*
 * Shows the details of one wallet bill, fetched in onLazyInit by the "id" argument. The root stays
 * invisible from onInitView until the first data arrives, then fades in. Later data only refreshes
 * the text. The fields are the trade name, a signed amount, a success or failure status, and one
 * text block that holds the pay method, trade time, trade order and shop order, with "--" for any
 * that are missing.
 */
package com.valbetor.shanxian.view.personal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentDetialBillBinding
import com.valbetor.shanxian.model.WalletBillBean
import com.valbetor.shanxian.vm.WalletVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BillDetailFragment : Hilt_BillDetailFragment() {

    private val vm by viewModels<WalletVM>()

    override fun onInitView() {
        super.onInitView()
        // Hidden until data arrives so empty fields are never shown; the first data then makes the
        // root visible and fades it in.
        viewBinding.root.visibility = View.INVISIBLE
    }

    override fun onLazyInit() {
        // A missing "id" argument sends the query with an empty string.
        vm.queryWalletBillInfo(arguments?.getString("id") ?: "")
            .observe(this, object : StateObserver<WalletBillBean>(this) {
                override fun onDataChanged(data: WalletBillBean?) {
                    super.onDataChanged(data)
                    viewBinding.apply {
                        fbName.text =
                            if (data?.tradeName.isNullOrEmpty() || data?.tradeName == "null") {
                                "未知交易"
                            } else {
                                data?.tradeName
                            }
                        // Only changeType 0 negates the amount; any other value, or null data,
                        // stays positive. So "8.5" with type 0 shows "-8.5", and a whole amount
                        // such as "8" prints as "8.0". In the list row only type 1 is positive, so
                        // type 2 shows "-" there but a positive amount here.
                        fbMoney.text =
                            ((data?.money?.toDoubleOrNull() ?: 0.0) * 100 / 100
                                    * (if (data?.changeType == 0) -1.0 else 1.0)).toString()
                        // Only tradeState 0 shows the failure text; any other value, including
                        // null data, shows success.
                        fbStatus.text =
                            getString(
                                if (data?.tradeState == 0) R.string.transaction_fail
                                else R.string.transaction_success
                            )

                        // Codes 0 to 3 map to fixed labels; any other code or null data gets the
                        // fallback label.
                        val payMethod =
                            when (data?.payMethod) {
                                0 -> "余额支付"
                                1 -> "微信支付"
                                2 -> "支付宝支付"
                                3 -> "现金支付"
                                else -> "未知支付方式"
                            }
                        val tradeTime = if (data?.createTime.isNullOrEmpty() || data?.createTime == "null") "--" else data?.createTime
                        val tradeOrder = if (data?.tradeOrder.isNullOrEmpty() || data?.tradeOrder == "null") "--" else data?.tradeOrder
                        val orderInfo = if (data?.shopOrder.isNullOrEmpty() || data?.shopOrder == "null") "--" else data?.shopOrder
                        // trimIndent strips the shared indentation, so the four values appear one
                        // per line, flush left, in the order pay method, time, trade order, shop
                        // order.
                        fbValues.text = """
                            $payMethod
                            $tradeTime
                            $tradeOrder
                            $orderInfo
                        """.trimIndent()

                        root.run {
                            // The fade runs only on the first data; once the root is visible,
                            // later updates skip the animation.
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                                val alphaAnim = ObjectAnimator.ofFloat(
                                    this@run,
                                    "alpha",
                                    0.0f,
                                    1.0f
                                )
                                alphaAnim.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {

                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        // Removing the listener at the end leaves the finished
                                        // animator holding no reference to it or to the root view.
                                        animation.removeAllListeners()
                                        this@run.clearAnimation()
                                    }

                                    override fun onAnimationCancel(animation: Animator) {

                                    }

                                    override fun onAnimationRepeat(animation: Animator) {

                                    }
                                })
                                // The fade from fully transparent to opaque runs for 300 ms on the
                                // whole root.
                                alphaAnim.setDuration(300)
                                    .start()
                            }
                        }
                    }
                }
            })
    }
}
