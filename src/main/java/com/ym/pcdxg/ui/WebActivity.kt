/*
 * Opens a WebView page described by the launching intent's query parameters (url, title and
 * showToolbar) and exposes a JavaInterface to the page under the name android.
 */
package com.ym.pcdxg.ui

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.ym.modulecommon.base.BaseActivity
import com.ym.pcdxg.R
import com.ym.pcdxg.utils.JavaInterface

/**
 * Route watermelon://nomal_web: shows the page at url, with the title bar when showToolbar is true.
 */
class WebActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_web
    }

    override fun init() {
        val uri = intent.data
        findViewById<View>(R.id.web_title_bar).visibility =
            if (uri?.getBooleanQueryParameter("showToolbar", false) == true) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.web_title).text = uri?.getQueryParameter("title")
        findViewById<View>(R.id.web_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(object : JavaInterface(this, webView) {}, "android")
        webView.loadUrl(uri?.getQueryParameter("url") ?: "")
    }
}
