package com.valbetor.common.vm

import androidx.lifecycle.ViewModel
import com.valbetor.common.repository.SxScriptRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The common module's script view model, as the Hilt component builds it. The common script screen
 * shows the app's script detail (see SxScriptDetailFragment), whose ScriptVM does the work over the
 * same ScriptRepository, so no common screen calls this one yet.
 */
@HiltViewModel
class SxScriptVM @Inject constructor(val repository: SxScriptRepository) : ViewModel()
