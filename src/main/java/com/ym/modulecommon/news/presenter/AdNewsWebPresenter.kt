/*
 * Runs an ad-news reading task in a WebView. The start link and news id come from the intent, and
 * page visits are reported to the server through ZXNewsClient. On each detail page, a countdown
 * runs only while the user keeps touching or scrolling. Page callbacks and touch or scroll events
 * feed a shared set of flags (isReading, isStartTimer, isCurrentComplete, isComplete) plus the
 * PAGE_STATUS code, and server replies and timer ticks funnel into updateBottomStatus, which sets
 * the bottom bar text. The timer can only start after a progress reply with status 1 and a
 * CHILD_START update that sets isReading.
 */
package com.ym.modulecommon.news.presenter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.ym.modulecommon.AdConstant
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.RxBus
import com.ym.library.utils.Utils
import com.ym.modulecommon.net.ZXNewsClient
import com.ym.modulecommon.news.contract.AdNewsWebContract
import com.ym.modulecommon.news.entity.AdNewsWebEntity
import com.ym.modulecommon.utils.AdNewsWebChromeClient
import com.ym.modulecommon.utils.RxTimerUtil
import com.ym.modulecommon.weiget.ScrollWebView

/**
 * The webView argument is stored in the field before init(intent) runs, because init attaches the
 * chrome client and the JavaScript interface to it.
 */
class AdNewsWebPresenter(private var mView: AdNewsWebContract.View, private var mActivity: Activity, private var intent: Intent, webView: ScrollWebView) :
    AdNewsWebContract.Presenter {
    private val TAG = "AdNewsWebPresenter"
    /**
     * PAGE_STATUS starts at this value, so startTimer does nothing until a detail page has been
     * recognised.
     */
    private var HOME_START = 0//h5列表页
    /**
     * In onPageFinished, any finished URL that differs from this start link is treated as a detail
     * page.
     */
    private var oldUrl = ""    //h5列表页 首次进入广告详情的链接
    private var currentUrl = ""//h5列表页 用户点击进入详情的链接
    private var isReading = false
    private var bottomTitle = "点击任意一篇内容进入"


    private var newsId = 0

    /**
     * Set once the countdown has run past zero; a later progress reply with this set shows the
     * restart bar instead of starting again.
     */
    private var isCurrentComplete = false
    private var isComplete = false//是否完成
    private var scrollStartTime = 0L
    private var isStartTimer = false
    private var totalTime = 0//总共浏览的时间
    private var homeData: AdNewsWebEntity? = null//广告首页数据
    private var mCurrentResult: AdNewsWebEntity? = null//当前页面数据
    /**
     * Seconds left on the current detail page; zero means startTimer reloads the full totalTime.
     */
    private var mCurrentProgress = 0   //当前进度
    private var mResult: AdNewsWebEntity? = null  //  广告链接数据对象

    private val HOME_RESTART = 5//h5列表页  用户又回到首页
    private val CHILD_START = 1//h5广告详情页  首次进入广告详情
    private val CHILD_START_TIME = 2//h5广告详情页  正在浏览新的广告详情
    private val CHILD_STOP_TIME = 3//h5广告详情页  停留
    private val CHILD_COMPLETE = 4//h5广告详情页  下一篇阅读
    private var PAGE_STATUS = HOME_START//默认主页

    private var webView: WebView? = null

    /**
     * Registered in init as the object that page JavaScript sees under the name "android".
     */
    private val mJavaInterFace = NewWebJavaScriptInterface()

    init {
        this.webView = webView
        init(intent)
    }

    inner class NewWebJavaScriptInterface

    /**
     * The visit is reported with type 1 before the URL is checked. An empty start URL, or the
     * literal text "null", finishes the activity; otherwise the view loads it. Theme colours are
     * applied only when they are non-empty.
     */
    private fun init(intent: Intent) {
        val newsUrl = intent.getStringExtra("news_url")
        oldUrl = newsUrl ?: ""
        newsId = intent.getIntExtra("news_id", 0)
        updateNewsStatus(newsId, 1)
        if (TextUtils.isEmpty(oldUrl) || TextUtils.equals(oldUrl, "null")) {
            mActivity.finish()
        } else {
            mView.loadUrl(oldUrl)
        }
        if (!TextUtils.isEmpty(AdConstant.WebTheme.textColor))
            mView.setTextColor(AdConstant.WebTheme.textColor)
        if (!TextUtils.isEmpty(AdConstant.WebTheme.themeColor))
            mView.setThemeColor(AdConstant.WebTheme.themeColor)

        webView?.webChromeClient = object : AdNewsWebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // The view's second argument is false only at exactly 100; for example, 60 keeps
                // the loading indicator shown.
                if (newProgress != 100) {
                    mView?.updateLoadProgress(newProgress, true)
                } else {
                    mView?.updateLoadProgress(newProgress, false)
                }
            }
        }
        webView?.addJavascriptInterface(mJavaInterFace, "android")
    }


    /**
     * On success with currentNews, that entry becomes homeData, whose counters the HOME_START bar
     * shows; a status of 2 also marks the whole task complete and posts "complete_dialog". The
     * view receives the reply either way, and null on failure.
     */
    override fun updateNewsStatus(newsId: Int, type: Int) {
        ZXNewsClient.getAdApi().getNewsStatus(newsId, type)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AdNewsWebEntity?>() {
                override fun onSuccess(result: AdNewsWebEntity?) {
                    if (result != null) {
                        if (result.currentNews != null) {
                            homeData = result.currentNews
                            if (result.status != null && result.status == 2) {
                                isComplete = true
                                RxBus.get().post("complete_dialog", true)
                            }
                            updateBottomStatus(HOME_START)
                        }
                        mView.getData(result)
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.getData(null)
                }
            })
    }

    /**
     * Called with type 1 when a detail page finishes loading and type 2 when its countdown runs
     * out; url is the MD5 of the page address. The reply becomes mResult (read by nextUrl and
     * getSignOutDataInfo) and mCurrentResult, and totalTime falls back to 60 when countDown is
     * null.
     */
    override fun getNewsUpdateProgress(newsId: Int, type: Int, url: String) {
        ZXNewsClient.getAdApi().getNewsUpdateProgress(newsId, type, url)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<AdNewsWebEntity?>() {
                override fun onSuccess(result: AdNewsWebEntity?) {
                    if (result != null) {
                        mResult = result
                        mCurrentResult = result.currentNews
                        totalTime = mCurrentResult?.countDown ?: 60

                        Log.d(TAG, "getNewsUpdateProgress totalTime=$totalTime")
                        // The checks run in this order: status 2 shows the complete bar; urlStatus
                        // 0 or an already finished countdown shows the restart bar; otherwise
                        // CHILD_START sets isReading, so the next touch starts the timer.
                        if (mCurrentResult?.status != null && mCurrentResult?.status == 2) { //status 1 进行中 2完成
                            RxBus.get().post("complete_dialog", true)
                            updateBottomStatus(CHILD_COMPLETE)
                        } else {
                            if (mCurrentResult?.urlStatus != null && mCurrentResult?.urlStatus == 0) {
                                isComplete = false
                                updateBottomStatus(HOME_RESTART)
                            } else {
                                if (isCurrentComplete) {
                                    isComplete = false
                                    updateBottomStatus(HOME_RESTART)

                                } else {
                                    isComplete = false
                                    updateBottomStatus(CHILD_START)
                                }
                            }
                        }
                    } else {
                        // A null reply, like a failure, falls back to CHILD_START so the page
                        // still offers the countdown.
                        isComplete = false
                        isReading = false
                        updateBottomStatus(CHILD_START)
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    mView.getData(null)
                    isComplete = false
                    isReading = false
                    updateBottomStatus(CHILD_START)
                }
            })
    }

    override fun nextUrl() {
        // Moving on is allowed only once the current task is complete and the server has named the
        // next page; flags are cleared so the new page starts fresh.
        if (isComplete && !TextUtils.isEmpty(mResult?.nextNews?.newsUrl)) {
            mView.loadUrl(mResult?.nextNews?.newsUrl ?: "")
            reset()
        }
    }

    /**
     * mCurrentProgress is left as is; onPageFinished zeroes it when the next page has a different
     * URL.
     */
    private fun reset() {
        isComplete = false
        isCurrentComplete = false
        isStartTimer = false
        isReading = false
    }

    override fun onPageStarted(newUrl: String) {
        TextUtils.equals(newUrl, oldUrl)
    }

    /**
     * A URL not starting with http, https or ftp is sent to an installed app through ACTION_VIEW,
     * and returning true stops the WebView from loading it. Any exception thrown here is caught,
     * and the method then returns false.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        try {
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (Utils.isInstall(intent)) {
                    mActivity.startActivity(intent)
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onPageFinished(url: String) {
        // If the same detail URL finishes loading again, currentUrl matches, so mCurrentProgress
        // is kept and the countdown resumes from what was left.
        if (url.isNotEmpty() && oldUrl != url) {
            //首次进入广告详情
            PAGE_STATUS = CHILD_START
            if (currentUrl != url) mCurrentProgress = 0
            currentUrl = url
            getNewsUpdateProgress(newsId, 1, Utils.md5(url))
        } else {
//底部数据重新计算以及加载
            PAGE_STATUS = HOME_START
            isReading = false
            isCurrentComplete = false
            isStartTimer = false
            if (isComplete) {
                updateBottomStatus(CHILD_COMPLETE)
            } else if (mCurrentResult != null) {
                updateBottomStatus(HOME_RESTART)
            } else {
                updateBottomStatus(PAGE_STATUS)
            }
        }
    }

    override fun onScrollChanged() {
        startTimer()
    }

    fun dispatchTouchEvent() {
        startTimer()
    }

    /**
     * The touch time is recorded on every call, even when no timer starts. This is what keeps a
     * running countdown from being treated as idle.
     */
    private fun startTimer() {
        scrollStartTime = System.currentTimeMillis()
        if (PAGE_STATUS == HOME_START) {
            return
        }
        if (mCurrentResult == null || mCurrentResult!!.status == null || mCurrentResult!!.status != 1 || !isReading || isStartTimer) {
            return
        }
        Log.d(TAG, "startTimer totalTime=" + totalTime)
        isStartTimer = true
        // A paused countdown resumes from what is left: stopped at 45 of 60, the next start on the
        // same page continues at 45; only 0 (set for a different page) reloads the full totalTime.
        if (mCurrentProgress == 0) {
            mCurrentProgress = totalTime
        }
        // Ticks run every 1000 ms. With totalTime 3, the ticks show 2, 1 and 0; the fourth tick
        // reaches -1, which is clamped to 0, stops the timer and reports type 2. If 2000 ms or
        // more pass since the last touch, the timer stops and the stop bar shows; the next touch
        // resumes the count.
        RxTimerUtil.interval(1000, object : RxTimerUtil.IRxNext {
            override fun doNext(number: Long) {
                mCurrentProgress--
                if (mCurrentProgress < 0) {
                    isCurrentComplete = true
                    mCurrentProgress = 0
                    stopTimer()
                    getNewsUpdateProgress(newsId, 2, Utils.md5(currentUrl))
                    return
                } else {
                    isCurrentComplete = false
                }
                if (System.currentTimeMillis() - scrollStartTime >= 2000) {
                    stopTimer()
                    startBottomTitleAnimation()
                    updateBottomStatus(CHILD_STOP_TIME)
                } else {
                    updateBottomStatus(CHILD_START_TIME)
                }
            }
        })
    }


    /**
     * Every call overwrites PAGE_STATUS with type. Both home codes stop the timer and clear
     * reading. CHILD_START enables reading, and CHILD_COMPLETE sets isComplete, which nextUrl
     * needs. Counts read as completeNum/browseNum, with 0 when a value is missing.
     */
    private fun updateBottomStatus(type: Int) {
        PAGE_STATUS = type
        var title = "点击任意一篇内容进入"
        var count = ""
        if (type == HOME_START) {
            count = "已完成" + (homeData?.completeNum ?: 0) + "/" + (homeData?.browseNum ?: 0) + "篇"
            stopTimer()
            isStartTimer = false
            isReading = false
        } else if (type == HOME_RESTART) {
            count = "已完成" + (mCurrentResult?.completeNum ?: 0) + "/" + (mCurrentResult?.browseNum ?: 0) + "篇"
            stopTimer()
            isStartTimer = false
            isReading = false
        } else if (type == CHILD_START) {
            isReading = true
            title = "请滑动屏幕，并停留" + (mCurrentResult?.countDown ?: 60) + "秒"
            count = "已完成" + (mCurrentResult?.completeNum ?: 0) + "/" + (mCurrentResult?.browseNum ?: 0) + "篇"
        } else if (type == CHILD_START_TIME) {
            title = "请滑动屏幕，并停留" + mCurrentProgress + "秒"
            count = "已完成" + (mCurrentResult?.completeNum ?: 0) + "/" + (mCurrentResult?.browseNum ?: 0) + "篇"
        } else if (type == CHILD_STOP_TIME) {
            title = "请滑动屏幕，并停留" + mCurrentProgress + "秒"
            count = "已完成" + (mCurrentResult?.completeNum ?: 0) + "/" + (mCurrentResult?.browseNum ?: 0) + "篇"
        } else if (type == CHILD_COMPLETE) {
            isComplete = true
            isReading = false
            title = "此任务已完成，奖励已发放"
            count = "继续做下一条任务吧～"
        } else {
            title = ""
        }
        mView.updateBottomStatus(title, count)
    }

    /**
     * Clearing isStartTimer lets the next startTimer call begin a new interval.
     */
    private fun stopTimer() {
        RxTimerUtil.cancel()
        isStartTimer = false
    }


    fun startBottomTitleAnimation() {
        mView.startBottomTitleAnimation()

    }
    /**
     * Set by status-2 replies or a CHILD_COMPLETE update; cleared by reset and by non-complete
     * progress replies.
     */
    fun getisComplete(): Boolean {
        return isComplete
    }
    /**
     * Null until the first successful getNewsUpdateProgress reply; after that, the last reply is
     * kept even when a later call fails.
     */
    fun getSignOutDataInfo(): AdNewsWebEntity? {
        return mResult
    }
}
