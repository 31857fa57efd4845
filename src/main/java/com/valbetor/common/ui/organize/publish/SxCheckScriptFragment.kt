package com.valbetor.common.ui.organize.publish

import androidx.fragment.app.Fragment
import com.valbetor.common.ui.SxHostFragment
import com.valbetor.shanxian.view.script.ScriptLibFragmentV2
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择剧本 for a new game (arguments "fromPage", "shopId"; answers "playInfo" to navForResult): the
 * app's script library, ScriptLibFragmentV2.
 */
@AndroidEntryPoint(SxHostFragment::class)
class SxCheckScriptFragment : Hilt_SxCheckScriptFragment() {

    override fun onCreateScreen(): Fragment = ScriptLibFragmentV2()
}
