package com.valbetor.common.repository

import com.valbetor.shanxian.repository.PublishOrganizeRepository
import javax.inject.Inject

/**
 * 发起组局 calls of the common screens: the app's PublishOrganizeRepository, shared rather than
 * written again.
 */
class SxPublishOrganizeRepository @Inject constructor() {

    val publish = PublishOrganizeRepository()
}
