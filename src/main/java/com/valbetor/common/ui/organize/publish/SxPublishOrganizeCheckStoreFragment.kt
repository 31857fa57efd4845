package com.valbetor.common.ui.organize.publish

import androidx.fragment.app.Fragment
import com.valbetor.common.ui.SxHostFragment
import com.valbetor.shanxian.view.organize.PublishOrganizeStoreFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 选择门店 for a new game (arguments "playId", "playTime"; answers "storeInfo" to navForResult):
 * the app's PublishOrganizeStoreFragment.
 */
@AndroidEntryPoint(SxHostFragment::class)
class SxPublishOrganizeCheckStoreFragment : Hilt_SxPublishOrganizeCheckStoreFragment() {

    override fun onCreateScreen(): Fragment = PublishOrganizeStoreFragment()
}
