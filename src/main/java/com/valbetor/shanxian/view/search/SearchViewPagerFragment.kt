/*
 * Builds the search-result pager: one result-list page per SearchResListFragment.Type, each shown
 * in a tab whose label is the type name plus a hit count. Setup runs half a second after lazy
 * init. It copies this fragment's arguments into every page and then requests the counts. A single
 * search request fills all five tab counts. updateKeywords pushes a new keyword to every page and
 * requests the counts again.
 */
package com.valbetor.shanxian.view.search

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.GlobalSearchParams
import com.valbetor.shanxian.model.GlobalSearchResBean
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import com.valbetor.shanxian.vm.GlobalSearchVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 搜索结果 ViewPager容器
 */
@AndroidEntryPoint
class SearchViewPagerFragment: Hilt_SearchViewPagerFragment() {

    /**
     * Filled only by initView, so before that runs updateKeywords refreshes no pages and only
     * requests counts.
     */
    private val fragments = ArrayList<SearchResListFragment>()

    private val vm: GlobalSearchVM by viewModels()

    override fun onLazyInit() {
        // The 500 ms delay means any updateKeywords call made before it fires finds no pages or
        // tabs yet.
        viewBinding.root.postDelayed({
            initView()
        }, 500)
    }

    private fun initView() {
        viewBinding.run {
            fsvLine.visibility = View.VISIBLE

            fsvVp.offscreenPageLimit = 1
            SearchResListFragment.Type.values().forEach { type ->
                fragments.add(SearchResListFragment().apply {
                    val bundle = Bundle()
                    // Each page tells its type from the TYPE int, while every copied argument
                    // arrives as a string.
                    bundle.putInt("TYPE", type.code)
                    // Pass this container's arguments on to each result page as strings
                    this@SearchViewPagerFragment.arguments?.let { bd ->
                        bd.keySet().forEach {
                            // Every value goes through toString, so numbers become strings and a
                            // null value becomes the text "null".
                            bundle.putString(it, bd[it].toString())
                        }
                    }
                    arguments = bundle
                })
            }
            fsvVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
            // Every label starts as "name 0"; setTabText later swaps only the part after the first
            // space.
            TabLayoutMediator(fsvTab, fsvVp) { tab, position ->
                val name = SearchResListFragment.Type.values()[position].text
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_main_custom_tab)
                }
                val view = tab.customView?.findViewById<TextView>(R.id.tv)
                view?.run {
                    textSize = 16f
                    setLines(1)
                    setTextColor(fsvTab.tabTextColors)
                    text = getTabSpan("${name} 0")
                }
            }.attach()
            // An empty string is searched when no KEYWORDS argument was given.
            getResCount(arguments?.getString("KEYWORDS") ?: "")
        }

    }

    fun updateKeywords(keywords: String) {
        // Stored so the keyword is kept in the arguments; nothing is stored when arguments is
        // null.
        arguments?.putString("KEYWORDS", keywords)
        fragments.forEach {
            it.refreshData(keywords)
        }
        getResCount(keywords)
    }

    private fun getResCount(keywords: String) {
        val location = Provider.cacheLocation
        // One request with the organize type returns the counts for all tabs at once.
        vm.getSearchRes(GlobalSearchParams(keywords, location.lng, location.lat,
            SearchResListFragment.Type.FLAG_ORGANIZE.code, 1, 1)).observe(this,
            object : StateObserver<GlobalSearchResBean>(){
                override fun onDataChanged(data: GlobalSearchResBean?) {
                    super.onDataChanged(data)
                    data?.let {
                        // Tab positions are fixed indexes, matched to the tabs made from
                        // Type.values().
                        setTabText(0, data.teamNum ?: 0)
                        setTabText(1, data.flashNum ?: 0)
                        setTabText(2, data.playNum ?: 0)
                        setTabText(3, data.shopNum ?: 0)
                        setTabText(4, data.userNum ?: 0)
                    }
                }
            }
        )
    }

    private fun setTabText(position: Int, count: Int) {
        viewBinding.fsvTab.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv)?.run {
            // The name is the label text before its first space, in the format built by
            // getTabSpan.
            val name = this.text.toString().substring(0, this.text.toString().indexOf(" "))
            // For example, 12345 gives 12345 / 10000 = 1.2345, shown as "1.2w", and 150000000
            // gives "1.5亿". Because until excludes Integer.MAX_VALUE, that value falls to else and
            // shows in full.
            val result = when (count) {
                in Integer.MIN_VALUE until 10000 -> count.toString()
                in 10000 until 100000000 -> String.format("%.1f", count / 10000f).plus("w")
                in 100000000 until Integer.MAX_VALUE -> String.format("%.1f", count / 100000000f).plus("亿")
                else -> count.toString()
            }
            text = getTabSpan(name + " " + result)
        }

    }

    private fun getTabSpan(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // From the first space to the end, the count is drawn at 12 dip in grey, while the name
        // keeps the 16 sp size.
        spannableString.setSpan(
            AbsoluteSizeSpan(12, true),
            spannableString.indexOf(" "), spannableString.length, 0
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            spannableString.indexOf(" "), spannableString.length, 0
        )
        return spannableString
    }

}
