package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A script's score and how its ratings spread over one to five stars (percentages), scoreper the
 * share of good ratings.
 */
@Parcelize
data class PlayScoreBean(
        val score: String? = null,
        val scoreper: String? = null,
        val onePercentage: String? = null,
        val twoPercentage: String? = null,
        val threePercentage: String? = null,
        val fourPercentage: String? = null,
        val fivePercentage: String? = null
) : Parcelable
