/*
 * Pairs the page's View callbacks with the Presenter entry points. The page forwards WebView,
 * scroll and button events to Presenter, and Presenter drives loading, colours, progress and the
 * bottom bar through View.
 */
package com.ym.modulecommon.news.contract

import com.ym.modulecommon.news.entity.AdNewsWebEntity

/**
 * Interfaces shared by the news-reading task page and its presenter.
 */
class AdNewsWebContract {

    interface View {
        fun loadUrl(url: String)

        fun setTextColor(color: String)

        fun setThemeColor(color: String)

        fun updateLoadProgress(progress: Int, show: Boolean)

        /**
         * Receives the server answer, which may be null.
         */
        fun getData(result: AdNewsWebEntity?)

        fun updateBottomStatus(title: String, count: String)

        fun startBottomTitleAnimation()
    }

    interface Presenter {
        fun updateNewsStatus(newsId: Int, type: Int)

        fun getNewsUpdateProgress(newsId: Int, type: Int, url: String)

        fun nextUrl()

        fun onPageStarted(newUrl: String)

        fun shouldOverrideUrlLoading(url: String): Boolean

        fun onPageFinished(url: String)

        fun onScrollChanged()
    }
}
