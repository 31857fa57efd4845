package com.valbetor.common.vm

import androidx.lifecycle.ViewModel
import com.valbetor.common.repository.SxPublishOrganizeRepository
import com.valbetor.common.repository.SxScriptRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The common module's view model for starting a game, as the Hilt component builds it. The common
 * publish screens show the app's own (see SxPublishOrganizeFragmentV2), whose PublishOrganizeVM
 * does the work over the same repositories, so no common screen calls this one yet.
 */
@HiltViewModel
class SxPublishOrganizeVM @Inject constructor(
    val repository: SxPublishOrganizeRepository,
    val playRepository: SxScriptRepository
) : ViewModel()
