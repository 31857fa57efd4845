package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A group-up game to create. open 1: public; notes 1: notify; teamType 0: pay now, 1 later;
 * credit: lowest credit score to join. start.time "yyyy-MM-dd HH:mm", start.custom 1 for a time
 * picked freely.
 */
data class CreateOrganizeParams(
        var playId: String = "",
        var shopId: String = "",
        var open: Int = 0,
        var notes: Int = 0,
        var teamType: Int = 0,
        var credit: Int = 0,
        val start: Start = Start()
) {
    @Parcelize
    data class Start(
            var time: String = "",
            var custom: Int = 0
    ) : Parcelable
}
