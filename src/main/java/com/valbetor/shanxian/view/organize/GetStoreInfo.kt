/*
 * Suspending wrapper that fetches shop info for the given id through UserNet and returns its
 * BaseModel result.
 */
package com.valbetor.shanxian.view.organize

import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.base.BaseModel

suspend fun getStoreInfo(id: String): BaseModel<ShopInfoBean> = UserNet.getShopInfoById(id)
