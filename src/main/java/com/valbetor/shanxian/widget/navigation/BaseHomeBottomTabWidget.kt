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

    private val mSxFragment by lazy { SxFragmentV2() }
    private val mProjectFragment by lazy { PlanetFragment() }
    private val mObjectListFragment by lazy { ConversationFragment() }
    private val mProfileFragment by lazy { MinFragmentV2() }

    private var mFragmentManager: FragmentManager? = null
    private lateinit var mViewModel: MainViewModel

    private var mFragments: ArrayList<Fragment>? = null
    private var currentFragment: Fragment? = null

    fun init(fm: FragmentManager?, viewModel: MainViewModel) {
        mFragmentManager = fm
        mViewModel = viewModel
        // The list is built once; the lazy fields hand back the same four instances on repeated
        // init calls.
        if (mFragments == null){
            mFragments = arrayListOf<Fragment>().apply {
                add(getCurrentFragment(0)!!)
                add(getCurrentFragment(1)!!)
                add(getCurrentFragment(2)!!)
                add(getCurrentFragment(3)!!)
            }
        }
        // Reopens the tab saved in the view model, or the first tab when none is saved.
        fragmentManger(mViewModel.getPage() ?: 0)
    }

    open fun destroy() {
        mFragmentManager?.apply {
            if (!isDestroyed) {
                mFragmentManager = null
            }
        }
        mFragments?.apply {
            if (isNotEmpty()) {
                clear()
                mFragments = null
            }
        }
    }

    protected open fun fragmentManger(position: Int) {
        mViewModel.setPage(position)
        // position must be 0..3 and init must have run, or the list lookup throws.
        val fragment = mFragments!![position]
        val transaction: FragmentTransaction =
            mFragmentManager!!.beginTransaction()
        // The previous tab is hidden rather than removed, so each fragment keeps its state between
        // switches.
        currentFragment?.apply {
            transaction.hide(this)
        }
        transaction.setReorderingAllowed(true)
        // A fragment is added to flHomeFragment only on its first selection; later selections just
        // show it.
        if (!fragment.isAdded) {
            transaction.add(R.id.flHomeFragment, fragment).commit()
        } else {
            transaction.show(fragment).commit()
        }
        currentFragment = fragment
    }


    private fun getCurrentFragment(index: Int): Fragment? {
        val fragment: Fragment? = when (index) {
            0 -> mSxFragment
            1 -> mProjectFragment
            2 -> mObjectListFragment
            3 -> mProfileFragment
            else -> null
        }
        return fragment
    }

    fun getFragments(): ArrayList<Fragment> {
        // Returns an empty list before init or after destroy.
        return mFragments ?: ArrayList()
    }

}
