/*
 * Returns an IncludeShootDetailContentBinding for the fragment's current view each time it is
 * called. fragment.view is null before the view is created and after it is destroyed, so call this
 * only while the view exists.
 */
package com.valbetor.shanxian.view.moment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valbetor.shanxian.databinding.IncludeShootDetailContentBinding

class IncludeBindingProvider(private val fragment: Fragment) :
    (() -> ViewBinding) {

    override fun invoke(): ViewBinding {
        // binds the fragment's root view through the generated static bind(View)
        return IncludeShootDetailContentBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, fragment.view) as IncludeShootDetailContentBinding
    }
}
