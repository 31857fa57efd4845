/*
 * Opens the script detail screen in NavActivity on the nav_shop graph, passing the play id, and
 * drops taps that come within 500 ms of the previous one.
 */
package com.valbetor.shanxian.view.organize

import android.view.View

import androidx.core.os.bundleOf

import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import kotlin.jvm.internal.Ref

class ScriptDetailClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: PublishOrganizeFragmentV2
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentMillis = System.currentTimeMillis() - lastClick.element
        // The timestamp updates even for ignored taps, so taps every 400 ms keep being dropped.
        lastClick.element = System.currentTimeMillis()
        if (currentMillis < 500L) {
            return
        }
        // With no playInfo, playId is passed as the string "null".
        NavActivity.startUp(
            fragment.requireContext(),
            R.navigation.nav_shop,
            bundleOf(
                "playId" to fragment.playInfo?.id.toString()
            ),
            R.id.fragment_script_detail
        )
    }
}
