/*
 * Shows the saved search history as the first entry of a list and keeps it in preferences as a
 * JSON list of strings. The history loads once, lazily. The adapter holds that same list object,
 * so adding to it or clearing it and then calling notifyDataSetChanged updates the screen. Tapping
 * a record copies it into the enclosing SearchFragment's box and opens the results destination.
 * SearchFragment calls cacheHistory after each submitted search.
 */
package com.valbetor.shanxian.view.search

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.base.NavHostFragment
import com.valbetor.core.view.SXDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSearchDefaultBinding
import com.valbetor.shanxian.view.search.adapter.SearchDefaultAdapter

/**
 * 搜索默认页：历史记录
 *
 */
class SearchDefaultFragment : BaseFragment<FragmentSearchDefaultBinding>(){

    private val mAdapter: SearchDefaultAdapter by lazy {
        SearchDefaultAdapter(viewBinding.fsdRv)
    }

    /**
     * Read once, on first use. If the stored text cannot be parsed as a list of strings, Gson
     * throws and the history starts empty.
     */
    private val historyRecords: ArrayList<String> by lazy {
        val json = SPUtils.getInstance().getString("SEARCH_HISTORY")
        try {
            GsonUtils.fromJson(json, object : TypeToken<ArrayList<String>>(){}.type)
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    override fun onInitView() {
        viewBinding.fsdRv.adapter = mAdapter
        mAdapter.setOnItemClickListener(::onItemClick)
        mAdapter.setOnHistoryTabClick(::onHistoryTabClick)
        mAdapter.setOnItemChildClickListener(::onItemChildClick)
    }

    override fun onInitData() {
        super.onInitData()
        // The whole list goes in as one adapter item at index 0, so the adapter sees later changes
        // to historyRecords through that shared reference.
        mAdapter.data.add(0, historyRecords)
        mAdapter.notifyDataSetChanged()
    }

    private fun onItemClick(rv: View, iv: View, position: Int) {

    }

    private fun onItemChildClick(iv: View, v: View, position: Int) {
        when(v.id) {
            R.id.isd_delete_record -> {
                // Nothing changes until the user confirms. Then the shared list is emptied, the
                // view is refreshed, and the stored key is removed so a later load finds nothing
                // saved.
                SXDialog(requireContext()).builder()
                    .setContent("删除历史搜索记录")
                    .setTips("删除后历史搜索部分将不再展示")
                    .setOnConfirmListener { _, _ ->
                        historyRecords.clear()
                        mAdapter.notifyDataSetChanged()
                        SPUtils.getInstance().remove("SEARCH_HISTORY")
                    }
                    .show()
            }
        }
    }

    /**
     * Finds the SearchFragment inside the activity's NavHostFragment and puts the tapped record in
     * its search box with the cursor at the end. It then navigates to the results destination,
     * passing the record under KEYWORDS.
     */
    fun onHistoryTabClick(v: View, position: Int) {
        requireActivity().supportFragmentManager?.run {
            this.fragments?.filterIsInstance<NavHostFragment>()?.let {
                it.ifEmpty { null }?.get(0)?.childFragmentManager?.run {
                    fragments?.filterIsInstance<SearchFragment>()?.get(0)?.viewBinding?.fsSearch?.run {
                        setText(historyRecords[position])
                        setSelection(text.length)
                    }
                }
            }
        }

        val bundle = bundleOf(Pair("KEYWORDS", historyRecords[position]))
        val controller = Navigation.findNavController(requireView())
        val options = NavOptions.Builder().apply {
            setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
            setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
            setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
            setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
        }.build()
        controller.navigate(R.id.nav_search_result, bundle, options)
    }

    fun cacheHistory(s: String) {
        if(s.isEmpty()) return
        historyRecords.add(0, s)
        mAdapter.notifyDataSetChanged()
        // The in-memory list may keep duplicates, but only first occurrences are saved: with [a,
        // b], searching b shows [b, a, b] and stores [b, a]. If serialising fails, "{}" is stored;
        // that is a JSON object, which the loader cannot read as a list, so the history falls back
        // to empty.
        val list = historyRecords.distinct()
        val json = try {
            GsonUtils.toJson(list)
        } catch (e: Exception) {
            "{}"
        }
        SPUtils.getInstance().put("SEARCH_HISTORY", json)
    }

}
