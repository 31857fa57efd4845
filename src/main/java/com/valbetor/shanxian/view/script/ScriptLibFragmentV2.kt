/*
 * Shows a paged list of scripts that can be filtered by search text, a tag row and three pickers
 * (player count, difficulty, city limit). Every filter writes into the single shared params
 * object, then resets pageNo to 1 and calls getListData, which observes the view model's result
 * and feeds the adapter. Tapping a row opens the script detail screen. Tapping the check button
 * does one of two things: if the screen was opened from the organize screen, it posts the chosen
 * item back to that screen's back-stack entry and pops; otherwise it navigates forward to the
 * organize screen with the item's id.
 */
package com.valbetor.shanxian.view.script

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.BarUtils
import com.valbetor.common.ui.adapter.SxAdapterScriptTab
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.ListPicker
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.ScriptLibAdapterV2
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScriptLibFragmentV2 : Hilt_ScriptLibFragmentV2() {

    private val vm: ScriptVM by viewModels()
    private val fromPage: String by lazy {
        arguments?.getString("fromPage") ?: ""
    }
    /**
     * If arguments exist but have no "shopId" key, Bundle.getLong returns 0, so this is null only
     * when arguments itself is null.
     */
    private val shopId: Long? by lazy {
        arguments?.getLong("shopId")
    }
    private val mTagAdapter by lazy {
        SxAdapterScriptTab(viewBinding.fslSt.itemTabRv).apply {
            setOnItemClickListener { rv, iv, pos ->
                onTagItemClick(rv, iv, pos)
            }
        }
    }

    private val numberArr = arrayListOf("全部", "1-4人", "5人", "6人", "7人", "8人", "8人以上")
    /**
     * Lazy because requireContext needs an attached fragment; prepending "全部" shifts each resource
     * entry up by one index, which the difficulty picker undoes when it subtracts one.
     */
    private val diffArr by lazy { arrayListOf("全部", *requireContext().resources.getStringArray(R.array.play_difficulty)) }
    private val cityLimitArr = arrayListOf("全部", "城限", "独家")
    /**
     * Built once, on first access, and then mutated in place, so search text, tag and picker
     * filters add up across requests instead of replacing each other; cityCode comes from the
     * cached location at that moment.
     */
    private val params by lazy { GetScriptLibParams(cityCode = Provider.cacheLocation.cityCode, shopId = shopId) }

    override fun onInitView() {
        super.onInitView()
        // Top padding by the status bar height keeps the content from drawing under the status
        // bar.
        viewBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        viewBinding.fslLv.rv.setBackgroundColor(Color.parseColor("#F8F8F8"))
        viewBinding.fslSearch.setOnEditorActionListener { tv, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search keeps all other filters and restarts from the first page.
                params.content = tv.text.toString()
                pageNo = 1
                getListData()
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return ScriptLibAdapterV2(viewBinding.fslLv.rv).apply {
            setOnItemClickListener { group, view, i ->
                val data = bundleOf("playId" to this.data[i].id.toString())
                NavActivity.startUp(requireContext(), R.navigation.nav_shop, data, R.id.fragment_script_detail)
            }
            setOnItemChildClickListener { parent, v, i ->
                if (v.id == R.id.isl_check) {
                    // The result-return path is taken only when the screen was opened from that
                    // exact fragment name; any other fromPage navigates forward instead.
                    if (fromPage == "PublishOrganizeFragmentV2") {
                        val data = bundleOf("playInfo" to getItemData(i))
                        // The result is posted only when recipientId is positive; it goes to the
                        // recipient entry's savedStateHandle LiveData, keyed by requestCode as a
                        // string, carrying the requestCode and the item bundle.
                        FragmentResultArgs(arguments).run {
                            if (recipientId > 0) this else null
                        }?.apply {
                            Navigation.findNavController(requireView()).getBackStackEntry(recipientId)
                                .savedStateHandle.getLiveData<AndroidPair<Int, Bundle>>(requestCode.toString()).postValue(
                                    AndroidPair(requestCode, data)
                                )
                        }
                        // Same exit logic as the back button: with no view, fall back to
                        // onBackPressed; if navigateUp has nothing to pop, finish the activity.
                        if (view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    } else {
                        val data = Bundle().apply {
                            putString("playId", getItemData(i).id.toString())
                        }
                        // Passes only the id as a string, unlike the return path, which passes the
                        // whole item.
                        Navigation.findNavController(requireView()).navigate(R.id.fragment_publish_organize, data, NavOptions.Builder().apply {
                            setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        }.build())
                    }
                }
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        viewBinding.fslSt.itemTabRv.adapter = mTagAdapter
        // The tag list is requested once per lazy init; a null payload leaves the tag row as it
        // was.
        vm.getPlayTagList().observe(this, object : StateObserver<ArrayList<ScriptTagBean>>() {
            override fun onDataChanged(data: ArrayList<ScriptTagBean>?) {
                super.onDataChanged(data)
                data?.apply {
                    mTagAdapter.setData(this)
                }
            }
        })
    }

    override fun getListData() {
        // pageNo is copied into the shared params before each request, and each call registers a
        // fresh observer on the returned LiveData.
        params.pageIndex = pageNo
        vm.getScriptLib(params)
            .observe(this, object : StateObserver<Page<PlayLibBean>>(this) {
                override fun onDataChanged(data: Page<PlayLibBean>?) {
                    notifyDataSetChanged(data)
                }

                // Clearing the rows before the base empty handling stops results from the previous
                // filter from staying visible when the new filter matches nothing.
                override fun onDataEmpty() {
                    (adapter as ScriptLibAdapterV2).data.clear()
                    (adapter as ScriptLibAdapterV2).notifyDataSetChanged()
                    super.onDataEmpty()
                }
            })
    }

    /**
     * Single selection: only the tapped index ends up checked, and tagsId takes that tag's id; if
     * pos matches no index, every tag is unchecked and tagsId keeps its old value.
     */
    private fun onTagItemClick(rv: View, iv: View, pos: Int) {
        mTagAdapter.data.forEachIndexed { index, data ->
            data.isChecked = index == pos
            if (data.isChecked) {
                params.tagsId = data.tagId.toString()
            }
        }
        mTagAdapter.notifyDataSetChanged()
        pageNo = 1
        getListData()
    }

    /**
     * Ignores the views passed in and always registers these four.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(
            viewBinding.back, viewBinding.fslSt.imsNumber, viewBinding.fslSt.imsDiff,
            viewBinding.fslSt.imsLimit
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.back -> {
                if (view == null) {
                    requireActivity().onBackPressed()
                } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                    requireActivity().finish()
                }
            }

            R.id.ims_diff -> {
                ListPicker(requireContext()).builder()
                    .setTitle("难度")
                    .setListData(diffArr)
                    .setConfirmListener {
                        // The index minus one gives the difficulty code; for example, index 2
                        // sends diff 1, and index 0 ("全部") clears the filter.
                        params.diff = if (it[0] != 0) it[0].minus(1) else null
                        viewBinding.fslSt.imsDiff.text = diffArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }
                    .show()
            }

            R.id.ims_limit -> {
                ListPicker(requireContext()).builder()
                    .setTitle("城限")
                    .setListData(cityLimitArr)
                    .setConfirmListener {
                        // The index is sent as is: 1 for "城限", 2 for "独家", and 0 clears the
                        // filter.
                        params.cityLimits = if (it[0] != 0) it[0] else null
                        viewBinding.fslSt.imsLimit.text = cityLimitArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }
                    .show()
            }

            R.id.ims_number -> {
                ListPicker(requireContext()).builder()
                    .setTitle("人数")
                    .setListData(numberArr)
                    .setConfirmListener {
                        // Map picker index to player count: "all" clears the filter, "8+" maps to 9
                        params.joinNum = when (it[0]) {
                            0 -> null
                            6 -> 9
                            // The "1-4人" band sends its upper bound 4; indexes 2 to 5 add three,
                            // so index 3 ("6人") sends 6 and index 5 ("8人") sends 8.
                            1 -> 4
                            else -> it[0].plus(3)
                        }
                        viewBinding.fslSt.imsNumber.text = numberArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }
                    .show()
            }
        }
    }

    /**
     * The label is greyed only when all three picker filters are null; the tag selection and
     * search text are not considered.
     */
    private fun setGuessView() {
        viewBinding.fslSt.imsGuess.setTextColor(
            requireContext().getColor(if (params.joinNum == null && params.cityLimits == null && params.diff == null)
                R.color.textColorSecond else R.color.textColor)
        )
    }
}
