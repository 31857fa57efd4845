package com.valbetor.shanxian.view.evaluation

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.valbetor.common.databinding.ItemScriptDetailScoreBinding
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ItemStoreDetailScoreBinding
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.EvaTyBean
import com.valbetor.shanxian.model.MediaBean
import com.valbetor.shanxian.model.PlayScoreBean
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.adapter.EvaluationAdapter
import com.valbetor.shanxian.vm.EvaVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the evaluations of one target. onLazyInit puts a score header at the top: the script
 * header when sourceType is 0, the store header when it is 1. It then asks for the evaluation
 * types and makes one tab for each type. List pages are requested only once tabs exist, and each
 * request is filtered by the type of the selected tab.
 */
@AndroidEntryPoint
class EvaluationFragment : Hilt_EvaluationFragment() {
    private val vm: EvaVM by viewModels()

    /**
     * Empty when the argument is absent, and it is still sent to both requests.
     */
    private val targetId: String by lazy {
        arguments?.getString("targetId").orEmpty()
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so without arguments the script header is shown;
     * values other than 0 and 1 add no header.
     */
    private val sourceType: Int by lazy {
        arguments?.getInt("sourceType") ?: 0
    }

    /**
     * Falls back to an empty bean, so the header still renders with zero or default values instead
     * of failing.
     */
    private val scriptScore: PlayScoreBean by lazy {
        arguments?.getParcelable<PlayScoreBean>("scriptScore") ?: PlayScoreBean()
    }

    private val storeScore: ShopInfoBean by lazy {
        arguments?.getParcelable<ShopInfoBean>("storeScore") ?: ShopInfoBean()
    }

    private val tags: List<SelectTagBean> by lazy {
        arguments?.getParcelableArrayList<SelectTagBean>("tags").orEmpty()
    }

    /**
     * Lazy because it needs viewBinding, which exists only once the view is created.
     */
    private val mAdapter: EvaluationAdapter by lazy {
        EvaluationAdapter(viewBinding.feLv.rv)
    }

    /**
     * The click listener opens the moment detail screen, passing the clicked row's id as targetId
     * and marking it as an evaluation.
     */
    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter.also {
            it.setOnItemClickListener { adapter, view, position ->
                if (mAdapter.getItemViewType(position) != R.layout.item_store_detail_comment_head) {
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.nav_moment,
                        bundleOf(
                            "targetId" to mAdapter.data[position].id?.toString(),
                            "isEva" to true,
                        ),
                        R.id.fragment_moment_detail,
                    )
                }
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        when (sourceType) {
            0 -> viewBinding.feScoreLayout.addView(
                getScriptScoreView(
                    scriptScore
                )
            )

            1 -> viewBinding.feScoreLayout.addView(
                getStoreScoreView(
                    storeScore
                )
            )
        }
        // With tags present, an empty EvaListBean is appended before any page is fetched, so the
        // list starts with that extra row.
        if (tags.isNotEmpty()) {
            mAdapter.setTags(tags)
            mAdapter.data.add(EvaListBean())
        }
        // Must come after the header and tags are set up; the first list page is fetched from
        // inside this call's callback, not here.
        getTypeList()
    }

    override fun getListData() {
        with(viewBinding.feTab) {
            // Until getTypeList has added tabs there is no type to filter by, so any earlier call
            // makes no request.
            if (tabCount == 0)
                return
            val pageNo = pageNo
            // Page size is 10. The type is the selected tab's tag parsed as Int, and it falls back
            // to 0 when there is no tab or the tag doesn't parse.
            vm.getEvaListV2(
                targetId,
                sourceType,
                pageNo,
                10,
                getTabAt(selectedTabPosition)?.tag?.toString()?.toIntOrNull() ?: 0
            ).observe(this@EvaluationFragment, getLiveData {
                // Normalises media for the adapter. Type 1 becomes a single video MediaBean with
                // its cover and kind 1, or null when videoVo is null. Any other type maps each
                // photo to kind 0, reusing the photo URL as the cover.
                it.medias = when (it.type) {
                    1 -> it.videoVo?.let { video ->
                        listOf(
                            MediaBean(
                                video.videoId,
                                video.videoUrl,
                                video.coverUrl,
                                1,
                                video.width,
                                video.height,
                            )
                        )
                    }

                    else -> it.photoVos?.map { photo ->
                        MediaBean(
                            photo.photoId,
                            photo.photoUrl,
                            photo.photoUrl,
                            0,
                            photo.width,
                            photo.height
                        )
                    }
                }
            })
        }
    }

    private fun getScriptScoreView(data: PlayScoreBean): View {
        val sBinding = ItemScriptDetailScoreBinding.inflate(layoutInflater)
        with(sBinding) {
            issLine0.isVisible = false
            // The score is on a 10-point scale and is halved to get stars. rint rounds half to
            // even, which picks the label: "7.0" gives 3.5, which becomes 4, and "5.0" gives 2.5,
            // which becomes 2. A missing or unparsable score gives 0 and the last label.
            val rating = (data.score?.toFloatOrNull() ?: 0f) / 2
            val r = Math.rint(rating.toDouble()).toFloat().toInt()
            val scoreType = when (r) {
                5 -> "超赞"
                4 -> "优秀"
                3 -> "一般"
                2 -> "差评"
                1 -> "垃圾"
                else -> "暂无评分"
            }
            // Float.toString always has a decimal point, so the text is at least three characters,
            // such as "0.0" or "8.5". Those first three characters are enlarged to 32dp.
            issScore.text = SpannableString("${data.score?.toFloatOrNull() ?: 0f}  $scoreType").apply {
                setSpan(AbsoluteSizeSpan(32, true), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            issRating.rating = rating
            issEvaluation.text =
                "${data.scoreper?.toIntOrNull() ?: 0}人评分"
            // Each percentage is parsed as Int, so a decimal string such as "12.5" gives 0. The
            // value is then scaled by 100, so 30 becomes a progress of 3000.
            issScoreFive.progress =
                (data.fivePercentage?.toIntOrNull() ?: 0) * 100
            issScoreFour.progress =
                (data.fourPercentage?.toIntOrNull() ?: 0) * 100
            issScoreThree.progress =
                (data.threePercentage?.toIntOrNull() ?: 0) * 100
            issScoreTwo.progress =
                (data.twoPercentage?.toIntOrNull() ?: 0) * 100
            issScoreOne.progress =
                (data.onePercentage?.toIntOrNull() ?: 0) * 100
        }
        return sBinding.root
    }

    /**
     * Uses the same halving and rounding rule as the script header to pick the label. Each
     * sub-score is scaled by 10 for its bar, so "8.5" gives 85.
     */
    private fun getStoreScoreView(data: ShopInfoBean): View {
        val sBinding = ItemStoreDetailScoreBinding.inflate(layoutInflater)
        with(sBinding) {
            issEvaluation.isVisible = false
            issAllEvaluation.isVisible = false
            val rating = (data.score?.toFloatOrNull() ?: 0f) / 2
            val r = Math.rint(rating.toDouble()).toFloat().toInt()
            val scoreType = when (r) {
                5 -> "超赞"
                4 -> "优秀"
                3 -> "一般"
                2 -> "差评"
                1 -> "垃圾"
                else -> "暂无评分"
            }
            issScore.text =
                SpannableString("${data.score?.toFloatOrNull() ?: 0f}  $scoreType").apply {
                    setSpan(AbsoluteSizeSpan(32, true), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
            issRating.rating = (data.score?.toFloatOrNull() ?: 0f) / 2
            issScoreDm.progress = ((data.dmscore?.toFloatOrNull() ?: 0f) * 10).toInt()
            issScoreEnv.progress = ((data.envirScore?.toFloatOrNull() ?: 0f) * 10).toInt()
            issScoreService.progress = ((data.serviceScore?.toFloatOrNull() ?: 0f) * 10).toInt()
            issScoreScript.progress = ((data.playsScore?.toFloatOrNull() ?: 0f) * 10).toInt()
            // The shown text falls back to "0.0" when the value is null, empty or the literal
            // string "null"; otherwise the raw string is shown.
            issScoreDmValue.text = data.dmscore.takeUnless { it.isNullOrEmpty() || it == "null" } ?: "0.0"
            issScoreEnvValue.text = data.envirScore.takeUnless { it.isNullOrEmpty() || it == "null" } ?: "0.0"
            issScoreServiceValue.text = data.serviceScore.takeUnless { it.isNullOrEmpty() || it == "null" } ?: "0.0"
            issScoreScriptValue.text = data.playsScore.takeUnless { it.isNullOrEmpty() || it == "null" } ?: "0.0"
        }
        return sBinding.root
    }

    private fun getTypeList() {
        vm.getEvaTypeList(targetId, sourceType).observe(this, object : StateObserver<List<EvaTyBean>>() {
            override fun onComplete(res: BaseModel<List<EvaTyBean>>) {
                super.onComplete(res)
                // With no types, no tabs are added, so getListData keeps returning early and only
                // the no-content view shows.
                if (res.data.isNullOrEmpty()) {
                    showNoContentView()
                } else {
                    res.data!!.forEach {
                        // Counts above 999 are shown as "999+", for example 1500 becomes "999+",
                        // while 42 stays "42".
                        val num = when ((it.num ?: 0) > 999) {
                            true -> "999+"
                            else -> (it.num ?: 0).toString()
                        }
                        // The tab tag holds the type value that getListData reads back to filter
                        // the list.
                        viewBinding.feTab.addTab(
                            viewBinding.feTab.newTab().also { tab ->
                                tab.tag = it.type
                            }.setText("${it.name} ($num)")
                        )
                    }
                    // The listener is registered after all tabs are added. TabLayout selects the
                    // first tab added while none is selected, and because the listener comes
                    // later, that selection triggers no refresh. The explicit getListData below
                    // then loads the first page.
                    viewBinding.feTab.addOnTabSelectedListener(
                        object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab?) {
                                // Reloads the list through the base class, so the next request
                                // uses the newly selected tab's type.
                                refreshData()
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab?) {

                            }

                            override fun onTabReselected(tab: TabLayout.Tab?) {

                            }

                        },
                    )
                    getListData()
                }
            }
        })
    }
}
