/*
 * Builds its layout in code: a vertical LinearLayout with a TitleBar on top and a WebView filling
 * the remaining height, while the WebChromeClient passes each page title into the bar. The webView
 * field is set in onCreate and later used by back handling and by onDestroy, so both depend on
 * onCreate having run. Back, from the bar or the system, first walks the WebView history and
 * closes the activity only when there is nothing left to go back to.
 */
package com.valbetor.core.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.valbetor.core.widget.TitleBar

/**
 * Shows the page at the URL of the intent in a WebView under a title bar with the page's title.
 */
class SxWebActivity : AppCompatActivity() {

    private lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this)
        webView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing it to another app.
            webViewClient = WebViewClient()
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String?) {
                    titleBar.setTitle(title)
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // The bar's back button goes through onBackPressed, so it also steps back in the page
        // history first.
        titleBar.setOnBackClick { onBackPressed() }
        // When the extra is missing or empty, nothing is loaded and the page stays blank.
        intent.getStringExtra(KEY_URL)?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val KEY_URL = "URL"

        @JvmStatic
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, SxWebActivity::class.java).putExtra(KEY_URL, url))
        }
    }
}
