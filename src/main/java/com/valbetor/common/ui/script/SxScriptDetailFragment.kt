/*
 * Hosts ScriptDetailFragment as its screen, built by onCreateScreen, while
 * Hilt_SxScriptDetailFragment performs member injection on attach.
 */
package com.valbetor.common.ui.script

import androidx.fragment.app.Fragment
import com.valbetor.common.ui.SxHostFragment
import com.valbetor.shanxian.view.script.ScriptDetailFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 剧本详情 (argument "playId"): the app's ScriptDetailFragment.
 */
@AndroidEntryPoint(SxHostFragment::class)
class SxScriptDetailFragment : Hilt_SxScriptDetailFragment() {

    /**
     * Each call builds a new instance.
     */
    override fun onCreateScreen(): Fragment = ScriptDetailFragment()
}
