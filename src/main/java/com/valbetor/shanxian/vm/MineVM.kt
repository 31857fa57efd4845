/*
 * Gives the profile screens access to the user's home page info, likes, organizations, plays,
 * shops and interests through MineRepository. It keeps one mutable field, homeInfoBean, for
 * callers to share. Most list calls take explicit page arguments, while the play and shop lists
 * default to the current user's ID.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.InterestsBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MineVM @Inject constructor(
    private val repository: MineRepository
) : ViewModel() {
    //个人总信息
    var homeInfoBean = QueryUserHomeBean()

    fun queryHomePageInfo() = repository.queryHomePageInfo()

    fun selectMyLike(
        type: Int, pageIndex: Int, pageSize: Int
    ) = repository.selectMyLike(type, pageIndex, pageSize)

    fun getUserOrganizeList(type: Int, pageIndex: Int, pageSize: Int)
        : LiveData<BaseModel<Page<OrganizeListBean>>> {
        return repository.getUserOrganizeList(type, pageIndex, pageSize)
    }

    fun getUserPlayList(
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        userId: String = Provider.getUserId()
    ): LiveData<BaseModel<Page<UserPlayBean>>> {
        // userId is moved to the first position to match the repository's parameter order.
        return repository.getUserPlayList(userId, type, pageIndex, pageSize)
    }

    fun getUserShopList(
        type: Int,
        longitude: String, latitude: String,
        pageIndex: Int, pageSize: Int,
        userId: String = Provider.getUserId(),
    ) = repository.getUserShopList(userId, type, longitude, latitude,pageIndex, pageSize)


    fun getUserInterests(pageIndex: Int): LiveData<BaseModel<Page<InterestsBean>>> {
        // The page size is fixed at 10, so callers control only the page index.
        return repository.getUserInterests(pageIndex, 10)
    }
}
