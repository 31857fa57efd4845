/*
 * Backs the coupon screens. It lists a user's coupons and the coupon center, loads a coupon's
 * order detail, creates and prepays coupon orders, and claims free coupons, mostly by returning
 * repository LiveData directly. Two values persist across calls: detailInfo, which must be
 * assigned before it is read, and prepayPrams, which callers fill in before appCreateCouponsOrder
 * sends it. getCouponDetail works differently: it calls the repository on the IO dispatcher and
 * reports through state, first Loading, then Success with layout-tagged items or Fail, then
 * Complete.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.core.provider.Provider
import com.valbetor.network.utils.Complete
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CouponCenterBean
import com.valbetor.shanxian.model.CouponOrderDetail
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.MultiItemBean
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.UserCouponsBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.CouponsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponsVM @Inject constructor(private val repository: CouponsRepository) : ViewModel() {

    /**
     * This is lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException, and nothing in this class assigns it.
     */
    lateinit var detailInfo: CouponOrderDetail //记录详情页的信息

    /**
     * One instance lives as long as the ViewModel and is passed as-is to the repository, so fields
     * set for an earlier order carry over unless they are overwritten.
     */
    val prepayPrams: PrepayCouponsOrderParams = PrepayCouponsOrderParams() //用于记录保存下单的信息

    fun getUserCoupons(type: Int, pageIndex: Int): LiveData<BaseModel<Page<UserCouponsBean>>> {
        // type and pageIndex pass through unchanged, and the page size is fixed at 20.
        return repository.getUserCoupons(type, pageIndex, 20)
    }

    fun getCouponCenterList(pageIndex: Int): LiveData<BaseModel<Page<CouponCenterBean>>> {
        // Reads the cached location at call time and sends its lat and lng along with a page size
        // of 10.
        val cl = Provider.getCacheLocation()
        return repository.getCouponCenterList(pageIndex, 10, cl.lat, cl.lng)
    }

    fun getCouponOrderDetail(
        shopId: String,
        couponId: String
    ): LiveData<BaseModel<CouponOrderDetail>> {
        return repository.getCouponOrderDetail(shopId, couponId)
    }

    // 下单 & 创建订单
    fun appCreateCouponsOrder(): LiveData<BaseModel<CreateOrderBean>> = repository.appCreateCouponsOrder(prepayPrams)

    fun appPrepayCouponsOrder(
        shopId: String,
        combineCode: String,
        payType: Int
    ): LiveData<BaseModel<PrePayBean>> {
        return repository.appPrepayCouponsOrder(shopId, combineCode, payType)
    }


    fun getFreeCoupon(shopId: String, couponId: String): LiveData<BaseModel<Any>> {
        return repository.getFreeCoupon(shopId, couponId)
    }

    /**
     * Only getCouponDetail writes this, and state exposes it to observers as read-only.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> get() = _state


    fun getCouponDetail(couponId: String, shopId: String) {
        // This body runs on the IO dispatcher, so Loading is updated with postValue and the result is set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)

            // Stays empty only when the repository returns null, and that is the test the
            // main-thread block uses to choose Fail.
            val itemList = mutableListOf<MultiItemBean>()

            val cl = Provider.getCacheLocation()
            val bean = repository.getCouponDetail(couponId, cl.lat, cl.lng)

            if (bean != null) {
                // The same bean is added under two layouts. The list order is the detail item, the
                // store item, then one item per photo.
                itemList.add(MultiItemBean(R.layout.item_coupon_detail, bean))
                itemList.add(MultiItemBean(R.layout.item_home_store, bean))

                // If photos is null, nothing is added. With three photos, the list ends with five
                // items.
                bean.photos?.forEach {
                    itemList.add(MultiItemBean(R.layout.item_image_pre, it))
                }
            }

            withContext(Dispatchers.Main) {
                // A non-null bean always yields at least two items, so Fail happens only when bean
                // is null.
                if (itemList.isEmpty()) {
                    _state.value = Fail(message = "获取优惠券信息失败")
                } else {
                    _state.value = Success(itemList)
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs whether the coroutine ends normally, fails or is cancelled,
            // so Complete is always posted last. The earlier Success or Fail is set on the main
            // thread, so it has already reached observers before Complete is posted.
            _state.postValue(Complete)
        }
    }
}
