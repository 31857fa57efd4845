/*
 * Debounces taps to one per 500 ms, then navigates the fragment's own nav controller to the script
 * organize destination with the play id and slide transitions.
 */
package com.valbetor.shanxian.view.organize

import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.valbetor.core.R
import kotlin.jvm.internal.Ref

class ScriptOrganizeClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: PublishOrganizeFragmentV2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentMillis = System.currentTimeMillis() - lastClick.element
        lastClick.element = System.currentTimeMillis()
        if (currentMillis < 500L) {
            return
        }
        val bundleOf = bundleOf(
            "playId" to fragment.playInfo?.id.toString()
        )
        // requireView throws if the fragment has no view at the time of the tap.
        Navigation.findNavController(fragment.requireView()).navigate(
            com.valbetor.shanxian.R.id.fragment_script_organize,
            bundleOf,
            NavOptions.Builder()
                .setEnterAnim(R.anim.common_slide_in_right)
                .setExitAnim(R.anim.common_slide_out_left)
                .setPopEnterAnim(R.anim.common_slide_in_left)
                .setPopExitAnim(R.anim.common_slide_out_right)
                .build()
        )
    }
}
