/*
 * Passes each income and account request straight to UserNet inside its own fire block, and
 * returns whatever fire returns; the class holds no state of its own.
 */
package com.valbetor.shanxian.repository

import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import javax.inject.Inject

class IncomeAccountRepository @Inject constructor() {
    fun incomeAccount(userId: String) =
        fire {
            UserNet.incomeAccount(userId)
        }

    fun getUserInfo() =
        fire {
            UserNet.queryUserInfoV1()
        }

    fun incomeBindWechat(openId: String) =
        fire {
            UserNet.incomeBindWechat(openId)
        }

    /**
     * Paging values reach UserNet unchanged, with no range check here.
     */
    fun incomeDetail(pageIndex: Int, pageSize: Int) =
        fire {
            UserNet.queryIncomeDetail(pageIndex, pageSize)
        }
}
