package com.valbetor.shanxian.model

/**
 * A photo of the user's photo wall at position index.
 */
data class SaveUserPhotoParams(
        val photoId: String = "",
        val index: Int = 0
)
