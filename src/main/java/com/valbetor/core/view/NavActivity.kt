package com.valbetor.core.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes
import com.valbetor.core.R
import com.valbetor.core.base.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts any navigation graph: it starts at the given destination (or the graph's own start) with
 * the given arguments, which the start destination also finds under "DATA".
 */
@AndroidEntryPoint
class NavActivity : Hilt_NavActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.core_nav_host })

        val host = supportFragmentManager.findFragmentById(R.id.core_nav_host) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.core_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }

        val controller = host.navController
        val graph = controller.navInflater.inflate(intent.getIntExtra(KEY_NAV_ID, 0))
        val destinationId = intent.getIntExtra(KEY_DESTINATION_ID, 0)
        if (destinationId != 0) graph.startDestination = destinationId
        val args = intent.getBundleExtra(KEY_ARGS)
        val startArgs = Bundle().apply {
            args?.let {
                putAll(it)
                putBundle(DATA, it)
            }
        }
        // On a re-creation the controller restores its back stack when the graph is set again.
        controller.setGraph(graph, startArgs)
    }

    /**
     * Pages that start a picker with activity.startActivityForResult (e.g. SxPhotosActivity.start) get its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
            ?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Key of the start arguments inside the start destination's arguments.
         */
        const val DATA = "DATA"

        private const val KEY_NAV_ID = "NAV_ID"
        private const val KEY_DESTINATION_ID = "DESTINATION_ID"
        private const val KEY_ARGS = "ARGS"

        /**
         * Opens navId at destinationId (0: the graph's start destination) with args.
         */
        @JvmStatic
        @JvmOverloads
        fun startUp(
            context: Context,
            @NavigationRes navId: Int,
            args: Bundle? = null,
            @IdRes destinationId: Int = 0
        ) {
            val intent = startIntent(context, navId, destinationId, args)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The intent of [startUp], for an activity-result launcher.
         */
        @JvmStatic
        fun startIntent(
            context: Context,
            @NavigationRes navId: Int,
            @IdRes destinationId: Int,
            args: Bundle?
        ): Intent = Intent(context, NavActivity::class.java)
            .putExtra(KEY_NAV_ID, navId)
            .putExtra(KEY_DESTINATION_ID, destinationId)
            .putExtra(KEY_ARGS, args)
    }
}
