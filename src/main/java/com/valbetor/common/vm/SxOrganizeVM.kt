package com.valbetor.common.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.common.repository.SxOrganizeRepository
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeDetailBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.vm.OrganizeVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 组局详情. The app's OrganizeVM does the work over the shared repository; its calls answer through
 * the repository's LiveData, so it needs no scope of its own.
 */
@HiltViewModel
class SxOrganizeVM @Inject constructor(repository: SxOrganizeRepository) : ViewModel() {

    private val organize = OrganizeVM(repository.organize)

    /**
     * The detail last loaded; followTeam follows or unfollows this team.
     */
    var teamDetailInfo: OrganizeDetailBean by organize::teamDetailInfo

    /**
     * The distance to the store is measured from the cached location.
     */
    fun selectTeamDetails(teamId: String): LiveData<BaseModel<OrganizeDetailBean>> {
        val location = Provider.getCacheLocation()
        return organize.selectTeamDetails(location.lng, location.lat, teamId)
    }

    fun followTeam(): LiveData<BaseModel<Any>> = organize.followTeam()

    fun leaveTeam(teamId: String, type: Int): LiveData<BaseModel<Any>> = organize.leaveTeam(teamId, type)

    fun joinTeam(params: JoinTeamParams): LiveData<BaseModel<CreateOrganizeResBean>> = organize.joinTeam(params)
}
