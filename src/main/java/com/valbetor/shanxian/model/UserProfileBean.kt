package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Another user's profile. gender 0 female, 1 male; height in cm; the *Str fields are names of the
 * places, school and profession; attentionStatus 0 not followed, 1 followed, 2 both ways;
 * likePlayBtn/hasPlayedBtn 1 when the user shows those lists; counts of games joined, MVPs, games
 * left and games saved.
 */
@Parcelize
data class UserProfileBean(
        val name: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val cMsgId: String? = null,
        val gender: Int? = null,
        val birthday: String? = null,
        val height: Int? = null,
        val description: String? = null,
        val schoolStr: String? = null,
        val professionStr: String? = null,
        val censusRegister: String? = null,
        val censusRegisterStr: String? = null,
        val hometownStr: String? = null,
        val currentPlace: String? = null,
        val distance: String? = null,
        val attentionStatus: Int? = null,
        val photoListVo: List<PhotoVoBean>? = null,
        val voiceVo: VideoVoBean? = null,
        val credit: String? = null,
        val joinNum: String? = null,
        val mvp: String? = null,
        val jumpNum: String? = null,
        val rescueNum: String? = null,
        val likePlayBtn: Int? = null,
        val hasPlayedBtn: Int? = null
) : Parcelable
