package com.valbetor.shanxian.model

import java.io.Serializable

/**
 * What every background publish request shares. preId tells queued requests apart;
 * publishStatus: 0 waiting, 1 failed, 2 done; type: 0 pictures, 1 video; mediaLocalPath holds
 * local paths or already uploaded ids, photo the uploaded ids.
 */
open class BasePublishBean : Serializable {
    var preId: String = System.currentTimeMillis().toString()
    var publishStatus: Int = 0
    var type: Int = 0
    var mediaLocalPath: List<String> = emptyList()
    var photo: List<String> = emptyList()
}
