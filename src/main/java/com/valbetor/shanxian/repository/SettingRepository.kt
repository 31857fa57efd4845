/*
 * Routes the two notification-setting calls on UserNet through fire, so callers observe each
 * BaseModel response as LiveData; the class keeps no state.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.UserNotifySettingBean
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

class SettingRepository @Inject constructor() {

    /**
     * 设置消息接收
     */
    fun settingNotice(params: UserNotifySettingBean): LiveData<BaseModel<Any>> {
        // The same bean type is sent here and returned by selectUserNotice, so a queried setting
        // can be edited and sent back.
        return fire { UserNet.settingNotice(params) }
    }


    /**
     * 查询设置消息接收
     */
    fun selectUserNotice(): LiveData<BaseModel<UserNotifySettingBean>> {
        return fire { UserNet.selectUserNotice() }
    }
}
