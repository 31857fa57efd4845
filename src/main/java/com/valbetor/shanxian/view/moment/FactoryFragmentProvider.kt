/*
 * Returns the fragment it was built with on every call, never a new one.
 */
package com.valbetor.shanxian.view.moment

import androidx.fragment.app.Fragment

class FactoryFragmentProvider(private val fragment: Fragment) : (() -> Fragment) {

    override fun invoke(): Fragment {
        return fragment
    }
}
