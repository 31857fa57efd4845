/*
 * Lets the user choose which location to save: the device's current location or one of up to three
 * roaming addresses, each shown as a selectable row. On data init, a location fix fills the
 * current-location button, and a server query builds the roaming rows and animates their
 * container's height. Every row carries its CacheLocationBean in its tag, and onLocationCheck
 * keeps the selection to a single row across all of them. Adding a roaming address first checks
 * membership, then opens CheckLocationActivity, saves the returned place on the server and
 * animates it into the top row. Saving stores the selected tag as JSON, posts it to a requesting
 * back-stack entry and leaves the screen.
 */
package com.valbetor.shanxian.view.main.ground

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.Navigation
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ViewWrapper
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMatchLocationBinding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.map.view.CheckLocationActivity
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.UserLocationBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import org.json.JSONObject

class MatchLocationFragment : BaseFragment<FragmentMatchLocationBinding>() {

    /**
     * Read lazily; refreshCurLocation compares fresh coordinates against it to decide whether the
     * current-location button starts selected.
     */
    private val cacheLocation: CacheLocationBean by lazy { Provider.cacheLocation }
    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the fragment is created. A non-OK result, missing intent data or a missing "roaming"
     * extra is dropped silently; otherwise the returned bean is saved and shown.
     */
    private val roamingLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = if (result.resultCode == Activity.RESULT_OK){
            result.data ?: return@registerForActivityResult
        }else{
            return@registerForActivityResult
        }
        val location = data.getParcelableExtra<CacheLocationBean>("roaming") ?: return@registerForActivityResult
        fetchRoamingLocation(location)
    }

    override fun onInitView() {
    }

    override fun onInitData() {
        super.onInitData()
        // The location fix and the roaming query run independently, so either may finish first;
        // the roaming animation's end handler selects the current-location button when no roaming
        // row is selected.
        getCurLocation()
        getRoamingAddress()
    }

    override fun setClick(vararg view: View) {
        // The vararg is ignored: these three buttons are routed to onClick, while the
        // current-location button gets its own debounced listener below.
        super.setClick(viewBinding.fmlAddRoam, viewBinding.fmlRefresh, viewBinding.fmlSave)
        // Ignore clicks that come within 500 ms of the previous one
        var lastClick = 0L
        // The first click always passes, because lastClick starts at 0 and the interval then
        // equals the current epoch time.
        viewBinding.fmlCurLocation.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            onLocationCheck(it)
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.fml_add_roam -> isVip()
            R.id.fml_refresh -> getCurLocation()
            R.id.fml_save -> {
                // Roaming rows come first in this list, so if a roaming row and the
                // current-location button were both selected, find returns the roaming row.
                val btnList = viewBinding.fmlRoaming.children.filterIsInstance<TextView>().toMutableList()
                btnList.add(viewBinding.fmlCurLocation)
                val selectBtn = btnList.find { it.isSelected } ?: return

                Provider.cacheData.put(
                    "USER_LOCATION_ROAMING",
                    try {
                        // If serialization throws, an empty JSON array or object is stored
                        // instead, depending on the tag's runtime type.
                        GsonUtils.toJson(selectBtn.tag)
                    } catch (e: Exception) {
                        if (selectBtn.tag is Array<*>) "[]" else "{}"
                    },
                )
                // isRoaming is true for any selected row other than the current-location button.
                val data = bundleOf("location" to selectBtn.tag, "isRoaming" to (selectBtn.id != R.id.fml_cur_location))
                // The result is delivered only when the arguments name a recipient destination
                // with an id above 0. It goes out as an AndroidPair of requestCode and the bundle,
                // posted to a LiveData in that back-stack entry's SavedStateHandle and keyed by
                // the requestCode string.
                FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.apply {
                    Navigation.findNavController(requireView())
                        .getBackStackEntry(recipientId).savedStateHandle
                        .getLiveData<Any>(requestCode.toString()).postValue(AndroidPair(requestCode, data))
                }

                // view here is the fragment's root view. Without it, the activity handles back;
                // otherwise the nav controller pops, and if nothing can be popped the activity
                // finishes.
                if (view == null) requireActivity().onBackPressed()
                else if (!Navigation.findNavController(requireView()).navigateUp()) {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Makes the selection exclusive: only the clicked view ends up selected, and every other
     * roaming row and the current-location button are cleared.
     */
    fun onLocationCheck(v: View) {
        val btnList = viewBinding.fmlRoaming.children.filterIsInstance<TextView>().toMutableList()
        btnList.add(viewBinding.fmlCurLocation)
        btnList.forEach {btn ->
            btn.isSelected = btn == v
        }
    }

    /**
     * Builds one roaming row with its bean in the tag. Its 42 dp height plus 20 dp top margin
     * makes the 62 dp per row that the container height animations assume.
     */
    fun getLocationItems(title: String, location: CacheLocationBean) =
        TextView(requireContext()).apply {
            setPadding(0, 0, 0, 0)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(42F)).apply {
                setMargins(SizeUtils.dp2px(16F), SizeUtils.dp2px(20F), SizeUtils.dp2px(16F), 0)
            }
            gravity = Gravity.CENTER
            // The checked color list and the radio selector draw the row's isSelected state.
            setTextColor(context.getColorStateList(R.color.white_black_checked))
            textSize = 14F
            background = context.getDrawable(R.drawable.selector_radio_btn)
            tag = location
            text = title
            // Ignore clicks that come within 500 ms of the previous one
            var lastClick = 0L
            setOnClickListener {
                val interval = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (interval < 500) return@setOnClickListener
                onLocationCheck(it)
            }
        }

    private fun getCurLocation() {
        // Blocks repeat refreshes until the callback below re-enables the button.
        viewBinding.fmlRefresh.isClickable = false
        val timeNow = System.currentTimeMillis()
        val rotate = RotateAnimation(
            0F,
            360F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5F,
        ).apply {
            // A count of -1 repeats forever, so the spin stops only through cancel and
            // clearAnimation in the callback.
            repeatCount = -1
            interpolator = LinearInterpolator()
            duration = 1000
        }

        viewBinding.fmlRefresh.startAnimation(rotate)
        LocationHelper.getCurLocation(false) {code, result ->
            val timePass = System.currentTimeMillis() - timeNow
            // Keeps the spinner visible for at least 2000 ms: a fix arriving after 700 ms is
            // applied after a further 1300 ms, and one arriving after 2500 ms is applied at once.
            // On a non-success code, the label and tag stay unchanged.
            if (timePass < 2000) {
                viewBinding.fmlRefresh.postDelayed({
                    rotate.cancel()
                    viewBinding.fmlRefresh.clearAnimation()
                    if (code == LocationHelper.CODE_SUCCESS) refreshCurLocation(result)
                    viewBinding.fmlRefresh.isClickable = true
                },  2000 - timePass)
            } else {
                rotate.cancel()
                viewBinding.fmlRefresh.clearAnimation()
                if (code == LocationHelper.CODE_SUCCESS) refreshCurLocation(result)
                viewBinding.fmlRefresh.isClickable = true
            }
        }
    }

    fun refreshCurLocation(result: JSONObject?) {
        // getString and getDouble throw when a key is absent, which falls through to a
        // default-constructed bean; a null result instead yields the fixed default names.
        val cache = try {
            // The second field rounds the code down to a multiple of 100: "110105" becomes 1101
            // after div and 110100 after times, while a missing or non-numeric code gives "0".
            CacheLocationBean(
                result?.getString("getCity") ?: "北京市",
                (result?.getString("getCityCode")?.toIntOrNull() ?: 0).div(100)
                    .times(100).toString(),
                result?.getDouble("getLatitude").toString(),
                result?.getDouble("getLongitude").toString(),
                result?.getString("getDistrict") ?: "朝阳区",
                result?.getString("getCityCode") ?: "110105"
            )
        } catch (e: Exception){
            e.printStackTrace()
            CacheLocationBean()
        }

        val curLocation = viewBinding.fmlCurLocation.apply {
            text = "${cache.city} · ${cache.district}"
            // The current location counts as chosen only when both coordinates exactly equal the
            // cached ones. The bean always goes into the tag, so saving uses the latest location.
            isSelected = cache.lat == cacheLocation.lat && cache.lng == cacheLocation.lng
        }
        curLocation.tag = cache
    }

    private fun getRoamingAddress() {
        // Each successful query appends rows without clearing the container, so the rows built
        // here assume fmlRoaming starts empty.
        fire { UserNet.queryUserPlaceList() }.observe(this, object : StateObserver<List<UserLocationBean>>(){
            override fun onDataChanged(data: List<UserLocationBean>?) {
                super.onDataChanged(data)
                // The save button writes this value. It is parsed here so that a matching roaming
                // row can start selected; empty or unparsable text gives a default bean.
                val curCache = Provider.cacheData.getString("USER_LOCATION_ROAMING")
                val parsedCache = try {
                    if (curCache.isEmpty()) CacheLocationBean::class.java.newInstance()
                    else GsonUtils.fromJson(curCache, CacheLocationBean::class.java)
                        ?: CacheLocationBean::class.java.newInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                     CacheLocationBean::class.java.newInstance()
                }

                // Keeps at most the last three entries in reverse order: with five entries,
                // indices 2, 3 and 4 are shown as 4, 3, 2.
                data?.subList(maxOf(data.size - 3, 0), data.size)?.reversed()?.forEach { bean ->
                    val cache = CacheLocationBean(
                        bean.parentAreaName ?: "",
                        bean.parentAreaId.toString(),
                        bean.lat ?: "",
                        bean.lng ?: "",
                        bean.areaName ?: "",
                        bean.areaId.toString()
                    )
                    val item = getLocationItems("${bean.parentAreaName} · ${bean.areaName}", cache)
                    // A row is preselected when, for both the city and the district, neither value
                    // is empty and one contains the other. Several rows can match, so more than
                    // one row may start selected.
                    if (parsedCache.city.isNullOrEmpty().not()
                        && bean.parentAreaName.isNullOrEmpty().not()
                        && (parsedCache.city!!.contains(bean.parentAreaName!!)
                                || bean.parentAreaName!!.contains(parsedCache.city!!))
                        && parsedCache.district.isNullOrEmpty().not()
                        && bean.areaName.isNullOrEmpty().not()
                        && (parsedCache.district!!.contains(bean.areaName!!)
                                || bean.areaName!!.contains(parsedCache.district!!))) {
                        item.isSelected = true
                    }
                    viewBinding.fmlRoaming.addView(item)
                }

                // Grows the container through the ViewWrapper height property to 62 dp per row;
                // three rows, for example, give 186 dp.
                ObjectAnimator.ofInt(
                    ViewWrapper(viewBinding.fmlRoaming),
                    "height",
                    SizeUtils.dp2px(62F) * viewBinding.fmlRoaming.childCount
                ).setDuration(300).apply {
                    // start() runs before addListener, and the end callback still fires because
                    // the animation lasts 300 ms.
                    start()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(p0: Animator) {}
                        override fun onAnimationRepeat(p0: Animator) {}
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            val btnList = viewBinding.fmlRoaming.children.filterIsInstance<TextView>()
                                .toMutableList()
                            val selected = btnList.filter { btn -> btn.isSelected }.toMutableList()

                            // No roaming address selected: fall back to the current location
                            if (selected.isEmpty()) {
                                viewBinding.fmlCurLocation.isSelected = true
                            }

                            // The fade-in runs only on the first reveal; later calls leave the
                            // container visible.
                            if (viewBinding.fmlRoaming.visibility != View.VISIBLE) {
                                viewBinding.fmlRoaming.visibility = View.VISIBLE
                                ObjectAnimator.ofFloat(viewBinding.fmlRoaming, "alpha", 0F, 1F).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationCancel(animation: Animator) {}
                                        override fun onAnimationRepeat(animation: Animator) {}
                                        override fun onAnimationStart(animation: Animator) {}
                                        override fun onAnimationEnd(animation: Animator) {
                                            // Detaches this fade's listeners once it finishes.
                                            removeAllListeners()
                                            viewBinding.fmlRoaming.clearAnimation()
                                        }
                                    })
                                    setDuration(300)
                                        .start()
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    private fun fetchRoamingLocation(roaming: CacheLocationBean){
        // Sends the chosen district code and coordinates with a fixed last argument of 1; the new
        // row is shown only from onDataChanged.
        fire { UserNet.saveUserPlace(
                roaming.districtCode,
                roaming.lat,
                roaming.lng,
                1
            )
        }.observe(this, object : StateObserver<Any>(){
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)

                // With fewer than three rows, the container first grows by one 62 dp row, and the
                // new row is inserted at the top only when that growth ends.
                if (viewBinding.fmlRoaming.childCount < 3) {
                    ObjectAnimator.ofInt(
                        ViewWrapper(viewBinding.fmlRoaming), "height",
                        SizeUtils.dp2px(62F) * (viewBinding.fmlRoaming.childCount + 1)
                    )
                        .setDuration(300).apply {
                            start()
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationCancel(p0: Animator) {}
                                override fun onAnimationRepeat(p0: Animator) {}
                                override fun onAnimationStart(p0: Animator) {}
                                override fun onAnimationEnd(p0: Animator) {
                                    viewBinding.fmlRoaming.addView(
                                        getLocationItems("${roaming.city} · ${roaming.district}", roaming), 0)
                                }

                            })
                        }

                } else {
                    // At three or more rows, the height stays fixed. The bottom row fades out,
                    // shrinks to zero height, is removed, and the new row is inserted at the top
                    // and fades in, so the newest place stays first.
                    val item = getLocationItems("${roaming.city} · ${roaming.district}", roaming)
                    // Starts invisible so that the visibility check after insertion triggers its
                    // fade-in.
                    item.visibility = View.INVISIBLE
                    viewBinding.fmlRoaming.run {
                        val lastChild = getChildAt(childCount - 1)
                        // If the bottom row is already invisible, as during a replacement still in
                        // progress, nothing is added for this place.
                        if (lastChild.visibility == View.VISIBLE) {
                            ObjectAnimator.ofFloat(lastChild, "alpha", 1F, 0F).apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationCancel(animation: Animator) {}
                                    override fun onAnimationRepeat(animation: Animator) {}
                                    override fun onAnimationStart(animation: Animator) {}
                                    override fun onAnimationEnd(animation: Animator) {
                                        ObjectAnimator.ofInt(
                                            ViewWrapper(lastChild),
                                            "height",
                                            0
                                        ).setDuration(300).apply {
                                            start()
                                            addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationCancel(animation: Animator) {}
                                                override fun onAnimationRepeat(animation: Animator) {}
                                                override fun onAnimationStart(animation: Animator) {}
                                                override fun onAnimationEnd(animation: Animator) {
                                                    removeView(lastChild)
                                                    addView(item, 0)
                                                    if (item.visibility != View.VISIBLE) {
                                                        item.visibility = View.VISIBLE
                                                        ObjectAnimator.ofFloat(item, "alpha", 0F, 1F).apply {
                                                            addListener(object :
                                                                Animator.AnimatorListener {
                                                                override fun onAnimationCancel(animation: Animator) {}
                                                                override fun onAnimationRepeat(animation: Animator) {}
                                                                override fun onAnimationStart(animation: Animator) {}
                                                                override fun onAnimationEnd(animation: Animator) {
                                                                    removeAllListeners()
                                                                    item.clearAnimation()
                                                                }
                                                            })
                                                            setDuration(300)
                                                                .start()
                                                        }
                                                    }
                                                }
                                            })
                                        }
                                        // This removeAllListeners acts on the fade-out animator,
                                        // not on the height animator started just above; the
                                        // bottom row is then hidden while its height shrinks.
                                        removeAllListeners()
                                        lastChild.clearAnimation()
                                        lastChild.visibility = View.INVISIBLE
                                    }
                                })

                                setDuration(300)
                                    .start()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun isVip(){
        // Stays disabled until onComplete, so only one membership check runs at a time.
        viewBinding.fmlAddRoam.isClickable = false
        fire { UserNet.userIsMembers() }.observe(this, object : StateObserver<Any>(){
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // Only a Boolean true counts as membership; any other payload, including null,
                // shows the membership dialog.
                if (data == true) {
                    roamingLauncher.launch(
                        CheckLocationActivity.requestParams(
                            requireActivity(),
                            viewBinding.fmlRoaming.children.filterIsInstance<TextView>()
                                .map {it.tag }.toCollection(ArrayList()) as ArrayList<CacheLocationBean>
                        )
                    )
                } else {
                    MatchVipDialog().show(requireActivity())
                }
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                // Re-enables adding whenever StateObserver reports completion, whether or not the
                // activity was launched.
                viewBinding.fmlAddRoam.isClickable = true
            }
        })
    }
}
