package com.valbetor.shanxian.im

import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.original
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.net.IMNet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sign-in to the messages system. Stands in for the IM SDK's client, which can't be had: the backend replacement keeps
 * the accounts, conversations and messages (see [IMNet]); this keeps the session login gave, in the SharedPreferences
 * "sx_im", until logout.
 */
object IMHelper {

    private const val SP_NAME = "sx_im"
    private const val KEY_SESSION = "SESSION"
    private const val KEY_IM_ID = "IM_ID"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var appContext: Context? = null

    private val prefs: SPUtils
        get() = SPUtils.getInstance(SP_NAME)

    /** The session of the signed-in account, "" when signed out. */
    val session: String
        get() = prefs.getString(KEY_SESSION)

    /** The IM id (cMsgId) of the signed-in account, "" when signed out. */
    val imId: String
        get() = prefs.getString(KEY_IM_ID)

    val isLogin: Boolean
        get() = session.isNotEmpty()

    /**
     * Prepares the client once the user has accepted the protocol (the stand-in only keeps the application context).
     */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Signs in with the user's cMsgId and its Base64; the callbacks run on the main thread. onFail gets the server's
     * code and message ("" when there is none).
     */
    fun login(userId: String, password: String, onSuccess: () -> Unit, onFail: (code: Int, msg: String) -> Unit) {
        scope.launch {
            val res = original { IMNet.login(userId, password) }
            val account = res.data
            if (res.code == ServerDataStatus.CODE_200.code && account != null && account.session.isNotEmpty()) {
                prefs.put(KEY_SESSION, account.session, true)
                prefs.put(KEY_IM_ID, account.imId.ifEmpty { userId }, true)
                IMManage.cacheUserInfo(account)
                onSuccess()
            } else {
                onFail(res.code, res.msg ?: "")
            }
        }
    }

    /**
     * Signs out: the session is forgotten here at once and ended on the server in the background.
     */
    fun logout() {
        val session = session
        prefs.clear(true)
        IMManage.clear()
        if (session.isNotEmpty()) {
            scope.launch { original { IMNet.logout(session) } }
        }
    }
}
