/*
 * Suspends while UserNet.getPlayDetailById loads the play detail for id, and returns its BaseModel
 * result unchanged.
 */
package com.valbetor.shanxian.view.organize

import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.base.BaseModel

suspend fun getScriptInfo(id: String): BaseModel<PlayDetailBean> {
    return UserNet.getPlayDetailById(id)
}
