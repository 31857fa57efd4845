/*
 * Supplies the paged team list to the base view model and sends join requests, with both wrapping
 * a UserNet call in fire and returning its LiveData.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseViewModel
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.SelectPlayTeamListParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * 剧组列表 加入剧组
 */
class ScriptOrganizeVM @Inject constructor() :
    BaseViewModel<OrganizeListBean, SelectPlayTeamListParams>(){

    /**
     * Overrides the base class's page loader, and the params object passes through to UserNet
     * unchanged.
     */
    override fun getData(page: SelectPlayTeamListParams): LiveData<BaseModel<Page<OrganizeListBean>>> =
       fire {
           UserNet.selectPlayTeamList(page)

       }

    /**
     * Params are not checked here, and the response stays in the returned LiveData rather than in
     * shared state.
     */
    fun joinTeam(params: JoinTeamParams): LiveData<BaseModel<CreateOrganizeResBean>> =
        fire {
            UserNet.joinTeam(params)
        }


}
