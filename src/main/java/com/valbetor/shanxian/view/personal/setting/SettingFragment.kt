/*
 * Builds the settings screen: five rows that open sub-screens, clear the cache or log out, plus a
 * switch stored under "PERSONAL_RECOMMEND" in Provider.cacheData. onInitView sends row clicks to
 * onClick, and onInitData fills in the cache size and the switch state. Cache sizing and cache
 * clearing share one pattern. File work runs on Dispatchers.IO and is padded to at least 3000 ms.
 * A completion callback then returns to Dispatchers.Main and updates the views only if the
 * fragment is still RESUMED.
 */
package com.valbetor.shanxian.view.personal.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingBinding
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.view.BaseNavFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 *     desc   : Setting
 * </pre>
 */
class SettingFragment : BaseNavFragment<FragmentSettingBinding>() {

    /**
     * Registers the six rows with setClick so their taps reach onClick, where each branch is
     * chosen by view id.
     */
    override fun onInitView() {
        super.onInitView()
        setClick(
            *arrayOf(
                viewBinding.fsAccount,
                viewBinding.fsPrivacy,
                viewBinding.fsNotification,
                viewBinding.fsCache,
                viewBinding.fsAbout,
                viewBinding.fsLogout
            )
        )
    }

    override fun onInitData() {
        super.onInitData()

        // This value is written on the IO coroutine and read on the main thread only after that
        // job completes, so the displayed text is the measured size.
        var txt = "0MB"
        val time = System.currentTimeMillis()
        lifecycleScope.launch(Dispatchers.IO) {
            txt = FileUtils.getSize(requireContext().cacheDir)
            // keep the loading indicator visible for at least 3 seconds
            if (System.currentTimeMillis() - time < 3000) {
                // The sleep is whatever remains of 3000 ms. If getSize took 1200 ms, elapsed is
                // 1200 and the thread sleeps 3000 - 1200 = 1800 ms.
                Thread.sleep(3000 - System.currentTimeMillis() + time)
            }
        }.invokeOnCompletion {
            // invokeOnCompletion does not promise the main thread, so view work is relaunched on
            // Main. The RESUMED check skips the update when the fragment is no longer in the
            // foreground.
            lifecycleScope.launch(Dispatchers.Main) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    viewBinding.apply {
                        cacheLoading.hide()
                        fsCacheText.text = txt
                    }
                }
            }
        }

        viewBinding.apply {
            // The stored flag is applied before the listener is attached, so this initial
            // setChecked does not write the same value back.
            fsRecommend.setChecked(Provider.cacheData.getBoolean("PERSONAL_RECOMMEND"))
            fsRecommend.setOnCheckedChangeListener { _, isChecked ->
                Provider.cacheData.put("PERSONAL_RECOMMEND", isChecked)
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.fs_account -> {
                // The account, privacy and notification branches share the same four slide
                // animations: new screens enter from the right, and popping back reverses the
                // motion.
                Navigation.findNavController(requireView()).navigate(
                    R.id.setting_account_fragment, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            R.id.fs_privacy -> {
                Navigation.findNavController(requireView()).navigate(
                    R.id.setting_privacy_fragment, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            R.id.fs_notification -> {
                Navigation.findNavController(requireView()).navigate(
                    R.id.setting_notice_fragment, null, NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            R.id.fs_cache -> {

                // INVISIBLE keeps the text's layout space while the loading indicator takes its
                // place.
                viewBinding.fsCacheText.visibility = View.INVISIBLE
                viewBinding.cacheLoading.show()

                val time = System.currentTimeMillis()
                lifecycleScope.launch(Dispatchers.IO) {
                    // Empties the app's cache directory on the IO thread so the main thread is not
                    // blocked by file deletion.
                    FileUtils.deleteFilesInDir(requireContext().cacheDir)
                    // keep the loading indicator visible for at least 3 seconds
                    if (System.currentTimeMillis() - time < 3000) {
                        // Uses the same minimum-duration padding as onInitData, measured from the
                        // tap.
                        Thread.sleep(3000 - System.currentTimeMillis() + time)
                    }
                }.invokeOnCompletion {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            viewBinding.cacheLoading.hide()
                            val view = viewBinding.fsCacheText
                            // The fade runs only when the text is hidden, which the tap branch
                            // always causes before this point.
                            if (view.visibility != View.VISIBLE) {
                                view.visibility = View.VISIBLE
                                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                                    .apply {
                                        addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationCancel(animation: Animator) {
                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                // Drops this listener once the 300 ms fade finishes
                                                // so the animator holds no reference to the view
                                                // afterwards.
                                                animation.removeAllListeners()
                                                view.clearAnimation()
                                            }

                                            override fun onAnimationRepeat(animation: Animator) {
                                            }

                                            override fun onAnimationStart(animation: Animator) {
                                            }

                                        })
                                        duration = 300
                                    }
                                    .start()
                            }
                            // The label is set to "0MB" directly rather than measuring the
                            // directory again after deletion.
                            viewBinding.fsCacheText.text = "0MB"
                        }
                    }
                }
            }

            R.id.fs_logout -> {
                v.apply {
                    // Disabling the row at once keeps a second tap from starting logout again
                    // while the steps below run.
                    isClickable = false
                    isEnabled = false
                    isFocusable = false
                    alpha = 0.6f
                }

                // The order is IM logout, clearing the default SharedPreferences store, closing
                // every activity, and then starting a fresh NavActivity on the login graph.
                IMHelper.logout()
                SPUtils.getInstance().clear()
                ActivityUtils.finishAllActivities()
                NavActivity.startUp(requireContext(), R.navigation.nav_login)
            }

            R.id.fs_about -> {
                // Opens a separate NavActivity on the common graph, starting at the about fragment
                // instead of navigating inside this graph.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_common,
                    destinationId = R.id.fragment_sx_about
                )
            }

        }

        // Also registered in onInitData, so switch changes are stored from the start.
        // Each later call replaces the listener.
        viewBinding.fsRecommend.setOnCheckedChangeListener { _, isChecked ->
            Provider.cacheData.put("PERSONAL_RECOMMEND", isChecked)
        }
    }
}
