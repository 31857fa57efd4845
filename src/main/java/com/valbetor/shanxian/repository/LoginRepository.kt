/*
 * Groups login, registration, SMS and user tag requests. Each method passes its arguments as given
 * to one call on PublicNet, OauthNet or UserNet, wrapped in a fire or original block. The class
 * keeps no state, so its calls need no particular order.
 */
package com.valbetor.shanxian.repository

import com.valbetor.core.network.fire
import com.valbetor.core.network.original
import com.valbetor.network.OauthNet
import com.valbetor.network.PublicNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.RegParams
import com.valbetor.shanxian.model.SaveUserInfoParams
import java.util.ArrayList
import javax.inject.Inject

class LoginRepository @Inject constructor(){

    fun sendSms(tel: String, type: Int) = fire {
        PublicNet.sendSms(tel, type)
    }

    fun loginByWechat(
        unionId: String,
        device: String,
        source: String,
    ) = fire {
        OauthNet.loginByWechat(
            unionId, device, source
        )
    }

    fun loginByPhoneNumber(
        token: String,
        device: String,
        source: String,
    ) = fire {
        OauthNet.loginByPhoneNumber(
            token, device, source
        )
    }

    fun loginByPhone(
        tel: String, code: String,
        device: String,
        source: String,
    ) = fire {
        // Logs in with a phone number and verification code, through OauthNet.authorizationPhone
        // rather than a call named after this method.
        OauthNet.authorizationPhone(tel, code, device, source)
    }

    fun registerByWechatPhone(params: RegParams) = fire {
        OauthNet.registerByWechatPhone(params)
    }

    /**
     * Unlike sendSms above, this takes no type and goes through OauthNet instead of PublicNet.
     */
    fun sendSMS(tel: String) = fire {
        OauthNet.sendSMS(tel)
    }

    /**
     * The only suspend method and the only one using original instead of fire, so callers need a
     * coroutine; a null params is passed through as is.
     */
    suspend fun saveUserInfo(params: SaveUserInfoParams?) = original {
        UserNet.saveUserInfo(params)
    }

    fun getLabelList() = fire {
        UserNet.getLabelList()
    }

    /**
     * Label edits go to UserNet.modifySelfTags.
     */
    fun modifyLabel(tagIds: ArrayList<String>) = fire {
        UserNet.modifySelfTags(tagIds)
    }

    fun getPlayTagsByUserId(userId: Long) = fire {
        UserNet.getPlayTagsByUserId(userId)
    }

    fun getPlayTags() = fire {
        UserNet.getPlayTags()
    }

    fun modifyPlayTags(list: ArrayList<String>) = fire {
        UserNet.modifyPlayTags(list)
    }

}
