/*
 * Shows and edits the user's match filter: a status choice, an age range, a location and a
 * members-only switch. On data init the saved filter is loaded from MatchFilterVM, written into
 * the views, and the hidden root fades in. The location row opens a picker whose result writes
 * coordinates and place into the shared params object. The title action copies the current view
 * state into that same object, submits it, and leaves the screen once the update returns. A picked
 * location is therefore sent only if it was chosen before the action is tapped.
 */
package com.valbetor.shanxian.view.main.ground

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMatchFilterBinding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.MatchFilterBean
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.vm.MatchFilterVM
import dagger.hilt.android.AndroidEntryPoint
import android.widget.RadioButton

@AndroidEntryPoint
class MatchFilterFragment : Hilt_MatchFilterFragment() {

    private val vm: MatchFilterVM by viewModels()
    /**
     * One params instance is reused for every submit. Its location fields are written only by
     * onFragmentResult, so without a pick they keep their initial values.
     */
    private val params = UpdateMatchFilterParams()

    override fun onInitView() {
        super.onInitView()
        // The root stays invisible until the first non-null filter arrives, when getFilterInfo
        // shows it and fades it in.
        viewBinding.root?.visibility = View.INVISIBLE
        // Makes the title action a 60x28 dp pill. The 14 dp corner radius is half its height, so
        // both ends are fully rounded.
        viewBinding.fmfTitle.atView.apply {
            layoutParams.width = SizeUtils.dp2px(60F)
            layoutParams.height = SizeUtils.dp2px(28F)
            background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(14F), Color.parseColor("#272727"))
        }
    }

    override fun onInitData() {
        super.onInitData()
        getFilterInfo()
    }

    override fun setClick(vararg view: View?) {
        // Ignores the passed views and registers exactly the modify row and the title action.
        // onClick maps R.id.action_text to the submit.
        super.setClick(viewBinding.fmfModify, viewBinding.fmfTitle.atView)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.action_text -> updateMatchFilter()
            R.id.fmf_modify -> {
                // 2748 is the request code that onFragmentResult compares against to recognise the
                // picker's result.
                navForResult(R.id.fragment_match_location, 2748)
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, bundle: Bundle) {
        super.onFragmentResult(requestCode, bundle)
        if (requestCode == 2748) {
            // The picker returns a CacheLocationBean under "location". A missing bean leaves the
            // label and params unchanged.
            val location = bundle.getParcelable<CacheLocationBean>("location")
            if (location != null) {
                viewBinding.fmfMlAddress.text = "${location.city} · ${location.district}"
                params.lat = location.lat
                params.lon = location.lng
                // Roaming picks become placeType 1 and all others 0. An absent "isRoaming" key
                // reads as false.
                params.placeType = if (bundle.getBoolean("isRoaming")) 1 else 0
                params.place = location.districtCode
            }
        }
    }

    /**
     * 获取用户匹配过滤信息
     */
    private fun getFilterInfo() {
        vm.selectUserMatchFilter().observe(this, object : StateObserver<MatchFilterBean>(this@MatchFilterFragment) {
            override fun onDataChanged(data: MatchFilterBean?) {
                super.onDataChanged(data)
                // A null payload shows the error view, and the run block is skipped, so the root
                // stays invisible.
                if (data == null) {
                    showLoadErrView()
                }
                data?.run {
                    viewBinding.apply {
                        // takeOff 1 checks the first button. Otherwise the second is checked only
                        // when dating is 1; if neither holds, this code checks nothing.
                        when(takeOff) {
                            1 -> (fmfRadioGroup[0] as RadioButton).isChecked = true
                            else -> {
                                if (dating == 1) {
                                    (fmfRadioGroup[1] as RadioButton).isChecked = true
                                }
                            }
                        }
                        // Missing ages count as 0, then each is clamped into 18..60. For example,
                        // min null becomes 0 and then 18, and max 75 becomes 60.
                        var min = minAge ?: 0
                        var max = maxAge ?: 0

                        min = when {
                            min < 18 -> 18
                            min > 60 -> 60
                            else -> min
                        }
                        max = when {
                            max > 60 -> 60
                            max < 18 -> 18
                            else -> max
                        }
                        // The order matters: updateMatchFilter reads index 0 as minAge and index 1
                        // as maxAge.
                        fmfAgeRange.values = listOf(min.toFloat(), max.toFloat())

                        // 有地点名称时直接展示，否则由经纬度解析地址
                        if (placeName.isNullOrEmpty()) {
                            // Missing or unparseable coordinates become 0.0 before reverse
                            // geocoding.
                            parseLatLng(
                                ((lat?.toDoubleOrNull() ?: 0.0) * 100) / 100,
                                ((lon?.toDoubleOrNull() ?: 0.0) * 100) / 100,
                            )
                        } else {
                            fmfMlAddress.text = placeName
                        }

                        // Only 1 turns the switch on; null or any other value leaves it off.
                        fmfVipSwitch.isChecked = isLookMembers == 1
                    }
                    viewBinding.root?.apply {
                        // The fade runs only on the first display. Later emissions refresh the
                        // views without animating again.
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                            ObjectAnimator.ofFloat(this, "alpha", 0F, 1F).also {
                                it.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(p0: Animator) {

                                    }

                                    // When the fade ends, the animator drops its listeners and the
                                    // root's animation is cleared.
                                    override fun onAnimationEnd(p0: Animator) {
                                        p0.removeAllListeners()
                                        this@apply.clearAnimation()
                                    }

                                    override fun onAnimationCancel(p0: Animator) {

                                    }

                                    override fun onAnimationRepeat(p0: Animator) {

                                    }
                                })
                            }
                                .setDuration(300)
                                .start()
                        }
                    }
                }
            }
        })
    }

    /**
     * 经纬度解析成地址
     */
    fun parseLatLng(lat: Double, lng: Double) {
        LocationHelper.geo2Address(lat, lng) { errorCode, errorInfo, geocodeObj ->
            when (errorCode) {
                // Only CODE_SUCCESS fills the label. Any other code toasts the returned error text
                // instead.
                LocationHelper.CODE_SUCCESS -> {
                    var city = geocodeObj?.getString("city")
                    // Empty, missing or literal "null" values fall back to fixed default names, so
                    // the label always has both parts.
                    if (city.isNullOrEmpty() || city == "null") {
                        city = "北京市"
                    }
                    var district = geocodeObj?.getString("district")
                    if (district.isNullOrEmpty() || district == "null") {
                        district = "朝阳区"
                    }
                    viewBinding.fmfMlAddress.text = "$city · $district"
                }
                else -> {
                    // Skips the toast when the fragment has no activity.
                    if (activity != null) {
                        showToast(errorInfo)
                    }
                }
            }
        }
    }

    /**
     * 更新用户匹配过滤信息
     */
    private fun updateMatchFilter() {
        // 拿到需要提交更新的参数
        when(viewBinding.fmfRadioGroup.checkedRadioButtonId) {
            // Only the checked option's flag is set to 1; the other flag is not touched here.
            R.id.fmf_mk_friends -> params.dating = 1
            R.id.fmf_not_single -> params.takeOff = 1
        }
        val range = viewBinding.fmfAgeRange.values
        // Slider floats are truncated by toInt, so 24.7 is sent as 24.
        params.minAge = range[0].toInt()
        params.maxAge = range[1].toInt()
        params.lookMembers = if (viewBinding.fmfVipSwitch.isChecked) 1 else 0
        val address = viewBinding.fmfMlAddress.text.toString()
        // An empty label means no place name, geocode result or pick filled it. The submit stops
        // before the dialog opens.
        if (address.isEmpty()) {
            if (activity != null) {
                showToast("地址信息错误")
            }
            return
        }
        if (activity != null) {
            // Avoids a second show call while a dialog is already up.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        vm.updateUserMatchFilter(params).observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // If the view is already gone, a back press is sent. Otherwise the code navigates
                // up, and finishes the host activity when there is nothing to pop.
                if (this@MatchFilterFragment.view == null) {
                    requireActivity().onBackPressed()
                } else {
                    if (!Navigation.findNavController(requireView()).navigateUp()) {
                        requireActivity().finish()
                    }
                }
            }

            override fun onComplete(res: BaseModel<Any>) {
                // Dismisses the dialog opened before the request, but only while an activity is
                // attached and the dialog is showing.
                super.onComplete(res)
                if (activity != null) {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

}
