package com.valbetor.shanxian.im.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.manage.IMManage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Receives messages while MainActivity runs: asks the server for the conversations every few seconds (the IM
 * service's push channel can't be had), which updates IMManage's conversations and the unread badge.
 */
class MsgReceiveService : Service() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var polling: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (polling?.isActive != true) {
            polling = scope.launch {
                while (isActive) {
                    if (IMHelper.isLogin) IMManage.refresh()
                    delay(POLL_INTERVAL)
                }
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val POLL_INTERVAL = 5000L
    }
}
