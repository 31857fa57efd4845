package com.valbetor.shanxian.model

/**
 * A user's profile: the ids of hometown, census register, profession and school with their names
 * (*Str). gender "1" male, "2" female; focusType 0 not followed, 1 followed, 2 both ways;
 * isChecked marks a pick in a list.
 */
data class UserInfoBean(
        val userId: Long = 0L,
        val sxId: String? = null,
        val cMsgId: String? = null,
        val name: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val gender: String? = null,
        val birthday: String? = null,
        val height: String? = null,
        val hometown: String? = null,
        val hometownStr: String? = null,
        val censusRegister: String? = null,
        val censusRegisterStr: String? = null,
        val professionId: String? = null,
        val professionStr: String? = null,
        val schoolId: String? = null,
        val schoolStr: String? = null,
        val description: String? = null,
        var focusType: Int = 0,
        var isChecked: Boolean = false
)
