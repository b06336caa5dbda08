/*
 * Open WebChromeClient subclass with no overrides, ready for subclasses to extend.
 */
package com.ym.modulecommon.utils

import android.webkit.WebChromeClient

open class AdNewsWebChromeClient : WebChromeClient()
