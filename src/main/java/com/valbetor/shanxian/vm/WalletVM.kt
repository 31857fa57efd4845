/*
 * Holds the state for the wallet screens. Each data method passes its request to WalletRepository
 * and returns that LiveData. The filter lists are built once per instance, the first time each is
 * read.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.QueryWalletBillListParams
import com.valbetor.shanxian.model.WalletBillBean
import com.valbetor.shanxian.model.WalletHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.WalletRepository
import java.util.Calendar
import javax.inject.Inject

class WalletVM @Inject constructor(private val repository: WalletRepository) : ViewModel() {

    /**
     * One shared, mutable params object: callers set its fields before calling
     * queryWalletBillList, which sends whatever the object holds at that moment.
     */
    val billListParams = QueryWalletBillListParams()

    fun userWalletHome(): LiveData<BaseModel<WalletHomeBean>> = repository.userWalletHome()
    fun queryWalletBillList(): LiveData<BaseModel<Page<WalletBillBean>>> =
        repository.queryWalletBillList(billListParams)

    fun delWalletBill(id: String): LiveData<BaseModel<Any>> = repository.delWalletBill(id)
    fun queryWalletBillInfo(id: String): LiveData<BaseModel<WalletBillBean>> =
        repository.queryWalletBillInfo(id)

    /**
     * 筛选数据，年
     */
    val filterYears: ArrayList<String> by lazy {
        // The year is read only at first access, so the list keeps it for this instance's life;
        // for year Y it holds 31 strings, from Y down to Y-30, newest first.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        ArrayList((currentYear downTo currentYear - 30).map { it.toString() })
    }

    /**
     * 筛选数据，月
     */
    val filterMonth: ArrayList<String> by lazy {
        // Single digits get a leading zero, giving "01" through "12".
        ArrayList((1..12).map { if (it < 10) "0$it" else it.toString() })
    }

    /**
     * 筛选数据，交易类型
     */
    val tradeType by lazy {
        arrayListOf(
            "线上门票", "优惠券", "线下商户消费", "退款", "充值"
        )
    }

}
