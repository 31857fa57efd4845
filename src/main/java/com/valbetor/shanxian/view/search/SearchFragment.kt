/*
 * Hosts the search bar above an inner navigation host, sets that host's graph at startup, and
 * routes each submitted query. If results are not yet shown, a submit navigates the inner host to
 * the results destination with the query under KEYWORDS. If results are already shown, the text
 * goes to the SearchViewPagerFragment there instead. Either way, it then asks the
 * SearchDefaultFragment to save the query. The cancel button clears the box and navigates up,
 * finishing the activity when there is nothing to go back to.
 */
package com.valbetor.shanxian.view.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSearchBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    // The inner host is asked directly: while this view is set up, it has no view of its own yet, and
    // a lookup through the views would find the activity's controller instead.
    private val navController by lazy {
        (childFragmentManager.findFragmentById(R.id.fs_search_fragment) as NavHostFragment).navController
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.run {
            // adjust layout
            val cancel = fsCancel.layoutParams as ConstraintLayout.LayoutParams
            // Moves the cancel button below the status bar, with 4dp of extra space.
            cancel.setMargins(0, BarUtils.getStatusBarHeight() + SizeUtils.dp2px(4F), 0, 0)
            fsSearch.run {
                // The box starts unable to take focus, so the keyboard does not open on entry. The
                // first touch makes it focusable, and returning false lets that same touch go on
                // to focus the box.
                isFocusable = false
                isFocusableInTouchMode = false
                setOnTouchListener { _, _ ->
                    if(!isFocusable || !isFocusableInTouchMode) {
                        isFocusable = true
                        isFocusableInTouchMode = true
                    }
                    false
                }
                // Only the search and done keys act. Returning false afterwards leaves the
                // editor's default handling in place.
                setOnEditorActionListener { _, actionId, _ ->
                    if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                        // hide keyboard
                        KeyboardUtils.hideSoftInput(fsSearch)

                        // toggle fragments
                        if(navController.currentDestination?.id == R.id.nav_search_result) {
                            // nav host fragment
                            val primary = childFragmentManager.findFragmentById(R.id.fs_search_fragment)
                                ?.childFragmentManager?.primaryNavigationFragment
                            // No other fragment on the results destination can take new keywords,
                            // so an error toast is shown instead.
                            if(primary is SearchViewPagerFragment) {
                                primary.updateKeywords(text.toString())
                            } else {
                                val msg = getString(R.string.error_unknown)
                                activity?.let { showToast(msg) }
                            }
                        } else {
                            val bundle = bundleOf(Pair("KEYWORDS", text.toString()))
                            val options = NavOptions.Builder().apply {
                                setEnterAnim(R.anim.common_slide_in_right)
                                setExitAnim(R.anim.common_slide_out_left)
                                setPopEnterAnim(R.anim.common_slide_in_left)
                                setPopExitAnim(R.anim.common_slide_out_right)
                            }.build()
                            navController.navigate(R.id.nav_search_result, bundle, options)
                        }

                        // history
                        this@SearchFragment.childFragmentManager?.run {
                            // Looks among the children of the inner host's first fragment for a
                            // SearchDefaultFragment and saves the query there. If none is found
                            // nothing is saved, and cacheHistory itself skips an empty query.
                            this.fragments?.ifEmpty { null }?.get(0)?.childFragmentManager?.run {
                                fragments?.filterIsInstance<SearchDefaultFragment>()?.ifEmpty { null }?.get(0)?.let {
                                    it.cacheHistory(text.toString())
                                }
                            }
                        }
                    }
                    false
                }
            }
        }

        // switch nav
        navController.apply {
            // Setting the graph places the inner host on that graph's start destination.
            graph = navInflater.inflate(R.navigation.search_content_navigation)
        }
    }

    /**
     * Ignores the views passed in and always registers the cancel and clear buttons.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fsCancel, viewBinding.fsClear)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.fs_cancel -> {
                viewBinding.fsSearch.setText("")
                // Without a view, this falls back to the activity's back handling. Otherwise it
                // calls navigateUp on the controller found from this view; that returns false when
                // nothing can be popped, and then the activity is finished.
                if(this.view == null) {
                    requireActivity().onBackPressed()
                } else {
                    val navOk = Navigation.findNavController(requireView()).navigateUp()
                    if(!navOk) {
                        requireActivity().finish()
                    }
                }

            }

            R.id.fs_clear -> {
                viewBinding.fsSearch.setText("")
            }
        }
    }
}
