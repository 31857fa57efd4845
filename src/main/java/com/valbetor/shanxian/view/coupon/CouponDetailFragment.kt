/*
 * Shows one coupon's details as a list and offers buying or claiming it, calling the shop and
 * sharing it. The coupon id comes from the fragment arguments. The view model's state LiveData
 * fills the adapter, and the first item, when it holds a CouponDetailBean, supplies the shopId and
 * the data that every button reads. The share button and the bottom menu stay hidden until a load
 * succeeds, then fade in; a failure clears the list and hides them again. The buy button opens the
 * shop, claims a free coupon or opens the purchase screen, depending on its label and the coupon's
 * payment.
 */
package com.valbetor.shanxian.view.coupon

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.zero.share.config.ShareActions
import com.zero.share.view.SxShare
import com.valbetor.common.databinding.FragmentCouponDetailBinding
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.utils.Complete
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CouponDetailBean
import com.valbetor.shanxian.model.MultiItemBean
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.adapter.CouponDetailAdapter
import com.valbetor.shanxian.vm.CouponsVM
import dagger.hilt.android.AndroidEntryPoint

/**
 *  优惠券详情
 */
@AndroidEntryPoint
class CouponDetailFragment : Hilt_CouponDetailFragment() {

   private val vm by viewModels<CouponsVM>()
   /**
    * Falls back to an empty id when the fragment has no arguments or no "couponId" key.
    */
   private val couponId by lazy { arguments?.getString("couponId") ?: "" }
   /**
    * Starts empty and is filled only from the first list item after a successful load; later
    * loads, navigation and the claim request all read it.
    */
   private var shopId = ""

   override fun onInitView() {
      super.onInitView()
      setViewState(false)
      getViewBinding().fcdLv.ltrTitle.setTitle("优惠券详情")
      getViewBinding().fcdLv.ltrLv.rv.apply {
         clipToPadding = false
         // Leaves 96dp of scrollable space below the last item; with clipToPadding off, rows still
         // draw into that padding while scrolling.
         setPadding(0, 0, 0, SizeUtils.dp2px(96f))
      }
   }

   /**
    * Showing fades each view from alpha 0 to 1 over 300 ms, while hiding is immediate.
    */
   private fun setViewState(isVisible: Boolean) {
      if (isVisible) {
         // Guarded so that repeated Success updates do not restart the fade on a view that is
         // already visible.
         if (getViewBinding().fcmFab.visibility != View.VISIBLE) {
            getViewBinding().fcmFab.visibility = View.VISIBLE
            val animator =
               ObjectAnimator.ofFloat(getViewBinding().fcmFab, "alpha", 0f, 1f)
            animator.addListener(object : Animator.AnimatorListener {
               override fun onAnimationStart(animator: Animator) {
               }

               override fun onAnimationEnd(animator: Animator) {
                  // The listener removes itself and clears any view animation once the fade ends,
                  // so no listener builds up on the animator.
                  animator.removeAllListeners()
                  getViewBinding().fcmFab.clearAnimation()
               }

               override fun onAnimationCancel(animator: Animator) {
               }

               override fun onAnimationRepeat(animator: Animator) {
               }

            })
            animator.setDuration(300).start()
         }
         if (getViewBinding().fcdBottomMenu.visibility != View.VISIBLE) {
            getViewBinding().fcdBottomMenu.visibility = View.VISIBLE
            val animator =
               ObjectAnimator.ofFloat(getViewBinding().fcdBottomMenu, "alpha", 0f, 1f)
            animator.addListener(object : Animator.AnimatorListener {
               override fun onAnimationStart(animator: Animator) {
               }

               override fun onAnimationEnd(animator: Animator) {
                  animator.removeAllListeners()
                  getViewBinding().fcdBottomMenu.clearAnimation()
               }

               override fun onAnimationCancel(animator: Animator) {
               }

               override fun onAnimationRepeat(animator: Animator) {
               }

            })
            animator.setDuration(300).start()
         }
      } else {

         // INVISIBLE rather than GONE, so both views keep their layout space while hidden.
         getViewBinding().fcmFab.visibility = View.INVISIBLE
         getViewBinding().fcdBottomMenu.visibility = View.INVISIBLE
      }
   }

   override fun onInitData() {
      super.onInitData()
      vm.state.observe(this){
         when(it){
            Loading -> startLoading()
            is Fail -> {
               // Clears old items only when some exist, so a failed reload leaves no stale coupon
               // behind the no-content view.
               if (!(adapter as CouponDetailAdapter).data.isNullOrEmpty()) {
                  (adapter as CouponDetailAdapter).data.clear()
                  (adapter as CouponDetailAdapter).notifyDataSetChanged()
               }
               setViewState(false)
               showNoContentView(it.msg)
            }

            is Success -> {
               (adapter as CouponDetailAdapter).setData(it.data as? ArrayList<MultiItemBean> ?: arrayListOf())
               // Only a CouponDetailBean in the first item updates shopId; any other type keeps
               // the previous value.
               if ((adapter.data[0] as MultiItemBean).data is CouponDetailBean){
                  shopId = ((adapter.data[0] as MultiItemBean).data as CouponDetailBean).shopId.toString()
               }
               // Reveals the share button and bottom menu only once data is in the adapter,
               // because their click handlers read item 0.
               setViewState(true)
            }

            Complete -> finishLoading()
            else -> {}
         }
      }
   }

   override fun getListData() {
      // On the first load shopId is still empty, since it is set only after a Success.
      vm.getCouponDetail(couponId, shopId)
   }

   override fun onRvAdapter(): BaseRvAdapter<*> {
      return CouponDetailAdapter(getViewBinding().fcdLv.ltrLv.rv).apply {
         setOnItemChildClickListener { _, _, position ->
            when ((getItemData(position) as MultiItemBean).itemType) {
               // A child click on the coupon row goes through the buy button's click path, so the
               // same label and payment rules apply.
               R.layout.item_coupon_detail -> {
                  getViewBinding().fcdBuy.callOnClick()
               }
            }
         }
         // Row clicks currently match no item type, so nothing happens.
         setOnItemClickListener { _, _, position ->
            when ((getItemData(position) as MultiItemBean).itemType) {

            }
         }
      }
   }

   override fun setClick(vararg view: View?) {
      // Ignores the views passed in and hands the contact, buy and share buttons to the base
      // class's setClick instead.
      super.setClick(getViewBinding().fcdContact, getViewBinding().fcdBuy, getViewBinding().fcmFab)
   }

   override fun onClick(v: View) {
      when (v.id) {
         R.id.fcd_buy -> {
            // The branch is chosen by the label text: after a free claim the label becomes "立即使用",
            // so the next tap opens the shop's store detail page instead of claiming again.
            if (getViewBinding().fcdBuy.text == "立即使用") {
               NavActivity.startUp(requireContext(), R.navigation.nav_shop, bundleOf("shopId" to shopId), R.id.fragment_store_detail)
            } else {
               val data = (getItemData(0) as MultiItemBean).data
               if (data is CouponDetailBean) {
                  // A null payment counts as 0.0, so it is treated as free; for example, 0.0 or
                  // null claims the coupon, while 9.9 opens the purchase screen with shopId and
                  // couponId.
                  if ((data.payment ?: 0.0) == 0.0) {
                     getFreeCoupon()
                  } else {
                     Navigation.findNavController(requireView()).navigate(R.id.fragment_coupons_buy, bundleOf("shopId" to shopId, "couponId" to couponId),
                                                                          NavOptions.Builder().setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                                                                              .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                                                                              .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                                                                              .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                                                                                              .build())
                  }
               }
            }
         }
         R.id.fcd_contact -> {
            val data = (getItemData(0) as MultiItemBean).data
            if (data is CouponDetailBean) {
               SXDialog(requireContext()).builder().setContent("是否联系该店家？")
                                         .setTips(try {
                                            // Masks the middle of the number: an 11-digit number
                                            // keeps its first three and last four digits with four
                                            // asterisks between them; a null number or any
                                            // exception shows eleven asterisks.
                                            data.tel?.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2") ?: "***********"
                                         } catch (e: Exception) {
                                            "***********"
                                         })
                                         .setOnConfirmListener { _, _ ->
                                            val tel = data.tel
                                            // Dials only when the number is 11 digits, starting
                                            // with 1 and then a digit from 3 to 9; anything else,
                                            // including a null number, shows a toast instead.
                                            if (tel?.matches(Regex("^1[3-9]\\d{9}$")) == true) {
                                               // ACTION_CALL places the call directly and needs
                                               // CALL_PHONE, so the call starts at once when the
                                               // permission is already held.
                                               if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                                                  //已经授权
                                                  ActivityUtils.getTopActivity().startActivity(Intent(Intent.ACTION_CALL).apply { this.data = Uri.parse("tel:$tel") })
                                               } else {
                                                  // Otherwise asks for the phone permission group
                                                  // first and starts the same call from the top
                                                  // activity once it is granted.
                                                  PermissionUtils.permission(PermissionConstants.PHONE).callback(object : PermissionUtils.SimpleCallback {
                                                     override fun onGranted() {
                                                        ActivityUtils.getTopActivity().startActivity(Intent(Intent.ACTION_CALL).apply { this.data = Uri.parse("tel:$tel") })
                                                     }

                                                     // A denial sends the user to the app's system
                                                     // settings page, where the permission can be
                                                     // switched on.
                                                     override fun onDenied() {
                                                        PermissionUtils.launchAppDetailsSettings()
                                                     }
                                                  }).request()
                                               }
                                            } else {
                                               showToast("无效的手机号")
                                            }
                                         }.show()
            }
         }
         R.id.fcm_fab -> {
            val data = (getItemData(0) as MultiItemBean).data
            if (data is CouponDetailBean) {
               // The title falls back to "未知店铺" when the name is null, empty or the literal text
               // "null"; sharing is limited to WeChat chat and WeChat moments.
               SxShare().with(
                  ShareContentBean(
                     title = if (data.name.isNullOrEmpty() || data.name == "null") "未知店铺"
                     else data.name,
                     subTitle = "优惠券",
                     content = data.rulesContent ?: "",
                     imgUrl = "",
                     jumpPath = "/pages/index/index",
                     sourceId = data.id.toString()
                  )
               ).setPlatforms(ShareActions.SHARE_APP_WECHAT, ShareActions.SHARE_APP_WECHAT_FRIEND_CIRCLE)
                .showActions(false)
                .share(requireActivity())
            }
         }
      }
   }

   /**
    * Disables the buy button and dims it to 60% while the claim request runs, so repeated taps
    * cannot send a second claim.
    */
   private fun getFreeCoupon() {
      getViewBinding().fcdBuy.apply {
         isClickable = false
         isEnabled = false
         isFocusable = false
         alpha = 0.6f
      }
      vm.getFreeCoupon(shopId, couponId).observe(this, object : StateObserver<Any>(){
         override fun onDataChanged(data: Any?) {
            super.onDataChanged(data)
            // A returned result switches the label to "立即使用", which moves the next tap to the
            // open-shop branch in onClick.
            getViewBinding().fcdBuy.text = "立即使用"

         }

         // Restores the button to full opacity and makes it clickable again in onComplete, whether
         // or not data arrived.
         override fun onComplete(res: BaseModel<Any>) {
            super.onComplete(res)
            getViewBinding().fcdBuy.apply {
               isClickable = true
               isEnabled = true
               isFocusable = true
               alpha = 1f
            }
         }
      })
   }
}
