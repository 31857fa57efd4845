/*
 * Mutable holder for the profile fields sent when saving user info.
 */
package com.valbetor.shanxian.model

/**
 * Only voice and novoice are nullable and default to null, while gender defaults to 0 and every
 * other field defaults to an empty string.
 */
data class SaveUserInfoParams(
        var avatar: String = "",
        var name: String = "",
        var gender: Int = 0,
        var birthday: String = "",
        var hometown: String = "",
        var censusRegister: String = "",
        var professionId: String = "",
        var schoolId: String = "",
        var height: String = "",
        var description: String = "",
        var voiceUrl: String = "",
        var voice: String? = null,
        var novoice: String? = null
)
