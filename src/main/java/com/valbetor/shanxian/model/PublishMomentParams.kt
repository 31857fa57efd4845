package com.valbetor.shanxian.model

/**
 * A moment publish request of the first version; evaType > 0 marks one made from an evaluation.
 */
class PublishMomentParams : BasePublishBean() {
    var evaType: Int = 0
}
