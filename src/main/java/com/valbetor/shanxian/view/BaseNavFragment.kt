/*
 * Base for navigation fragments: on view setup it hooks every TitleBar sitting directly under the
 * binding root to back navigation, and it reads a nested argument bundle.
 */
package com.valbetor.shanxian.view

import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.widget.TitleBar

open class BaseNavFragment<VB : ViewBinding> : BaseFragment<VB>() {

    override fun onInitView() {
        (viewBinding.root as ViewGroup).run {
            // Only direct children are scanned, so a TitleBar nested deeper gets no back handling.
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is TitleBar) {
                    child.setOnBackClick {
                        // With no fragment view at click time there is no NavController to find,
                        // so the activity's back press is used.
                        if (view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            // navigateUp returns false when nothing is left to pop, so the whole
                            // activity is closed instead.
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取参数
    ///////////////////////////////////////////////////////////////////////////

    fun getArgumentsFromNavActivity(): Bundle? {
        // Null when there are no arguments or no bundle under "DATA".
        return arguments?.getBundle("DATA")
    }

}
