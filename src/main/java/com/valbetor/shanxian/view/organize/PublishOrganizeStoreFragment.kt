/*
 * Lists stores for a play, with paging and search. It reads playId and playTime from the arguments
 * to fill the view model's shopListParams. onInitView sets the id, date and weekday once; each
 * getListData call then sets the page and feeds getShopListByPlayId into the base list handling.
 * Tapping an item's child posts that store back to a recipient back-stack entry, when the
 * arguments name one, and then leaves the screen; tapping the item itself opens that store's
 * detail screen.
 */
package com.valbetor.shanxian.view.organize

import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.valbetor.common.databinding.FragmentPublishOrganizeStoreBinding
import com.valbetor.common.ui.adapter.SxPublishCheckStoreAdapter
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.vm.PublishOrganizeVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class PublishOrganizeStoreFragment : Hilt_PublishOrganizeStoreFragment() {
    private val vm by viewModels<PublishOrganizeVM>()
    private val playId by lazy { arguments?.getLong("playId") }
    /**
     * Bundle.getLong returns 0 for a missing key, so playTime is null only when there are no
     * arguments at all.
     */
    private val playTime by lazy { arguments?.getLong("playTime") }

    override fun onInitView() {
        super.onInitView()

        vm.shopListParams.playId = playId
        // Only values at least as long as a millisecond timestamp are used
        playTime?.let {
            // A value with fewer digits than the current time becomes null, and date and week are
            // then left unset; for example, a missing playTime of 0 has one digit.
            if (it.toString().length < System.currentTimeMillis().toString().length) {
                null
            } else {
                it
            }
        }?.also { time ->
            vm.shopListParams.date = if (time.toString().length < System.currentTimeMillis().toString().length) {
                ""
            } else {
                SimpleDateFormat("yyyy-MM-dd").format(time)
            }

            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index of 0 to 6;
            // vm.week needs at least seven entries. The weekday comes from the device's default
            // time zone.
            vm.shopListParams.week = vm.week[(Calendar.getInstance().apply { this.time = Date(time) }
                .get(Calendar.DAY_OF_WEEK) - 1).let { if (it >= 0) it else 0 }]
        }

        // A search restarts paging at page 1 before reloading. Returning false leaves the action
        // to the default IME handling as well.
        viewBinding.posSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageNo = 1
                getListData()
            }
            false
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return SxPublishCheckStoreAdapter(viewBinding.posLv.rv).apply {
            setOnItemChildClickListener { _, _, position ->
                val bundle = bundleOf("storeInfo" to this.data[position])
                // A result is sent only when the arguments carry a positive recipientId. The store
                // bundle is wrapped with the request code and posted to the recipient's saved
                // state, keyed by that code.
                FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let { args ->
                    Navigation.findNavController(requireView())
                        .getBackStackEntry(args.recipientId)
                        .savedStateHandle
                        .getLiveData<Any>("${args.requestCode}")
                        .postValue(
                            AndroidPair(
                                args.requestCode,
                                bundle
                            )
                        )
                }

                // With no view, this falls back to the activity's back handling. Otherwise it pops
                // the navigation stack and finishes the activity when nothing is left to pop.
                if (view == null) {
                    requireActivity().onBackPressed()
                } else {
                    if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }
            }

            // Opens the store detail screen in a new NavActivity and passes the item's id as a
            // string under shopId.
            setOnItemClickListener { _, _, position ->
                NavActivity.startUp(requireContext(),
                    R.navigation.nav_shop,
                    bundleOf("shopId" to getItemData(position).id.toString()),
                    R.id.fragment_store_detail
                )
            }
        }
    }

    /**
     * The page index must be set first, because the request reads it from the shared
     * shopListParams.
     */
    override fun getListData() {
        vm.shopListParams.pageIndex = pageNo
        vm.getShopListByPlayId().observe(this, getLiveData())
    }

}
