/*
 * Shows a dialog with a destination's address and coordinates, and on request hands that point to
 * whatever app handles a geo URI. start finds the FragmentActivity behind the given context, packs
 * the address, latitude and longitude into the arguments, and shows the dialog. onViewCreated
 * reads the arguments back to fill the two text views and wire the open and cancel buttons.
 * onStart then widens the dialog window.
 */
package com.valbetor.shanxian.map.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R

/**
 * Navigation to a store: shows its address and hands the destination to a maps app by a "geo:" intent. The map SDK
 * can't be had, so a placeholder stands where the map would show.
 */
class MapNavFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.map_fragment_nav, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, the address falls back to an empty string and the
        // coordinates to 0.0, so the panel still renders.
        val address = arguments?.getString(KEY_ADDRESS) ?: ""
        val lat = arguments?.getDouble(KEY_LAT) ?: 0.0
        val lng = arguments?.getDouble(KEY_LNG) ?: 0.0
        view.findViewById<TextView>(R.id.map_nav_address).text = address
        // Coordinates are shown with five decimals: 31.2304 and 121.4737 appear as "31.23040,
        // 121.47370". The format follows the default locale, so some locales show decimal commas.
        view.findViewById<TextView>(R.id.map_nav_point).text = String.format("%.5f, %.5f", lat, lng)
        view.findViewById<View>(R.id.map_nav_open).setOnClickListener {
            // The URI centres on the point and asks for a marker labelled with the encoded
            // address. Latitude 31.2, longitude 121.4 and address "A B" give
            // geo:31.2,121.4?q=31.2,121.4(A%20B).
            val uri = Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(address)})")
            try {
                // The dialog is dismissed only after an activity has started. When no app handles
                // the intent, the catch below shows a toast and the dialog stays open.
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                dismiss()
            } catch (e: ActivityNotFoundException) {
                showToast(getString(R.string.map_no_map_app))
            }
        }
        view.findViewById<View>(R.id.map_nav_cancel).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The window is resized each time the dialog starts, so it spans the full screen width and
        // is only as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * The fragment manager tag under which the dialog is shown.
         */
        private const val TAG = "MapNavFragment"
        private const val KEY_ADDRESS = "ADDRESS"
        private const val KEY_LAT = "LAT"
        private const val KEY_LNG = "LNG"

        /**
         * Shows the navigation panel over the activity of context.
         */
        fun start(context: Context, address: String, lat: Double, lng: Double) {
            // Unwraps ContextWrapper layers, such as a themed view context, until it reaches a
            // FragmentActivity. If none is found, for example with an application context, start
            // returns without showing anything.
            var current: Context? = context
            while (current is ContextWrapper && current !is FragmentActivity) current = current.baseContext
            val activity = current as? FragmentActivity ?: return
            MapNavFragment().apply {
                arguments = bundleOf(KEY_ADDRESS to address, KEY_LAT to lat, KEY_LNG to lng)
            }.show(activity.supportFragmentManager, TAG)
        }
    }
}
