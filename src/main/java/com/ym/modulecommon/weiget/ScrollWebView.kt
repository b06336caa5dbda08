package com.ym.modulecommon.weiget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that tells its listener each time its content scrolls.
 */
class ScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    var onScrollChangedListener: (() -> Unit)? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.invoke()
    }
}
