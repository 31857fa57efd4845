/*
 * Shows the build's version name in a text view and opens the service and privacy pages in a web
 * activity when their views are tapped; it has no injected fields or view model.
 */
package com.valbetor.shanxian.view.personal.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valbetor.core.view.SxWebActivity
import com.valbetor.network.UrlNet
import com.valbetor.shanxian.BuildConfig
import com.valbetor.shanxian.R

/**
 * 名称：SxAboutFragment
 * 描述：关于（nav_common 的 fragment_sx_about）：版本号与用户协议、隐私协议
 */
class SxAboutFragment : Fragment(R.layout.fragment_sx_about) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version name fills the format argument of the about_version string resource.
        view.findViewById<TextView>(R.id.fsa_version).text = getString(R.string.about_version, BuildConfig.VERSION_NAME)
        view.findViewById<View>(R.id.fsa_service).setOnClickListener {
            // The URL is looked up on each tap, not when the view is created, and the same holds
            // for the privacy link below.
            SxWebActivity.start(requireActivity(), UrlNet.getService())
        }
        view.findViewById<View>(R.id.fsa_privacy).setOnClickListener {
            SxWebActivity.start(requireActivity(), UrlNet.getPrivacy())
        }
    }
}
