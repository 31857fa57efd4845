/*
 * Puts the messageList call behind LiveData: fire runs the request and delivers its BaseModel to
 * observers.
 */
package com.valbetor.shanxian.im.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.model.IMMessage
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

class IMRepository @Inject constructor() {

    /** The messages of a conversation of the signed-in account, oldest first. */
    fun getMessageList(conversationId: String): LiveData<BaseModel<List<IMMessage>>> = fire {
        // IMHelper.session is read when the block runs, not when the repository is created.
        IMNet.messageList(IMHelper.session, conversationId)
    }
}
