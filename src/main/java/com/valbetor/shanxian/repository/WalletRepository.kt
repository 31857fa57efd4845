/*
 * Wraps each UserNet wallet call in fire, so every method returns LiveData holding a BaseModel
 * result: the wallet home summary, a page of bills filtered by params, a bill deletion by id, or
 * one bill's details. The class keeps no state and is built by injection.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.QueryWalletBillListParams
import com.valbetor.shanxian.model.WalletBillBean
import com.valbetor.shanxian.model.WalletHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class WalletRepository @Inject constructor() {

    fun userWalletHome(): LiveData<BaseModel<WalletHomeBean>> = fire {
        UserNet.userWalletHome()
    }

    fun queryWalletBillList(params: QueryWalletBillListParams): LiveData<BaseModel<Page<WalletBillBean>>> = fire {
        UserNet.queryWalletBillList(params)
    }

    /**
     * The deletion payload is typed Any, so callers only get the BaseModel wrapper itself.
     */
    fun delWalletBill(id: String): LiveData<BaseModel<Any>> = fire {
        UserNet.delWalletBill(id)
    }

    fun queryWalletBillInfo(id: String): LiveData<BaseModel<WalletBillBean>> = fire {
        UserNet.queryWalletBillInfo(id)
    }
}
