/*
 * Shows a paged list of scripts related to one tag, reusing the leaderboard layout, with the tag
 * name and id taken from the fragment arguments. A picker of three sort options stores the chosen
 * index in flv2Address's view tag. getListData reads that index back and requests pages of 10 from
 * ScriptVM, replacing or appending adapter rows. Tapping a row opens the script detail screen in
 * the nav_shop graph.
 */
package com.valbetor.shanxian.view.script

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.ListPicker
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLeaderboardV2Binding
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.board.LeaderboardAdapter
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 相关剧本
 */
@AndroidEntryPoint
class ScriptRelatedFragment : Hilt_ScriptRelatedFragment() {

    private val vm: ScriptVM by viewModels()

    private val mAdapter: LeaderboardAdapter by lazy {
        // Lazy because it reads viewBinding, so the first access has to happen after the binding
        // exists.
        LeaderboardAdapter((viewBinding as FragmentLeaderboardV2Binding).flv2Lv.rv).apply {
            setOnItemClickListener(::onItemClick)
        }
    }

    /**
     * Without arguments the tag name becomes empty and the id 0.
     */
    private val tagInfo by lazy {
        ScriptTagBean(
            tagName = arguments?.getString("tagName") ?: "",
            tagId = arguments?.getLong("tagId") ?: 0L
        )
    }

    /**
     * The list position is the sort value sent to the server, e.g. picking "发布时间" sends 2.
     */
    private val filter = arrayListOf(
        "剧本热度",
        "剧本评分",
        "发布时间",
    )

    override fun onInitView() {
        super.onInitView()
        (viewBinding as FragmentLeaderboardV2Binding).let {
            it.flv2Title.setTitle("相关剧本")
            with(it.flv2Tab) {
                this.tabMode = TabLayout.MODE_SCROLLABLE
                // Only one tab is built, labelled with the tag name; its custom view copies the
                // tab text, size and colours.
                val tabStr = arrayOf(tagInfo.tagName)
                for (i in tabStr.indices) {
                    val t = newTab().setText(tabStr[i])
                    if (t.customView == null) {
                        t.setCustomView(R.layout.item_main_custom_tab)
                    }
                    val tv = t.customView?.findViewById<TextView>(R.id.tv)
                    tv?.let { ctv ->
                        ctv.text = t.text
                        ctv.textSize = 16f
                        ctv.setLines(1)
                        ctv.setTextColor(it.flv2Tab.tabTextColors)
                    }
                    this.addTab(t)
                }
            }
            it.flv2Address.text = "剧本热度"
            // Tag 0 matches the first filter entry, so the first load sorts by "剧本热度".
            it.flv2Address.tag = 0
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    /**
     * The passed views are ignored; only flv2Address gets the click listener.
     */
    override fun setClick(vararg view: View?) {
        super.setClick(
            (viewBinding as FragmentLeaderboardV2Binding).flv2Address
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.flv2_address -> {
                ListPicker(requireContext()).builder()
                    .setListData(data = filter)
                    .setConfirmListener {
                        (viewBinding as FragmentLeaderboardV2Binding).let { vb ->
                            vb.flv2Address.text = filter[it[0]]
                            // it[0] is the picked index, kept as an Int tag so getListData can
                            // read it later.
                            vb.flv2Address.tag = it[0]
                        }
                        // Restarting at page 1 makes the response count as a first page, so rows
                        // from the previous sort are cleared.
                        pageNo = 1
                        getListData()
                    }.show()
            }
        }
    }

    /**
     * The sort index is parsed back from the tag's string form, falling back to 0 if that fails.
     */
    override fun getListData() {
        vm.getRelatedScripts(
            tagInfo.tagId.toString(),
            pageNo,
            10,
            (viewBinding as FragmentLeaderboardV2Binding).flv2Address.tag.toString()
                .toIntOrNull() ?: 0
        ).observe(this,
            object : StateObserver<Page<PlayRankingBean>>(this) {
                override fun onDataChanged(data: Page<PlayRankingBean>?) {
                    super.onDataChanged(data)
                    data?.let {
                        // A first page replaces the rows; later pages are appended after them.
                        if (data.isFirstPage) {
                            mAdapter.data.clear()
                        }
                        mAdapter.data.addAll(it.nonNullList)
                        mAdapter.notifyDataSetChanged()
                    }
                }

                override fun onDataEmpty() {
                    super.onDataEmpty()
                    // The removal is announced before clearing, while data.size still holds the
                    // old row count.
                    mAdapter.notifyItemRangeRemoved(0, mAdapter.data.size)
                    mAdapter.data.clear()
                }
            })
    }

    /**
     * An entry with a null id sends an empty playId string.
     */
    private fun onItemClick(rv: View, iv: View, position: Int) {
        //剧本详情
        NavActivity.startUp(
            requireContext(), R.navigation.nav_shop,
            bundleOf("playId" to (mAdapter.data[position] as PlayRankingBean).id?.toString().orEmpty()),
            R.id.fragment_script_detail
        )
    }
}
