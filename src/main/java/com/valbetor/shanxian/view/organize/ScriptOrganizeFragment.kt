/*
 * Shows a paged list of teams for one play, requested with the cached city code and coordinates,
 * 20 items per page. List results flow from vm.dataLiveData into the observer returned by
 * getLiveData, which onInitData registers once. Tapping a row opens the team detail screen in the
 * organize navigation graph. Tapping a child view of a row joins that team with the row's users: a
 * non-cancelable progress dialog shows while the request runs, and on data the payment screen
 * opens with the team id, the user ids, the join result and this fragment's class name.
 */
package com.valbetor.shanxian.view.organize

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.SelectPlayTeamListParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.adapter.ScriptOrganizeAdapter
import com.valbetor.shanxian.vm.ScriptOrganizeVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScriptOrganizeFragment :
    Hilt_ScriptOrganizeFragment() {

    private val vm by viewModels<ScriptOrganizeVM>()

    /**
     * Read lazily on first use; if the arguments lack "playId" this becomes an empty string, and
     * that empty value is still sent with every list request.
     */
    private val playId: String by lazy { arguments?.getString("playId") ?: "" }

    /**
     * Resolved once per fragment instance, so every later page reuses the same city code and
     * coordinates even if the cached location changes.
     */
    private val location by lazy { Provider.getCacheLocation() }

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle("组局列表")
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return ScriptOrganizeAdapter(viewBinding.ltrLv.rv).apply {
            // A null teamId becomes an empty string and a missing userList becomes an empty list,
            // so the join request is sent even when the row carries neither.
            this.setOnItemChildClickListener { holder, v, position ->
                toPageOrganizePay(
                    getItemData(position)
                        .teamId
                        ?.toString()
                        ?: "",
                    (getItemData(position) as OrganizeListBean)
                        .userList
                        ?.map { it.userId.toString() }
                        ?: emptyList()
                )
            }
            this.setOnItemClickListener { holder, v, position ->
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.organize_navigation,
                    bundleOf("teamId" to getItemData(position).teamId.toString()),
                    R.id.fragment_organize_detail
                )
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        // Registered with the fragment as lifecycle owner, so list updates are delivered only
        // while it is at least started.
        vm.dataLiveData.observe(this, getLiveData())
    }

    override fun getListData() {
        // Arguments go in the order city code, latitude, longitude, current pageNo, page size 20,
        // playId.
        vm.getListData(
            SelectPlayTeamListParams(
                location.cityCode,
                location.lat,
                location.lng,
                pageNo,
                20,
                playId
            )
        )
    }

    private fun toPageOrganizePay(teamId: String, users: List<String>) {
        // The dialog is a shared singleton; the isShowing check keeps a second quick tap from
        // opening it again while a join is still pending.
        if (activity != null) {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance()
                    .builder()
                    .setCancelable(false)
                    .show()
            }
        }

        // Each join builds a new LiveData and observer: onDataChanged opens the payment screen,
        // and onComplete hides the dialog.
        vm.joinTeam(JoinTeamParams(teamId, users))
            .observe(this, object : StateObserver<CreateOrganizeResBean>() {
                override fun onDataChanged(data: CreateOrganizeResBean?) {
                    super.onDataChanged(data)
                    // 跳转至组局支付
                    NavActivity.startUp(
                        requireContext(),
                        R.navigation.organize_navigation,
                        bundleOf(
                            "teamId" to teamId,
                            "users" to users,
                            "createInfo" to data,
                            "fromPage" to this@ScriptOrganizeFragment.javaClass.simpleName
                        ),
                        R.id.fragment_organize_pay
                    )
                }

                override fun onComplete(res: BaseModel<CreateOrganizeResBean>) {
                    super.onComplete(res)
                    // Dismissal is skipped once the fragment is detached from its activity.
                    if (activity != null) {
                        if (LProgressDialog.getInstance().isShowing) {
                            LProgressDialog.getInstance().dismiss()
                        }
                    }
                }
            })
    }

}
