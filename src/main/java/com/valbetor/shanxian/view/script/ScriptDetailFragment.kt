/*
 * Shows the detail page of one script, identified by the "playId" argument, as a list filled by
 * ScriptVM. getListData asks the view model for the detail, and detailObserver turns each State on
 * vm.state into loading, empty or list content. Clicks from the adapter's actions, its child views
 * and two bottom buttons lead to a role dialog, another script's detail, a store's detail,
 * evaluation pages or an organize activity. Most in-graph moves go through navigatePage, so they
 * share one set of slide animations.
 */
package com.valbetor.shanxian.view.script

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.common.ui.script.SxScriptRoleFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.lce.BaseLceFragment
import com.valbetor.core.view.NavActivity
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PlayRoleBean
import com.valbetor.shanxian.model.ScriptDetailInfoBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.view.adapter.ScriptDetailAdapter
import com.valbetor.shanxian.view.script.action.SxScriptDetailAction
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * Describe: 剧本详情
 *
 */
@AndroidEntryPoint
class ScriptDetailFragment : Hilt_ScriptDetailFragment() {

    private val vm by viewModels<ScriptVM>()
    /**
     * A missing "playId" argument becomes an empty string, which is still sent to the view model
     * and to every page opened from here.
     */
    private val playId by lazy { arguments?.getString("playId") ?: "" }

    private val adapterAction = object : SxScriptDetailAction {

        override fun onRoleItemClick(itemView: View, position: Int, data: ArrayList<PlayRoleBean>) {
            //展示剧本杀角色信息
            val fragment = SxScriptRoleFragment()
            // The whole role list goes along with the tapped position, so the dialog can open at
            // that role.
            fragment.arguments = bundleOf("list" to data, "index" to position)
            fragment.show(requireActivity())
        }

        // This opens the same detail destination again for another script; a null item sends the
        // string "null" as playId, because toString is called on the null id.
        override fun onGuessItemClick(itemView: View, position: Int, data: UserPlayBean?) {
            //跳转到剧本杀详情
            navigatePage(
                R.id.fragment_script_detail, bundleOf("playId" to data?.id.toString())
            )
        }

        override fun onEvaluationImgClick(itemView: View, position: Int, data: Any?) {

        }

        override fun onEvaluationTagClick(itemView: View, position: Int, data: Any?) {

        }

        override fun onRecommendItemClick(
            itemView: View,
            position: Int,
            data: StoreRecommendBean?
        ) {
            //跳转到店铺详情
            navigatePage(
                R.id.fragment_store_detail, bundleOf("shopId" to data?.id.toString())
            )
        }
    }

    /**
     * Created on first access, since it needs the view binding; onInitView is the first place that
     * touches it.
     */
    private val mAdapter by lazy {
        ScriptDetailAdapter(getViewBinding().fsdLv.rv).apply {
            setOnActions(adapterAction)
            setOnItemChildClickListener { itemView, childView, position ->
                onItemChildClick(itemView, childView, position)
            }
        }
    }

    private val detailObserver = Observer<State> {
        when (it) {
            //加载中
            Loading -> startLoading()
            //加载成功
            is Success -> {
                finishLoading()
                // A payload that is not an ArrayList throws here and falls back to an empty list,
                // which shows the no-content view.
                val data = try {
                    it.data as ArrayList<ScriptDetailInfoBean>
                } catch (e: Exception) {
                    arrayListOf<ScriptDetailInfoBean>()
                }
                if (data.isEmpty()) showNoContentView() else mAdapter.setData(data)
            }

            else -> finishLoading()
        }
    }

    override fun onInitView() {
        getViewBinding().run {
            fsdLv.refreshLayout.apply {
                // Pull-to-refresh only hides the spinner at once; it does not ask the view model
                // for new data.
                setOnRefreshListener { isRefreshing = false }
            }
            fsdLv.rv.run {
                // The bottom padding keeps the last items clear of the bottom buttons, e.g. 360 px
                // plus the title bar height when dp2px(120f) gives 360. With clipToPadding off,
                // items still draw inside the padded area while scrolling.
                setPadding(0, 0, 0, SizeUtils.dp2px(120f) + fsdTitle.barHeight)
                clipToPadding = false
                adapter = mAdapter
            }
        }
    }

    override fun onInitData() {
        super.onInitData()

        vm.state.observe(this, detailObserver)
    }

    /**
     * Passes the adapter to the base LCE fragment.
     */
    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    override fun getListData() {
        vm.getPlayDetailInfo(playId)
    }

    /**
     * The views passed in are not used; the evaluation and organize buttons are registered
     * instead, so onClick gets their taps.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            getViewBinding().fsdEvaluation,
            getViewBinding().fsdOrganize
        )
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fsd_evaluation ->
                navigatePage(
                    R.id.fragment_evaluation_publish,
                    bundleOf("EVA_KEY" to "SCRIPT", "TARGET_ID" to playId)
                )

            // Organizing opens a separate activity that hosts the organize graph, starting at the
            // publish screen with this playId, rather than moving inside the current graph.
            R.id.fsd_organize ->
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.organize_navigation,
                    bundleOf("playId" to playId),
                    R.id.fragment_publish_organize_v2
                )
        }
    }

    /**
     * Description: 子view点击事件
     *
     * @param itemView 当前Item
     * @param childView 子View
     * @param position 当前位置
     */
    private fun onItemChildClick(itemView: View, childView: View, position: Int) {
        when (childView.id) {
            // The "more" child opens the full evaluation list for this script, with sourceType 0.
            R.id.isc_more ->
                navigatePage(R.id.fragment_evaluation, bundleOf("targetId" to playId, "sourceType" to 0))

            R.id.ir_comment ->
                navigatePage(R.id.fragment_evaluation_publish, bundleOf("EVA_KEY" to "SCRIPT", "TARGET_ID" to playId))

        }
    }

    /**
     * Description: 带左右滑动动画跳转到目标页面
     *
     * @param resId 目标页面id
     * @param bundle 参数
     */
    private fun navigatePage(resId: Int, bundle: Bundle? = null) {
        // This needs the fragment's view to exist, so it can only be called while the view is
        // attached to a NavHost.
        val controller = Navigation.findNavController(requireView())
        val builder = NavOptions.Builder()
        builder.setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
        builder.setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
        builder.setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
        builder.setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
        controller.navigate(resId, bundle, builder.build())
    }
}
