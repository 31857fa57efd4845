/*
 * Shows a dialog that loads a list of super exposure price options, lets the user pick one, and
 * buys it. onCreateView builds and sizes the views and binds the price adapter. onViewCreated then
 * requests the prices; when they arrive they fill the adapter and the loading indicator is hidden.
 * A click on the buy button runs in an IO coroutine: it creates an order, requests prepay data,
 * and passes that data to SxPayment on the UI thread. While this runs, the button is disabled and
 * a progress dialog is shown, and restoreBuyButton re-enables the button on failure.
 */
package com.valbetor.shanxian.view.main.ground.dialog

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.zero.pay.SxPayment
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogExposureSuperBinding
import com.valbetor.shanxian.model.PriceListBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.adapter.VipPriceAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SuperExposureDialog : AppCompatDialogFragment() {

    private lateinit var binding: DialogExposureSuperBinding

    /**
     * Three price cells share the screen width minus 74dp. For example, a 1080px screen at density
     * 3 gives (1080 - 222) / 3 = 286px per cell.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(74f)) / 3

    /**
     * Lazy because it reads binding, so it must first be touched after onCreateView assigns
     * binding. Item clicks go to onItemClick.
     */
    private val mAdapter: VipPriceAdapter by lazy {
        VipPriceAdapter(binding.desPrices).apply {
            setOnItemClickListener { view, id, position ->
                onItemClick(view, id, position);
            }
        }
    }

    /**
     * Set through setOnCallback and invoked from the payment success lambda in buySuperExposure.
     */
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        // Inflating against the window content view without attaching it still gives the root
        // layout params, which the width assignment below relies on.
        binding = DialogExposureSuperBinding.inflate(inflater, window?.findViewById<ViewGroup>(android.R.id.content) ?: container, false).apply {
            root.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.parseColor("#F8F8F8"))
            desUserContainer.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.WHITE)
            // The ring drawable is sized from the width declared in the layout for desRing, so it
            // follows that XML value.
            desRing.background = ShapeUtils.getRingDrawable(SizeUtils.dp2px(4f), desRing.layoutParams.width, Color.parseColor("#F0E1FD"))
            desCount.text = SpannableString("x0").apply {
                setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // The row is one cell plus 10dp tall, for example 286 + 30 = 316px with the numbers
            // above.
            desPricesLayout.layoutParams.height = itemWidth + SizeUtils.dp2px(10f)
            // Falls back to the bundled default avatar when the user has none
            val avatarUrl = Provider.user.avatarVo?.photoUrl
            val defaultAvatar = Uri.parse("android.resource://${requireContext().applicationContext.packageName}/2131624073").toString()
            val placeholder = getPlaceholderDrawable()
            Glide.with(desAvatar.context)
                .load(if (avatarUrl.isNullOrEmpty() || avatarUrl == "null") defaultAvatar else avatarUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .into(desAvatar)
        }
        // The adapter is created by this first access, after binding exists.
        binding.desPrices.adapter = mAdapter

        dialog?.setCanceledOnTouchOutside(true)
        // Ignore clicks that follow the previous one within 500 ms
        var lastClick = 0L
        binding.desPrivilege.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            // The first click always passes because lastClick starts at 0. lastClick is updated
            // even for ignored clicks, so clicks at 1000, 1300 and 1700 ms fire only the first.
            if (interval < 500L) return@setOnClickListener
            buySuperExposure()
        }
        // The span covers index 0 to 1, so only the "x" is drawn at 12dp and the digits keep the
        // layout's text size.
        binding.desCount.text = SpannableString("x10").apply {
            setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // The dialog is 16dp narrower than the screen on each side, for example 1080 - 96 = 984px.
        binding.root.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getPrices()
    }

    /**
     * Keeps the selection single: only the clicked position ends up checked, and every other item
     * is cleared.
     */
    private fun onItemClick(view: View, id: View, position: Int) {
        mAdapter.data.forEachIndexed { index, priceListBean ->
            priceListBean.isChecked = index == position
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun getPrices() {
        fire {
            UserNet.superExposurePrice()
        }.observe(this, object : StateObserver<List<PriceListBean>>() {
            override fun onDataChanged(data: List<PriceListBean>?) {
                super.onDataChanged(data)
                // A null result leaves the current list untouched, and a non-null one replaces it
                // entirely.
                data?.let {
                    mAdapter.data.clear()
                    mAdapter.data.addAll(it)
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onComplete(res: BaseModel<List<PriceListBean>>) {
                super.onComplete(res)
                // The response can arrive after the view was never created, so the loading view is
                // only touched once binding is set.
                if (this@SuperExposureDialog::binding.isInitialized) {
                    binding.desLoading.hide()
                }
            }
        })
    }

    /**
     * Returns the dialog so the call can be chained before showing it.
     */
    fun setOnCallback(l: () -> Unit): SuperExposureDialog {
        callback = l
        return this
    }

    private fun restoreBuyButton() {
        // Posted to the UI thread because the purchase paths call this from the IO coroutine.
        ThreadUtils.runOnUiThread {
            binding.desPrivilege.run {
                isClickable = true
                isEnabled = true
                isFocusable = true
                alpha = 1f
            }
        }
    }

    private fun buySuperExposure() {
        // With nothing selected this is a no-op, and the button stays enabled.
        if (!mAdapter.data.any { it.isChecked }) return
        binding.desPrivilege.run {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = .6f
        }
        activity?.let {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        val filterPrice = mAdapter.data.filter { it.isChecked }
        // onItemClick leaves at most one checked item, so the first match is the selection.
        val currentBean = filterPrice[0]
        lifecycleScope.launch(Dispatchers.IO) {
            // A missing price is sent as "0.0".
            val res = UserNet.buyVipCreateOrder(2, currentBean.id.toString(), currentBean.price ?: "0.0")
            if (res.code == ServerDataStatus.CODE_200.code) {
                val orderCode = res.data?.code
                // Without an order code there is nothing to prepay, so the flow stops here.
                if (orderCode.isNullOrEmpty()) {
                    activity?.let {
                        showToast("未知错误")
                        restoreBuyButton()
                    }
                    return@launch
                }
                val prePayRes = UserNet.buyVipPrepay(orderCode, 1)
                if (prePayRes.code == ServerDataStatus.CODE_200.code) {
                    val prePayData = prePayRes.data?.callJson
                    if (prePayData.isNullOrEmpty()) {
                        activity?.let {
                            showToast("支付异常")
                            restoreBuyButton()
                        }
                    } else {
                        // The SDK is called on the main thread. Its success lambda runs the
                        // callback and dismisses the dialog, and its failure lambda re-enables the
                        // button.
                        ThreadUtils.runOnUiThread {
                            SxPayment.getInstance().wechatPay(prePayRes.data?.callJson
                                    ?: "{}", {
                                callback?.let {
                                    it()
                                    this@SuperExposureDialog.dismiss()
                                }
                            }, {
                                restoreBuyButton()
                            })
                        }
                    }
                } else {
                    activity?.let {
                        showToast(prePayRes.msg)
                        restoreBuyButton()
                    }
                }
            } else {
                activity?.let {
                    showToast(res.msg)
                    restoreBuyButton()
                }
            }
        }.invokeOnCompletion {
            // `it` is non-null when the coroutine threw or was cancelled, for example when the
            // lifecycle ended, and then the button is restored.
            if (it != null) restoreBuyButton()
            // Hides the progress dialog once the coroutine ends. On the payment path this happens
            // after the SDK call has been posted, not when payment finishes.
            ThreadUtils.runOnUiThread {
                activity?.let {
                    LProgressDialog.getInstance().isShowing.let {
                        if (it) {
                            LProgressDialog.getInstance().dismiss();
                        }
                    }
                }
            }
        }
    }
}
