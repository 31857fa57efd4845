/*
 * Shows a script library screen with three parts: a fixed row of four ranking entries, a tag strip
 * loaded once from ScriptVM, and a paged list of script categories fetched with one shared
 * SelectPlayLibraryParams. Three filter buttons each open a ListPicker. A confirmed choice writes
 * one field of that params object, relabels the button, recolours the guess label and reloads from
 * page one. Taps on rankings, tags, "more" buttons and single scripts each start NavActivity with
 * a navigation graph and an argument bundle, and some of them also pass a start destination. Both
 * list adapters are lazy and read viewBinding, so they must not be touched before the binding
 * exists.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.common.ui.adapter.SxAdapterScriptTab
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.ListPicker
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSxScriptBinding
import com.valbetor.shanxian.model.ScriptCategoryBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.SelectPlayLibraryParams
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt-injected fragment; pageNo, the click wiring and the lifecycle callbacks it overrides come
 * from the generated base class.
 */
@AndroidEntryPoint
class SxFragmentScript : Hilt_SxFragmentScript() {

    /**
     * One request object is shared by every list load. The pickers change it in place, so a later
     * page request keeps the filters chosen earlier.
     */
    private val scriptParams = SelectPlayLibraryParams()

    private val vm: ScriptVM by viewModels()

    /**
     * 剧本人数范围
     */
    private val numberArr = arrayListOf("全部", "1-4人", "5人", "6人", "7人", "8人", "8人以上")

    /**
     * 剧本难度
     */
    private val diffArr: ArrayList<String> by lazy {
        // Index 0 is the "all" entry, so resource entry k sits at picker index k+1. The difficulty
        // mapping relies on that offset.
        arrayListOf<String>().apply {
            add("全部")
            // Needs an attached context, so this lazy list must not be read before the fragment is
            // attached.
            addAll(requireContext().resources.getStringArray(R.array.play_difficulty))
        }
    }

    /**
     * 剧本是否限制城市
     */
    private val cityLimitArr = arrayListOf("全部", "城限", "独家")

    /**
     * Each row is a category holding its own list of scripts. Script clicks report both the row
     * position and the script index inside that row.
     */
    val mAdapter: SxAdapterScript by lazy {
        val rv = viewBinding.homeLv.rv
        SxAdapterScript(rv).apply {
            setScriptItemClickListener(::onScriptRvItemClick)
            setOnItemChildClickListener { iv, v, position ->
                onItemChildClick(iv, v, position)
            }
        }
    }
    /**
     * Tag strip adapter; its data arrives from the tag list request in onInitData.
     */
    private val mTagAdapter: SxAdapterScriptTab by lazy {
        val rv = viewBinding.fscSt.itemTabRv
        SxAdapterScriptTab(rv).apply {
            setOnItemClickListener { rv, iv, position ->
                onTagItemClick(rv, iv, position)
            }
        }
    }

    override fun onInitView() {
        super.onInitView()

        viewBinding.homeLv.rv.apply {
            // A 72dp bottom padding with clipToPadding off lets the last rows scroll up through
            // that space instead of being cut off at the padding edge.
            setPadding(0, 0, 0, SizeUtils.dp2px(72f))
            clipToPadding = false
        }
    }

    override fun onLazyInit() {
        viewBinding.fscHot.apply {
            // The four ranking entries are fixed. Their position, 0 to 3, is passed on unchanged
            // as rankingType when one is tapped.
            adapter = SxAdapterScriptHead(this).apply {
                data.clear()
                data.addAll(
                    listOf(
                        SxASHBean("票房排行", "https://cdn.example/prd/miniapp/image/rank-bg-1.jpg"),
                        SxASHBean("新品排行", "https://cdn.example/prd/miniapp/image/rank-bg-2.jpg"),
                        SxASHBean("人气排行", "https://cdn.example/prd/miniapp/image/rank-bg-3.jpg"),
                        SxASHBean("口碑排行", "https://cdn.example/prd/miniapp/image/rank-bg-4.jpg")
                    )
                )
                setOnItemClickListener(::onRankingRvItemClick)
            }
        }
        // Assigning the lazy adapter here is its first access, so it is created against the bound
        // tag RecyclerView.
        viewBinding.fscSt.itemTabRv.adapter = mTagAdapter
        super.onLazyInit()
    }

    override fun onInitData() {
        super.onInitData()

        // The tag list is requested once per data init; a null result leaves the strip unchanged.
        vm.getPlayTagList().observe(this, object : StateObserver<ArrayList<ScriptTagBean>>() {
            override fun onDataChanged(data: ArrayList<ScriptTagBean>?) {
                super.onDataChanged(data)
                data?.let {
                    mTagAdapter.setData(it)
                }
            }
        })
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    /**
     * Loads the current pageNo with the current filters. Page 1 replaces the list, any other page
     * appends to it, and a null result still triggers a redraw.
     */
    override fun getListData() {
        scriptParams.pageIndex = pageNo

        vm.getPlayList(scriptParams)
            .observe(
                this,
                object : StateObserver<ArrayList<ScriptCategoryBean>>(this) {
                    override fun onDataChanged(data: ArrayList<ScriptCategoryBean>?) {
                        super.onDataChanged(data)
                        // Clearing only on page 1 lets filter changes replace the old results
                        // while later pages extend them.
                        if (pageNo == 1) mAdapter.data.clear()
                        data?.let {
                            mAdapter.data.addAll(it)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            )
    }

    /**
     * The vararg argument is ignored; only the three filter buttons are registered for clicks.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.fscSt.imsNumber,
            viewBinding.fscSt.imsDiff,
            viewBinding.fscSt.imsLimit
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ims_number -> {
                requireContext().let {
                    ListPicker(it).builder()
                        .setTitle("人数")
                        .setListData(numberArr)
                        .setConfirmListener { selected ->
                            scriptParams.preNum = when (selected[0]) {
                                // Maps the picker index to a player count. Index 0 (all) clears
                                // the filter, 1 ("1-4") gives 4 and 6 ("8+") gives 9. Indices 2 to
                                // 5 add 3, so index 3 ("6") gives 6.
                                0 -> null
                                1 -> 4
                                6 -> 9
                                else -> selected[0] + 3
                            }
                            viewBinding.fscSt.imsNumber.text = numberArr[selected[0]]
                            setGuessView()
                            // Resetting to page 1 makes the reload replace the list rather than
                            // append to it.
                            pageNo = 1
                            getListData()
                        }
                        .show()
                }
            }
            R.id.ims_diff -> {
                requireContext().let {
                    ListPicker(it).builder()
                        .setTitle("难度")
                        .setListData(diffArr)
                        .setConfirmListener { selected ->
                            scriptParams.difficulty = when (selected[0]) {
                                // Index 0 clears the filter; any other index k sends k-1, so the
                                // first entry of the difficulty resource array sends 0.
                                0 -> null
                                else -> selected[0] - 1
                            }
                            viewBinding.fscSt.imsDiff.text = diffArr[selected[0]]
                            setGuessView()
                            pageNo = 1
                            getListData()
                        }
                        .show()
                }
            }
            R.id.ims_limit -> {
                requireContext().let {
                    ListPicker(it).builder()
                        .setTitle("城限")
                        .setListData(cityLimitArr)
                        .setConfirmListener { selected ->
                            scriptParams.cityLimits = when (selected[0]) {
                                // Index 0 clears the filter; indices 1 and 2 are sent unchanged as
                                // the city limit value.
                                0 -> null
                                else -> selected[0]
                            }
                            viewBinding.fscSt.imsLimit.text = cityLimitArr[selected[0]]
                            setGuessView()
                            pageNo = 1
                            getListData()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * 根据是否设置了筛选条件切换 imsGuess 的文字颜色
     */
    private fun setGuessView() {
        // The guess label uses textColor when at least one of the three filters is set, and
        // textColorSecond when all three are null.
        viewBinding.fscSt.imsGuess.setTextColor(
            requireContext().getColor(
                if (scriptParams.preNum != null
                    || scriptParams.cityLimits != null
                    || scriptParams.difficulty != null
                ) {
                    R.color.textColor
                } else R.color.textColorSecond
            )
        )
    }

    /**
     * Only the more button is handled; it opens the related page for the tapped category's tagName
     * and tagId.
     */
    private fun onItemChildClick(iv: View, v: View, position: Int) {
        when (v.id) {
            R.id.item_sx_more -> {
                // 查看更多
                requireContext().let { cxt: Context ->
                    NavActivity.startUp(
                        cxt,
                        R.navigation.ranking_navigation,
                        bundleOf(
                            "tagName" to mAdapter.data[position].tagName,
                            "tagId" to mAdapter.data[position].tagId
                        ),
                        R.id.fragment_related
                    )
                }
            }
        }
    }

    /**
     * position picks the category row and index picks the script inside it. If that row's list or
     * the script is null, the id is passed as the string "null".
     */
    fun onScriptRvItemClick(rv: View, iv: View, position: Int, index: Int) {
        requireContext().let { cxt: Context ->
            NavActivity.startUp(
                cxt,
                R.navigation.nav_shop,
                bundleOf("playId" to mAdapter.data[position].list?.get(index)?.id.toString()),
                R.id.fragment_script_detail
            )
        }
    }

    /**
     * Unlike the tag and more clicks, no start destination is passed here; only the ranking
     * position goes into the bundle.
     */
    private fun onRankingRvItemClick(rv: View, iv: View, position: Int) {
        requireContext().let { cxt: Context ->
            NavActivity.startUp(
                cxt,
                R.navigation.ranking_navigation,
                bundleOf("rankingType" to position)
            )
        }
    }

    /**
     * Opens the same target with the same bundle keys as the category more button, but the tag
     * comes from the tag strip's data.
     */
    private fun onTagItemClick(rv: View, iv: View, position: Int) {
        requireContext().let { cxt: Context ->
            NavActivity.startUp(
                cxt,
                R.navigation.ranking_navigation,
                bundleOf(
                    "tagName" to mTagAdapter.data[position].tagName,
                    "tagId" to mTagAdapter.data[position].tagId
                ),
                R.id.fragment_related
            )
        }
    }
}
