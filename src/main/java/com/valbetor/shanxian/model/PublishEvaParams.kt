package com.valbetor.shanxian.model

/**
 * An evaluation to publish: id when editing one, bodyId the script or store, sourceType 1 for a
 * store, isSyn 1 to show it on the ground page too.
 */
class PublishEvaParams : BasePublishBean() {
    var id: Long = 0L
    var bodyId: Long = 0L
    var sourceType: Int = 0
    var title: String = ""
    var body: String = ""
    var place: String? = null
    var topicIds: List<String> = emptyList()
    var isSyn: Int? = null
    var playScore: Float = 0f
    var dmScore: Float = 0f
    var sideScore: Float = 0f
    var serverScore: Float = 0f
}
