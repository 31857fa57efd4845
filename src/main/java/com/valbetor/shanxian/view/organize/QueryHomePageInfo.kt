/*
 * Suspending wrapper that loads home page info through UserNet, with no arguments, and returns its
 * BaseModel result.
 */
package com.valbetor.shanxian.view.organize

import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.BaseModel

internal suspend fun queryHomePageInfo(): BaseModel<QueryUserHomeBean> = UserNet.queryHomePageInfo()
