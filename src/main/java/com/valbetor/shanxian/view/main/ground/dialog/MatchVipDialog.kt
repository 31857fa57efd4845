/*
 * Shows a membership purchase dialog with a non-looping banner of fixed benefit tips and a
 * selectable list of prices, then buys the selected price. onViewCreated wires the views and
 * starts both loads: getBannerData fills the pager from a constant list, and getVipPrice appends
 * the server prices to priceAdapter with the first one pre-checked. The selection lives only in
 * the isChecked flags of priceAdapter.data, which onPriceItemClick rewrites and buyVip reads.
 * buyVip creates an order, then requests prepay data on an IO coroutine, and passes the returned
 * callJson to SxPayment.wechatPay on the UI thread. Open the dialog through show so that
 * paySuccessCallback is stored for the success path.
 */
package com.valbetor.shanxian.view.main.ground.dialog

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zero.pay.SxPayment
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.MatchNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogMatchVipBinding
import com.valbetor.shanxian.model.PriceListBean
import com.valbetor.shanxian.model.VipBannerTipBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.adapter.VipPriceAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MatchVipDialog : AppCompatDialogFragment() {

    private lateinit var binding: DialogMatchVipBinding
    /**
     * Width of one price cell when three cells share the screen width minus 37 dp on each side. At
     * density 3 on a 1080 px screen this is (1080 - 222) / 3 = 286 px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px((37 * 2).toFloat())) / 3

    /**
     * Assigned in show right after super.show, and invoked from the wechatPay success lambda after
     * dismiss.
     */
    private var paySuccessCallback: (() -> Unit)? = null

    /**
     * Lazy because it needs binding.dmvPrices, so it must not be touched before binding is
     * inflated. Its first use is in onCreateView, where priceAdapter.itemWidth is read.
     */
    private val priceAdapter: VipPriceAdapter by lazy {
        VipPriceAdapter(binding.dmvPrices).apply {
            setOnItemClickListener { rv, iv, position ->
                onPriceItemClick(rv, iv, position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window: Window? = dialog?.window
        // Inflating against the window's content view, with attachToRoot false, gives the root
        // layout params for that parent, and the width is then set on those params below.
        binding = DialogMatchVipBinding.inflate(
            inflater,
            if (window != null) window.findViewById<ViewGroup>(android.R.id.content) else container,
            false
        )

        binding.dmvBg.layoutParams.height = SizeUtils.dp2px(420f) + priceAdapter.itemWidth

        return binding.root.apply {
            // Card width is the screen minus 48 dp, for example 1080 - 144 = 936 px at density 3.
            layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside touches do not dismiss the card. dmvClose and the payment success lambda call
        // dismiss explicitly.
        dialog?.setCanceledOnTouchOutside(false)

        binding.dmvBg.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.parseColor("#F8F8F8"))
        binding.dmvPager.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.WHITE)
        binding.dmvPager.setCanLoop(false)
        binding.dmvPager.setIndicatorGravity(0)
        binding.dmvPager.adapter = BannerAdapter()

        binding.dmvPrices.adapter = priceAdapter
        binding.dmvClose.setOnClickListener {
            dismiss()
        }

        binding.dmvSubmit.setOnClickListener(object : View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(v: View) {
                // Every click restarts the 500 ms debounce window
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                // Taps at t, t+300 and t+700 ms: the first passes because lastClick starts at 0,
                // and the other two are dropped because each tap resets lastClick.
                if (interval < 500L) {
                    return
                }
                buyVip()
            }
        })

        // The list height is one cell width plus 10 dp, for example 286 + 30 = 316 px at density
        // 3.
        binding.dmvPrices.layoutParams.height = itemWidth + SizeUtils.dp2px(10f)

        // Both loads start after the adapters are attached, so the data they deliver has views to
        // render into.
        getBannerData()
        getVipPrice()
    }

    fun show(activity: FragmentActivity, callback: (() -> Unit)? = null) {
        super.show(activity.supportFragmentManager, this.javaClass.simpleName)
        paySuccessCallback = callback
    }

    /**
     * Leaves exactly one item checked when position is in range. For a 3-item list and position 1
     * the flags become false, true, false. Then the whole list is redrawn.
     */
    private fun onPriceItemClick(rv: View, iv: View, position: Int) {
        priceAdapter.data.forEachIndexed { index, priceListBean ->
            priceListBean.isChecked = index == position
        }
        priceAdapter.notifyDataSetChanged()
    }

    /**
     * Results are observed with this fragment as lifecycle owner. A non-empty list has its first
     * entry checked before it is appended, so buyVip has a selection without a tap. A null or
     * empty list adds nothing, and buyVip then returns early.
     */
    private fun getVipPrice() {
        fire {
            MatchNet.memberPrice()
        }.observe(this, object : StateObserver<List<PriceListBean>>() {
            override fun onDataChanged(data: List<PriceListBean>?) {
                super.onDataChanged(data)
                if (!data.isNullOrEmpty()) {
                    data[0].isChecked = true
                    priceAdapter.data.addAll(data)
                    priceAdapter.notifyDataSetChanged()
                }
            }

            override fun onComplete(res: BaseModel<List<PriceListBean>>) {
                super.onComplete(res)
                // isInvisible hides the loading view but keeps its layout space.
                binding.dmvPriceLoading.isInvisible = true
            }
        })
    }

    private fun getBannerData() {
        // Banner icon resource id
        val uri = Uri.parse("android.resource://${requireContext().applicationContext.packageName}/2131624004")
        val uriString = uri.toString()
        // Six fixed pages share the same uriString. BannerAdapter.bindData renders each page from
        // its title and tip.
        binding.dmvPager.create(
            listOf(
                VipBannerTipBean(
                    uriString,
                    "蓝钻会员专属标志",
                    "展示蓝钻会员尊贵标志",
                ),
                VipBannerTipBean(
                    uriString,
                    "每天10个精选推荐",
                    "查看更多的优质新朋友",
                ),
                VipBannerTipBean(
                    uriString,
                    "查看谁喜欢了你",
                    "看看谁喜欢了你，立即跟TA匹配",
                ),
                VipBannerTipBean(
                    uriString,
                    "任意更改定位",
                    "自由定位在各地，漫游遇见TA",
                ),
                VipBannerTipBean(
                    uriString,
                    "每天2个超级喜欢",
                    "用一句话打动TA，优先让TA看到你，知晓你的特别心意",
                ),
                VipBannerTipBean(
                    uriString,
                    "解锁我喜欢过的人",
                    "获得再次打动你喜欢的人的机会，发送超级喜欢，配对率提升10倍",
                ),
            )
        )
    }

    private fun buyVip() {
        // Without a checked price nothing happens, and no progress dialog appears.
        if (priceAdapter.data.none { it.isChecked }) {
            return
        }
        if (activity != null) {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }

        val data = priceAdapter.data
        // first cannot throw here, because the none check above guarantees a checked item.
        val bean = data.first { it.isChecked }
        lifecycleScope.launch(Dispatchers.IO) {
            val createOrder =
                UserNet.buyVipCreateOrder(1, bean.id.toString(), bean.price ?: "0.0")
            // Each failure below shows a toast and returns. invokeOnCompletion still runs and
            // hides the progress dialog.
            if (createOrder.code != ServerDataStatus.CODE_200.code) {
                activity?.let { showToast(createOrder.msg) }
                return@launch
            }
            // The order's code is the key that buyVipPrepay needs, so an empty code stops the flow
            // before prepay.
            if (createOrder.data?.code.isNullOrEmpty()) {
                activity?.let { showToast("未知错误") }
                return@launch
            }

            val payResult = UserNet.buyVipPrepay(createOrder.data?.code ?: "", 1)
            if (payResult.code != ServerDataStatus.CODE_200.code) {
                activity?.let { showToast(payResult.msg) }
                return@launch
            }
            if (payResult.data?.callJson.isNullOrEmpty()) {
                activity?.let { showToast("支付异常") }
                return@launch
            }

            // Switches to the UI thread because the success lambda calls dismiss on the fragment.
            ThreadUtils.runOnUiThread {
                val instance = SxPayment.getInstance()
                instance.wechatPay(payResult.data?.callJson ?: "{}", {
                    dismiss()
                    paySuccessCallback?.invoke()
                })
            }
        }.invokeOnCompletion {
            ThreadUtils.runOnUiThread {
                if (activity != null) {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        }
    }

    /**
     * Binds each item_match_vip_tip page with the ic_hg icon and the bean's title and tip, and
     * falls back to empty text when data is null.
     */
    private inner class BannerAdapter : BaseBannerAdapter<VipBannerTipBean>() {

        override fun bindData(
            holder: BaseViewHolder<VipBannerTipBean>,
            data: VipBannerTipBean?,
            position: Int,
            pageSize: Int
        ) {
            holder.findViewById<ImageView>(R.id.mvt_icon)
                .setImageResource(R.mipmap.ic_hg)
            holder.findViewById<TextView>(R.id.mvt_title).text = data?.title ?: ""
            holder.findViewById<TextView>(R.id.mvt_tip).text = data?.tip ?: ""
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_match_vip_tip
        }

    }

}
