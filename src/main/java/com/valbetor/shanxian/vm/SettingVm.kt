/*
 * Drives the notification-settings screen. getNoticeInfo reads the user's current settings, and
 * setNotice sends the shared setNoticeParams object to the repository.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.UserNotifySettingBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.SettingRepository
import javax.inject.Inject

class SettingVm @Inject constructor(
    private val repository: SettingRepository
) : ViewModel() {

    /**
     * The object is created on first access and then reused. Fields callers set on it persist
     * until setNotice sends them.
     */
    val setNoticeParams by lazy {
        UserNotifySettingBean()
    }

    fun setNotice(): LiveData<BaseModel<Any>> {
        return repository.settingNotice(setNoticeParams)
    }

    fun getNoticeInfo(): LiveData<BaseModel<UserNotifySettingBean>> {
        return repository.selectUserNotice()
    }

}
