/*
 * Wraps each UserNet call for professions, photos and tags, user info, areas, impressions,
 * follows, fans and play tags in one of two shapes. Suspend methods pass the call to request and
 * return the bare payload type. The other methods pass it to fire and return LiveData of
 * BaseModel. The class holds no state, so the calls need no set order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.core.network.request
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.FollowListBean
import com.valbetor.shanxian.model.PhotoAndTagBean
import com.valbetor.shanxian.model.ProfessionalBean
import com.valbetor.shanxian.model.ProvinceCityBean
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.model.SaveUserPhotoParams
import com.valbetor.shanxian.model.UserImpressionBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * The constructor takes no parameters, and every method calls UserNet directly rather than through
 * an injected field.
 */
class UserRepository @Inject constructor() {

    suspend fun queryAllProfession(): List<ProfessionalBean> {
        return request {
            UserNet.queryAllProfession()
        }
    }

    suspend fun queryPhotoAndTagList(userId: String): PhotoAndTagBean {
        return request {
            UserNet.queryPhotoAndTagList(userId)
        }
    }

    fun queryUserInfo(userId: String): LiveData<BaseModel<UserInfoBean>> = fire {
        UserNet.queryUserInfo(userId)
    }

    /**
     * Hits the same endpoint as queryUserInfo, but suspends and returns UserInfoBean without the
     * BaseModel wrapper.
     */
    suspend fun queryUserInfoSync(userId: String): UserInfoBean {
        return request {
            UserNet.queryUserInfo(userId)
        }
    }

    /**
     * The result is typed Any, so callers get no specific shape back from the save.
     */
    suspend fun saveUserInfo(params: SaveUserInfoParams): Any {
        return request {
            UserNet.saveUserInfo(params)
        }
    }

    /**
     * Sends the whole list in a single UserNet call rather than one call per photo.
     */
    suspend fun saveUserPhoto(params: List<SaveUserPhotoParams>): Any {
        return request {
            UserNet.saveUserPhoto(params)
        }
    }

    suspend fun queryAllArea(): List<ProvinceCityBean> {
        return request {
            UserNet.queryAllArea()
        }
    }

    /**
     * pageIndex and pageSize go to UserNet unchanged, and nothing here checks their range.
     */
    fun getUserImpressionByUserId(userId: String, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserImpressionBean>>> = fire {
        UserNet.getUserImpressionByUserId(userId, pageIndex, pageSize)
    }

    fun getFollowListByUserId( userId: String, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserInfoBean>>>
    = fire {
        UserNet.getFollowListByUserId(userId, pageIndex, pageSize)
    }

    fun getFansListByUserId( userId: String, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserInfoBean>>> = fire {
        UserNet.getFansListByUserId(userId, pageIndex, pageSize)
    }

    /**
     * isFollow and userName pass straight through without any check here.
     */
    fun followUser(userId: String, isFollow: Boolean, userName: String): LiveData<BaseModel<Any>> = fire {
        UserNet.followUser(userId, isFollow, userName)
    }

    /**
     * Unlike getFollowListByUserId, this takes a searchName instead of a userId, and its pages
     * hold FollowListBean rather than UserInfoBean.
     */
    fun getFollowListV2( pageIndex: Int, pageSize: Int, searchName: String): LiveData<BaseModel<Page<FollowListBean>>> = fire {
        UserNet.getFollowListV2( pageIndex, pageSize, searchName)
    }

    fun getFansListV2( pageIndex: Int, pageSize: Int, searchName: String): LiveData<BaseModel<Page<FollowListBean>>> = fire {
        UserNet.getFansListV2( pageIndex, pageSize, searchName)
    }

    /**
     * Sends all tagIds together in one call.
     */
    fun modifyPlayTags(tagIds: List<String>): LiveData<BaseModel<Any>> = fire {
        UserNet.modifyPlayTags(tagIds)
    }
}
