package com.valbetor.shanxian.model

/**
 * A moment to publish. visible: who may see it (index of the visibility choice).
 */
class PublishMomentParamsV2 : BasePublishBean() {
    var title: String = ""
    var body: String = ""
    var place: String? = null
    var topicIds: List<String> = emptyList()
    var visible: Int = 0
}
