/*
 * Lists the accounts a user follows or is followed by, and follows or unfollows users, through
 * UserRepository. getData picks its list from the mutable pageType field and always uses
 * Provider's current user id. getListData instead takes the type and a search name as arguments.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseViewModel
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.FollowListBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.UserRepository
import javax.inject.Inject

class FollowVM @Inject constructor(private val repository: UserRepository) : BaseViewModel<UserInfoBean, Int>() {

    // 记录类型:PAGE_FOLLOW / PAGE_FANS
    var pageType = "PAGE_FOLLOW"

    override fun getData(page: Int): LiveData<BaseModel<Page<UserInfoBean>>> {
        // For example, PAGE_FANS loads fans of Provider.getUserId() 20 at a time. The final else
        // repeats the PAGE_FOLLOW branch.
        return if (pageType == "PAGE_FANS") {
            repository.getFansListByUserId(Provider.getUserId(), page, 20)
        } else if (pageType == "PAGE_FOLLOW") {
            repository.getFollowListByUserId(Provider.getUserId(), page, 20)
        } else {
            repository.getFollowListByUserId(Provider.getUserId(), page, 20)
        }
    }

    fun getListData(
        pageIndex: Int, searchName: String, pageType: String
    ): LiveData<BaseModel<Page<FollowListBean>>> {
        // The pageType parameter shadows the field, so this choice ignores the field's value.
        return if (pageType == "PAGE_FANS") {
            repository.getFansListV2(pageIndex, 20, searchName)
        } else {
            repository.getFollowListV2(pageIndex, 20, searchName)
        }
    }

    fun followUser(userId: String, isFollow: Boolean, userName: String): LiveData<BaseModel<Any>> =
        repository.followUser(userId, isFollow, userName)
}
