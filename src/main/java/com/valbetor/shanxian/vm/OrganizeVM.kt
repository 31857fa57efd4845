/*
 * Provides paged team listing plus team detail, follower, follow, leave and join calls, all
 * forwarded to OrganizeRepository. BaseViewModel drives paging through getData with a
 * SelectTeamParams page object, and selectTeamParams is kept here for callers to fill. Set
 * teamDetailInfo from a loaded detail before calling followTeam, because that call reads its team
 * id and follow flag.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData

import com.valbetor.core.base.BaseViewModel
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeDetailBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.SelectTeamParams
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.OrganizeRepository

import javax.inject.Inject

class OrganizeVM @Inject constructor(private val repository: OrganizeRepository) : BaseViewModel<OrganizeListBean, SelectTeamParams>() {

    /**
     * This holds a default object until callers assign the loaded team detail.
     */
    var teamDetailInfo = OrganizeDetailBean()

    val selectTeamParams = SelectTeamParams()

    override fun getData(page: SelectTeamParams): LiveData<BaseModel<Page<OrganizeListBean>>> {
        return repository.selectTeam(page)
    }

    fun selectTeamDetails(longitude: String, latitude: String, teamId: String): LiveData<BaseModel<OrganizeDetailBean>> {
        return repository.selectTeamDetails(longitude, latitude, teamId)
    }

    fun getFollowUsers(teamId: String, pageIndex: Int, pageSize: Int) : LiveData<BaseModel<Page<UserInfoBean>>> {
        return repository.selectAllUser(teamId, pageIndex, pageSize)
    }

    fun followTeam(): LiveData<BaseModel<Any>> {
        // Acts as a toggle: an isAtt of "1" sends false, and any other value, including null,
        // sends true.
        return repository.followTeam(teamDetailInfo.teamId.toString(), teamDetailInfo.isAtt != "1")
    }

    fun leaveTeam(teamId: String, type: Int): LiveData<BaseModel<Any>> {
        return repository.leaveTeam(teamId, type)
    }

    fun joinTeam(params: JoinTeamParams): LiveData<BaseModel<CreateOrganizeResBean>> {
        return repository.joinTeam(params)
    }
}
