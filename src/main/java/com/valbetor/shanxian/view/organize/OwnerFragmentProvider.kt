/*
 * Function object that returns the fragment it was built with each time it is invoked.
 */
package com.valbetor.shanxian.view.organize

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider (
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
