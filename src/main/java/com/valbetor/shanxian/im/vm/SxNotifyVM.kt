/*
 * Reads the system-notification conversation and marks it read. getMessages returns the injected
 * IMRepository's LiveData for IMConversation.ID_NOTIFY unchanged. markRead calls IMManage for the
 * same id directly, not through the repository. SxNotifyFragment calls getMessages first, then
 * markRead.
 */
package com.valbetor.shanxian.im.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.model.IMMessage
import com.valbetor.shanxian.im.repository.IMRepository
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

/**
 * The system notifications: the system conversation IMConversation.ID_NOTIFY.
 */
class SxNotifyVM @Inject constructor(private val repository: IMRepository) : ViewModel() {

    fun getMessages(): LiveData<BaseModel<List<IMMessage>>> =
        repository.getMessageList(IMConversation.ID_NOTIFY)

    fun markRead() {
        IMManage.markRead(IMConversation.ID_NOTIFY)
    }
}
