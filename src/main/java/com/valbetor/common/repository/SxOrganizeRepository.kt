package com.valbetor.common.repository

import com.valbetor.shanxian.repository.OrganizeRepository
import javax.inject.Inject

/**
 * 组局 calls of the common screens: the app's OrganizeRepository, shared rather than written again.
 */
class SxOrganizeRepository @Inject constructor() {

    val organize = OrganizeRepository()
}
