/*
 * Wraps match requests from MatchNet, plus one VIP lookup from UserNet, each in its own fire
 * block; the class holds no state of its own.
 */
package com.valbetor.shanxian.repository

import com.valbetor.core.network.fire
import com.valbetor.network.MatchNet
import com.valbetor.network.UserNet
import javax.inject.Inject

class MatchDailyRepository @Inject constructor() {
    fun dailyBest(lat: String, lng: String) = fire {
        MatchNet.dailyBest(lat, lng)
    }

    /**
     * The int type is passed through unchanged; no value is checked here.
     */
    fun slideUser(userId:String,type:Int)= fire {
        MatchNet.slideUser(userId,type)
    }

    fun superLike(userId:String,msg:String)= fire {
        MatchNet.superLikeUser(userId,msg)
    }

    fun getUserVipInfo()= fire {
        UserNet.getUserVipInfo()
    }
}
