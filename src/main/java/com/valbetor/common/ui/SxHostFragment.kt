package com.valbetor.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.valbetor.common.R

/**
 * A common screen that is the same as one of the app's: it shows that screen as its only child,
 * handing on its own arguments, rather than doing the same work a second time. The child finds the
 * navigation controller and the back stack entry of this destination through its parents.
 */
abstract class SxHostFragment : Fragment() {

    /**
     * The app's screen to show.
     */
    protected abstract fun onCreateScreen(): Fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentContainerView(inflater.context).apply { id = R.id.sx_host }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After a restore the child fragment manager has brought the screen back already.
        if (childFragmentManager.findFragmentById(R.id.sx_host) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.sx_host, onCreateScreen().apply { arguments = this@SxHostFragment.arguments })
                .commitNow()
        }
    }
}
