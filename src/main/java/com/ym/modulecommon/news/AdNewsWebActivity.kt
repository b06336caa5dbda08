/*
 * Hosts the news-reading task in a ScrollWebView and hands each page event, scroll, touch and
 * next-button click to AdNewsWebPresenter. The presenter calls back through the
 * AdNewsWebContract.View methods to load pages and repaint the bottom bar. init wires the
 * listeners first and builds the presenter last. onDestroy ends the complete_dialog toast
 * subscription and the shared RxTimerUtil timer.
 */
package com.ym.modulecommon.news

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.ym.library.R
import com.ym.library.utils.RxBus
import com.ym.library.utils.Utils
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.news.contract.AdNewsWebContract
import com.ym.modulecommon.news.entity.AdNewsWebEntity
import com.ym.modulecommon.news.presenter.AdNewsWebPresenter
import com.ym.modulecommon.utils.RxTimerUtil
import com.ym.modulecommon.weiget.ScrollWebView
import io.reactivex.disposables.Disposable

/**
 * The news-reading task page: the reader scrolls each article for its count-down to earn the task.
 */
class AdNewsWebActivity : BaseActivity(), AdNewsWebContract.View {
    /**
     * Stays null until the end of init; every callback uses ?. so events that arrive earlier are
     * dropped.
     */
    private var presenter: AdNewsWebPresenter? = null
    private var completeDisposable: Disposable? = null
    private lateinit var webView: ScrollWebView

    override fun layoutID(): Int {
        return R.layout.activity_news_web
    }

    override fun init() {
        webView = findViewById(R.id.news_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                presenter?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                presenter?.onPageFinished(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // With no presenter yet, false lets the WebView load the link itself.
                return presenter?.shouldOverrideUrlLoading(url) ?: false
            }
        }
        webView.onScrollChangedListener = { presenter?.onScrollChanged() }
        findViewById<View>(R.id.news_next).setOnClickListener { presenter?.nextUrl() }
        completeDisposable = RxBus.get().toObservable("complete_dialog").subscribe {
            Utils.showToast(this, getString(R.string.news_task_complete))
        }
        // Created last, after webView and the listeners are in place, since the presenter takes
        // the WebView as an argument.
        presenter = AdNewsWebPresenter(this, this, intent, webView)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Tells the presenter about every touch, then dispatches normally, so the touch is never
        // consumed here.
        presenter?.dispatchTouchEvent()
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        completeDisposable?.dispose()
        // RxTimerUtil keeps one static subscription, so this cancels whichever interval was
        // started last, from any screen.
        RxTimerUtil.cancel()
        super.onDestroy()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun setTextColor(color: String) {
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on
        // anything it cannot parse.
        findViewById<TextView>(R.id.news_bottom_title).setTextColor(Color.parseColor(color))
        findViewById<TextView>(R.id.news_bottom_count).setTextColor(Color.parseColor(color))
    }

    override fun setThemeColor(color: String) {
        findViewById<View>(R.id.news_bottom_bar).setBackgroundColor(Color.parseColor(color))
    }

    override fun updateLoadProgress(progress: Int, show: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.news_progress)
        progressBar.progress = progress
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getData(result: AdNewsWebEntity?) {
        // Only a null answer changes the page: the bottom bar shows the empty text with a blank
        // count.
        if (result == null) {
            updateBottomStatus(getString(R.string.news_empty), "")
        }
    }

    override fun updateBottomStatus(title: String, count: String) {
        findViewById<TextView>(R.id.news_bottom_title).text = title
        findViewById<TextView>(R.id.news_bottom_count).text = count
    }

    override fun startBottomTitleAnimation() {
        // Fades alpha from 1 to 0.3 and back in four 300 ms passes (one run plus three reversed
        // repeats), 1.2 s in all, and ends at full alpha.
        findViewById<View>(R.id.news_bottom_title).startAnimation(AlphaAnimation(1f, 0.3f).apply {
            duration = 300
            repeatCount = 3
            repeatMode = AlphaAnimation.REVERSE
        })
    }
}
