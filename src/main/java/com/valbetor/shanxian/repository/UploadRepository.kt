/*
 * Exposes suspend upload calls on FileNet for single images, image batches and single videos,
 * keeping no state of its own. Most go through request and return the bare result type, while
 * uploadPicOriginal wraps the same single-image call in original and returns the whole BaseModel
 * instead.
 */
package com.valbetor.shanxian.repository

import com.valbetor.core.network.original
import com.valbetor.core.network.request
import com.valbetor.network.FileNet
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.model.upload.PicUploadBean
import javax.inject.Inject

class UploadRepository @Inject constructor() {

    suspend fun uploadPic(media: MediaUploadParams): PicUploadBean{
        return request { FileNet.uploadPicBySingle(media) }
    }

    suspend fun picUploadWithoutAudit(media: MediaUploadParams): PicUploadBean{
        return request { FileNet.picUploadWithoutAudit(media) }
    }

    suspend fun uploadPicOriginal(media: MediaUploadParams): BaseModel<PicUploadBean> {
        return original { FileNet.uploadPicBySingle(media) }
    }

    /**
     * The whole list goes to FileNet in one call, and the result comes back as one list of
     * PicUploadBean.
     */
    suspend fun uploadPicByBatch(medias: ArrayList<MediaUploadParams>): ArrayList<PicUploadBean> {
        return request { FileNet.uploadPicByBatch(medias) }
    }

    suspend fun uploadVideoBySingle(media: MediaUploadParams): VideoVoBean {
        return request { FileNet.uploadVideoBySingle(media) }
    }
}
