/*
 * Hosts four tab fragments in one container, hiding the previous fragment and adding or showing
 * the selected one. init must run first: it stores the manager and view model, builds the
 * four-fragment list once, and shows the view model's saved page or index 0.
 */
package com.valbetor.shanxian.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.conversation.ConversationFragment
import com.valbetor.shanxian.view.main.MainViewModel
import com.valbetor.shanxian.view.main.ground.PlanetFragment
import com.valbetor.shanxian.view.main.mine.MinFragmentV2
import com.valbetor.shanxian.view.main.sx.SxFragmentV2

abstract class BaseHomeBottomTabWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Each tab fragment is created on first access and then reused for the widget's lifetime.
     */
    private val mSxFragment by lazy { SxFragmentV2() }
    private val mPlanetFragment by lazy { PlanetFragment() }
    private val mConversationFragment by lazy { ConversationFragment() }
    private val mProfileFragment by lazy { MinFragmentV2() }

    private var mFragmentManager: FragmentManager? = null
    private lateinit var mViewModel: MainViewModel

    private var mFragments: ArrayList<Fragment>? = null
    private var currentFragment: Fragment? = null

    fun init(fm: FragmentManager?, viewModel: MainViewModel) {
        mFragmentManager = fm
        mViewModel = viewModel
        // A repeated init keeps the existing list, so added fragments stay the same instances.
        if (mFragments == null){
            mFragments = arrayListOf<Fragment>().apply {
                add(fragmentForTab(0)!!)
                add(fragmentForTab(1)!!)
                add(fragmentForTab(2)!!)
                add(fragmentForTab(3)!!)
            }
        }
        showTab(mViewModel.getPage() ?: 0)
    }

    open fun destroy() {
        mFragmentManager?.apply {
            if (!isDestroyed) {
                mFragmentManager = null
            }
        }
        mFragments?.apply {
            // An empty list is left in place, so mFragments stays non-null then.
            if (isNotEmpty()) {
                clear()
                mFragments = null
            }
        }
    }

    /**
     * Needs init first and position 0..3, or the !! or index access throws; the view model records
     * the position before the transaction.
     */
    protected open fun showTab(position: Int) {
        mViewModel.setPage(position)
        val fragment = mFragments!![position]
        val transaction: FragmentTransaction =
            mFragmentManager!!.beginTransaction()
        // Null on the first call, so nothing is hidden.
        currentFragment?.apply {
            transaction.hide(this)
        }
        transaction.setReorderingAllowed(true)
        // The first visit adds the fragment to flHomeFragment; later visits only show it, keeping
        // its state.
        if (!fragment.isAdded) {
            transaction.add(R.id.flHomeFragment, fragment).commit()
        } else {
            transaction.show(fragment).commit()
        }
        currentFragment = fragment
    }


    private fun fragmentForTab(index: Int): Fragment? {
        return when (index) {
            0 -> mSxFragment
            1 -> mPlanetFragment
            2 -> mConversationFragment
            3 -> mProfileFragment
            else -> null
        }
    }

    fun getFragments(): ArrayList<Fragment> {
        // Before init, or after destroy cleared a non-empty list, this returns a new empty list.
        return mFragments ?: ArrayList()
    }

}
