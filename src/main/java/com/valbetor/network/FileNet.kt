package com.valbetor.network

import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.model.upload.PicUploadBean
import java.io.File

/**
 * Uploads of local files (MediaUploadParams.path); the server answers their id and URL.
 */
object FileNet {

    private const val NET = "file"

    /** A picture, reviewed by the server (ServerDataStatus.CODE_7015 when it fails). */
    suspend fun uploadPicBySingle(media: MediaUploadParams): BaseModel<PicUploadBean> =
        upload(NET, "uploadPicBySingle", listOf(File(media.path)), "media" to media)

    /** A picture without review (e.g. a report's evidence). */
    suspend fun picUploadWithoutAudit(media: MediaUploadParams): BaseModel<PicUploadBean> =
        upload(NET, "picUploadWithoutAudit", listOf(File(media.path)), "media" to media)

    /** Several pictures at once; the answers are in the same order. */
    suspend fun uploadPicByBatch(medias: ArrayList<MediaUploadParams>): BaseModel<ArrayList<PicUploadBean>> =
        upload(NET, "uploadPicByBatch", medias.map { File(it.path) }, "medias" to medias)

    /** A video, or a voice clip (type 2). */
    suspend fun uploadVideoBySingle(media: MediaUploadParams): BaseModel<VideoVoBean> =
        upload(NET, "uploadVideoBySingle", listOf(File(media.path)), "media" to media)
}
