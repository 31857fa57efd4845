/*
 * Exposes team-related server requests (listing, details, members, follow, pricing, payment
 * orders, joining and leaving) as LiveData. Each method passes one call to the UserNet function of
 * the same name into fire and returns the resulting LiveData of a BaseModel. No state is kept
 * between calls, so any method can be called independently and in any order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrganizeOrderParams
import com.valbetor.shanxian.model.CreateOrganizePriceParams
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinPriceParams
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeDetailBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.OrganizePriceBean
import com.valbetor.shanxian.model.PayOrganizeBean
import com.valbetor.shanxian.model.SelectTeamParams
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * Holds no fields and injects no dependencies, so every instance behaves the same; all requests go
 * straight to the UserNet object.
 */
class OrganizeRepository @Inject constructor() {


    fun selectTeam(params: SelectTeamParams): LiveData<BaseModel<Page<OrganizeListBean>>> = fire { UserNet.selectTeam(params) }

    /**
     * Longitude comes before latitude, and both are Strings, so swapped arguments still compile;
     * values are forwarded unchanged.
     */
    fun selectTeamDetails(longitude: String, latitude: String, teamId: String): LiveData<BaseModel<OrganizeDetailBean>> = fire { UserNet.selectTeamDetails(longitude, latitude, teamId) }

    /**
     * Page index and size are forwarded without checks, so zero or negative values reach UserNet
     * as given.
     */
    fun selectAllUser(teamId: String, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserInfoBean>>> = fire { UserNet.selectAllUser(teamId, pageIndex, pageSize) }

    fun followTeam(teamId: String, isFollow: Boolean): LiveData<BaseModel<Any>> = fire { UserNet.followTeam(teamId, isFollow) }

    fun createPrice(params: CreateOrganizePriceParams): LiveData<BaseModel<OrganizePriceBean>> = fire { UserNet.createPrice(params) }

    fun createOrganizePayOrder(params: CreateOrganizeOrderParams): LiveData<BaseModel<PayOrganizeBean>> = fire { UserNet.createOrganizePayOrder(params) }

    fun joinTeam(params: JoinTeamParams): LiveData<BaseModel<CreateOrganizeResBean>> = fire { UserNet.joinTeam(params) }

    fun joinPrice(params: JoinPriceParams): LiveData<BaseModel<OrganizePriceBean>> = fire { UserNet.joinPrice(params) }

    /**
     * Takes the same JoinTeamParams as joinTeam but returns an untyped Any body instead of
     * CreateOrganizeResBean.
     */
    fun joinUser(params: JoinTeamParams): LiveData<BaseModel<Any>> = fire { UserNet.joinUser(params) }

    fun joinOrder(params: CreateOrganizeOrderParams): LiveData<BaseModel<PayOrganizeBean>> = fire { UserNet.joinOrder(params) }

    /**
     * The type Int is forwarded without any range check.
     */
    fun leaveTeam(teamId: String, type: Int): LiveData<BaseModel<Any>> = fire { UserNet.leaveTeam(teamId, type) }
}
