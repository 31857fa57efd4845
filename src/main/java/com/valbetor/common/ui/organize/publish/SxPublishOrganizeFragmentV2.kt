/*
 * Host fragment for the publish screen: Hilt_SxPublishOrganizeFragmentV2 injects it on attach, and
 * onCreateScreen supplies PublishOrganizeFragmentV2 as the content.
 */
package com.valbetor.common.ui.organize.publish

import androidx.fragment.app.Fragment
import com.valbetor.common.ui.SxHostFragment
import com.valbetor.shanxian.view.organize.PublishOrganizeFragmentV2
import dagger.hilt.android.AndroidEntryPoint

/**
 * 发起组局 (arguments "playId", "storeId", "startTime"): the app's PublishOrganizeFragmentV2.
 */
@AndroidEntryPoint(SxHostFragment::class)
class SxPublishOrganizeFragmentV2 : Hilt_SxPublishOrganizeFragmentV2() {

    /**
     * Each call builds a fresh instance.
     */
    override fun onCreateScreen(): Fragment = PublishOrganizeFragmentV2()
}
