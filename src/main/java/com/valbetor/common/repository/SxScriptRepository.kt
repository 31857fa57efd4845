package com.valbetor.common.repository

import com.valbetor.shanxian.repository.ScriptRepository
import javax.inject.Inject

/**
 * 剧本 calls of the common screens: the app's ScriptRepository, shared rather than written again.
 */
class SxScriptRepository @Inject constructor() {

    val script = ScriptRepository()
}
