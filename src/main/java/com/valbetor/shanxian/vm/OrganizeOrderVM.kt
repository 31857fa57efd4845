/*
 * Holds the request bodies for creating a paid organize order and forwards them, along with join
 * requests, to OrganizeRepository. createPriceParams and createOrderParams are mutable objects
 * that live as long as this ViewModel. Screens fill their fields first, then call createPrice,
 * createOrganizePayOrder or joinOrder, which send whatever the objects hold at that moment.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.valbetor.shanxian.model.CreateOrganizeOrderParams
import com.valbetor.shanxian.model.CreateOrganizePriceParams
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinPriceParams
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizePriceBean
import com.valbetor.shanxian.model.PayOrganizeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.OrganizeRepository

import javax.inject.Inject

class OrganizeOrderVM @Inject constructor(private val repository: OrganizeRepository) : ViewModel() {

    /**
     * This is a var that other code may replace; nothing in this class reads it.
     */
    var createInfo = CreateOrganizeResBean()

    val createPriceParams = CreateOrganizePriceParams()

    fun createPrice(): LiveData<BaseModel<OrganizePriceBean>> {
        return repository.createPrice(createPriceParams)
    }

    val createOrderParams = CreateOrganizeOrderParams()

    fun createOrganizePayOrder(): LiveData<BaseModel<PayOrganizeBean>> {
        return repository.createOrganizePayOrder(createOrderParams)
    }

    fun joinTeam(params: JoinTeamParams): LiveData<BaseModel<CreateOrganizeResBean>> {
        return repository.joinTeam(params)
    }

    fun joinPrice(params: JoinPriceParams): LiveData<BaseModel<OrganizePriceBean>> {
        return repository.joinPrice(params)
    }

    fun joinUser(params: JoinTeamParams): LiveData<BaseModel<Any>> {
        return repository.joinUser(params)
    }

    /**
     * This sends the same createOrderParams as createOrganizePayOrder, so fields set during a
     * create flow remain in a join request unless they are overwritten.
     */
    fun joinOrder(): LiveData<BaseModel<PayOrganizeBean>> {
        return repository.joinOrder(createOrderParams)
    }

}
