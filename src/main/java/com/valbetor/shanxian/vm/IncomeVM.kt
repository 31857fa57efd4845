/*
 * Serves income data: the account summary for a user id, user info, binding an openId through
 * incomeBindWechat, and paged income records at 20 per page. Each method forwards straight to
 * IncomeAccountRepository and no state is kept, so the calls can happen in any order.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.IncomeAccountBean
import com.valbetor.shanxian.model.IncomeRecordBean
import com.valbetor.shanxian.model.UserInfoAboutWxBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.IncomeAccountRepository
import javax.inject.Inject

class IncomeVM @Inject constructor(private val repository: IncomeAccountRepository) : ViewModel() {
    fun incomeAccount(userId: String): LiveData<BaseModel<IncomeAccountBean>> = repository.incomeAccount(userId)

    /**
     * Unlike incomeAccount, this takes no user id, so the repository decides which user it
     * returns.
     */
    fun getUserInfo(): LiveData<BaseModel<UserInfoAboutWxBean>> = repository.getUserInfo()

    fun incomeBindWechat(openId: String): LiveData<BaseModel<Any>> = repository.incomeBindWechat(openId)

    fun incomeDetail(pageIndex: Int): LiveData<BaseModel<Page<IncomeRecordBean>>> = repository.incomeDetail(pageIndex, 20)
}
