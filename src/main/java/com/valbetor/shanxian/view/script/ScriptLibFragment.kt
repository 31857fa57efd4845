/*
 * Shows a paged three-column grid of scripts that can be filtered by tag, search text, player
 * count, difficulty and city limit. Every filter writes into the one shared params object, then
 * resets pageNo to 1 and calls getListData, which sends params to vm.getScriptLib and feeds the
 * result to the list adapter. Tags are loaded once, in onLazyInit, from vm.getPlayTagList. Tapping
 * a script does one of two things: when opened from "PublishOrganizeFragment" it returns the
 * script id to the requesting back stack entry and goes back, and otherwise it navigates forward
 * to the publish destination with that id.
 */
package com.valbetor.shanxian.view.script

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.common.ui.adapter.SxAdapterScriptTab
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.StateObserver
import com.valbetor.core.widget.ListPicker
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentScriptLibBinding
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.ScriptLibAdapter
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScriptLibFragment : Hilt_ScriptLibFragment() {

    private val vm: ScriptVM by viewModels()
    /**
     * Empty when the argument is absent. Only the exact value "PublishOrganizeFragment" switches
     * item clicks into return-result mode.
     */
    private val fromPage: String by lazy {
        arguments?.getString("fromPage").orEmpty()
    }
    private val mTagAdapter: SxAdapterScriptTab by lazy {
        SxAdapterScriptTab(viewBinding.fslSt.itemTabRv).apply {
            setOnItemClickListener(this@ScriptLibFragment::onTagItemClick)
        }
    }
    /**
     * The position of each entry is what the joinNum mapping in the player-count picker reads, so
     * reordering or inserting entries changes which count is sent.
     */
    private val numberArr: ArrayList<String> = arrayListOf(
        "全部",
        "1-4人",
        "5人",
        "6人",
        "7人",
        "8人",
        "8人以上"
    )
    /**
     * Lazy because requireContext needs an attached fragment. The extra first entry shifts every
     * resource entry up by one, which the difficulty picker undoes with it[0] - 1.
     */
    private val diffArr: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            add("全部")
            requireContext().resources.getStringArray(R.array.play_difficulty).forEach {
                add(it)
            }
        }
    }
    private val cityLimitArr: ArrayList<String> = arrayListOf(
        "全部", "城限", "独家"
    )
    /**
     * This single instance holds every active filter between requests, so each new query keeps the
     * filters that are not being changed.
     */
    private val params = GetScriptLibParams(pageSize = 21)

    override fun onInitView() {
        super.onInitView()
        // Pads the root by the status bar height so the content starts below it.
        viewBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        viewBinding.fslLv.rv.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            setPadding(SizeUtils.dp2px(14f), 0, SizeUtils.dp2px(24f), 0)
            // The item view cache is sized to match the page size of 21 set in params.
            setItemViewCacheSize(21)
        }
        // A search replaces content with the typed text, which may be empty, and restarts at page
        // 1. Returning false leaves the editor's default action handling in place.
        viewBinding.fslSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                params.content = v.text.toString()
                pageNo = 1
                getListData()
            }
            false
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return ScriptLibAdapter(viewBinding.fslLv.rv).apply {
            setOnItemClickListener { _: ViewGroup, _: View, position: Int ->
                if (fromPage == "PublishOrganizeFragment") {
                    val bundle = bundleOf("playId" to getItemData(position).id.toString())
                    // Hand the chosen script back to the requesting destination, then go back
                    FragmentResultArgs(this@ScriptLibFragment.arguments)
                        .takeIf { it.recipientId > 0 }
                        ?.let { args ->
                            Navigation.findNavController(requireView())
                                .getBackStackEntry(args.recipientId)
                                .savedStateHandle
                                .getLiveData<Any>(args.requestCode.toString())
                                .postValue(AndroidPair(args.requestCode, bundle))
                        }
                    // Without a view, falls back to the activity's back handling. If navigateUp
                    // finds no destination to return to, the whole activity is finished.
                    if (this@ScriptLibFragment.view == null) {
                        requireActivity().onBackPressed()
                    } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                } else {
                    Navigation.findNavController(requireView()).navigate(
                        R.id.fragment_publish_organize,
                        bundleOf("playId" to getItemData(position).id.toString()),
                        NavOptions.Builder()
                            .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                            .build()
                    )
                }
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // The tag adapter is attached here rather than in onInitView, so the tag row is empty
        // until lazy init runs.
        viewBinding.fslSt.itemTabRv.adapter = mTagAdapter
        vm.getPlayTagList().observe(this, object : StateObserver<ArrayList<ScriptTagBean>>() {
            override fun onDataChanged(data: ArrayList<ScriptTagBean>?) {
                super.onDataChanged(data)
                // A null result leaves the current tags in place.
                data?.let { mTagAdapter.setData(it) }
            }
        })
    }

    /**
     * Copies the base class's pageNo into the request and starts a new observation on every call.
     */
    override fun getListData() {
        params.pageIndex = pageNo
        vm.getScriptLib(params).observe(this, object : StateObserver<Page<PlayLibBean>>(this) {
            override fun onDataChanged(data: Page<PlayLibBean>?) {
                notifyDataSetChanged(data)
            }

            override fun onDataEmpty() {
                (adapter as ScriptLibAdapter).data.clear()
                (adapter as ScriptLibAdapter).notifyDataSetChanged()
                super.onDataEmpty()
            }
        })
    }

    private fun onTagItemClick(rv: View, iv: View, position: Int) {
        // Single selection: only the row at position is checked. If position matches no row, all
        // rows are unchecked and tagsId keeps its previous value.
        mTagAdapter.data.forEachIndexed { index, it ->
            it.isChecked = index == position
            if (it.isChecked) {
                params.tagsId = it.tagId.toString()
            }
        }
        mTagAdapter.notifyDataSetChanged()
        pageNo = 1
        getListData()
    }

    /**
     * The views passed in are ignored. The same four views are always registered for clicks.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.back,
            viewBinding.fslSt.imsNumber,
            viewBinding.fslSt.imsDiff,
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
                ListPicker(requireContext()).builder().setTitle("难度").setListData(diffArr)
                    .setConfirmListener {
                        // Index 0 clears the filter. For example, index 2 sends diff 1, which is
                        // the second entry of R.array.play_difficulty.
                        params.diff = if (it[0] == 0) null else it[0] - 1
                        viewBinding.fslSt.imsDiff.text = diffArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }.show()
            }
            R.id.ims_limit -> {
                ListPicker(requireContext()).builder().setTitle("城限").setListData(cityLimitArr)
                    .setConfirmListener {
                        // Index 0 clears the filter. Indices 1 and 2 are sent unchanged as
                        // cityLimits.
                        params.cityLimits = if (it[0] == 0) null else it[0]
                        viewBinding.fslSt.imsLimit.text = cityLimitArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }.show()
            }
            R.id.ims_number -> {
                ListPicker(requireContext()).builder().setTitle("人数").setListData(numberArr)
                    .setConfirmListener {
                        // Map the picked entry to a player count; "all" means no filter
                        params.joinNum = when (it[0]) {
                            0 -> null
                            // For example, index 6, the last entry, sends 9, and index 1 sends 4.
                            // Indices 2 to 5 add 3 to the index, so index 3 sends 6.
                            6 -> 9
                            1 -> 4
                            else -> it[0] + 3
                        }
                        viewBinding.fslSt.imsNumber.text = numberArr[it[0]]
                        setGuessView()
                        pageNo = 1
                        getListData()
                    }.show()
            }
        }
    }

    /**
     * The guess label is drawn in the secondary color only when none of the three picker filters
     * is set. Tag and search filters do not affect it.
     */
    private fun setGuessView() {
        viewBinding.fslSt.imsGuess.setTextColor(
            requireContext().getColor(
                if (params.joinNum == null && params.cityLimits == null && params.diff == null)
                    R.color.textColorSecond else R.color.textColor
            )
        )
    }
}
