/*
 * Exercises the JavaScript bridge's ad and news links, the news-reading task screen, the APK
 * download service and the bottom navigation's shared selection. Links go through JavaInterface as
 * JSON strings. An apk URL must start ZxDownLoadServices with a NewsEntity under PARAM, while any
 * other URL must open AdNewsWebActivity. The reading test swaps RxJava's computation scheduler for
 * a TestScheduler so that each countdown second is driven by hand, and it restores the scheduler
 * in a finally block. The download test registers a Downloads provider that points at a file on
 * external storage. It then marks the DownloadManager request as successful and waits for the
 * install intent and the analytics log lines.
 */
package com.ym.pcdxg

import android.Manifest
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import com.ym.backend.Backend
import com.ym.library.NewsEntity
import com.ym.library.R
import com.ym.library.down.ZxDownLoadServices
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.Utils
import com.ym.library.widget.NavigationBottomView
import com.ym.modulecommon.news.AdNewsWebActivity
import com.ym.modulecommon.weiget.ScrollWebView
import com.ym.pcdxg.utils.JavaInterface
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class NewsAndDownloadTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears Backend's recorded calls and any answers set by an earlier test, since one test
        // here reads the last call and another sets its own answer.
        Backend.reset()
    }

    /**
     * Each call builds a new CrushActivity and WebView to host the bridge, so two bridges share no
     * view state.
     */
    private fun bridge(): JavaInterface {
        val activity = Robolectric.buildActivity(com.ym.pcdxg.ui.CrushActivity::class.java).setup().get()
        return object : JavaInterface(activity, WebView(activity)) {}
    }

    @Test
    fun aPageAdWithAnApkLinkIsDownloaded() {
        bridge().adJump("""{"url":"http://feed.example/game.apk","id":3}""")
        // A url ending in .apk sends the link to the download service. The entity arrives as a
        // Serializable extra under PARAM with isDowanloaded already set, and the start toast is
        // shown.
        val download = shadowOf(app).nextStartedService
        assertEquals(ZxDownLoadServices::class.java.name, download.component!!.className)
        val entity = download.getSerializableExtra("PARAM") as NewsEntity
        assertEquals("http://feed.example/game.apk", entity.url)
        assertTrue(entity.isDowanloaded)
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast())

        // Write permission is granted before InstallAPP, and with it the service is started for
        // the other apk.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        bridge().InstallAPP("http://feed.example/other.apk")
        assertEquals("http://feed.example/other.apk",
            (shadowOf(app).nextStartedService.getSerializableExtra("PARAM") as NewsEntity).url)
        // A download that failed before is started again.
        val manager = app.getSystemService(DownloadManager::class.java)
        // A DownloadManager entry for the same url is forced to STATUS_FAILED. InstallAPP then
        // finds an earlier failed download and must still start the service again.
        val failed = manager.enqueue(DownloadManager.Request(Uri.parse("http://feed.example/failed.apk")))
        shadowOf(shadowOf(manager).getRequest(failed)).status = DownloadManager.STATUS_FAILED
        bridge().InstallAPP("http://feed.example/failed.apk")
        // The null-safe casts make a missing service start fail on the url comparison instead of
        // throwing.
        assertEquals("http://feed.example/failed.apk",
            (shadowOf(app).nextStartedService?.getSerializableExtra("PARAM") as NewsEntity?)?.url)
    }

    @Test
    fun anyOtherLinkOpensTheNewsTask() {
        // A url that is not an apk opens the news task, with the url and id from the JSON passed
        // as the news_url and news_id extras.
        bridge().jumpWebActivity("""{"url":"http://news.example/list","id":5}""")
        val news = nextStarted()!!
        assertEquals(AdNewsWebActivity::class.java.name, news.component!!.className)
        assertEquals("http://news.example/list", news.getStringExtra("news_url"))
        assertEquals(5, news.getIntExtra("news_id", 0))
    }

    @Test
    fun readingADetailPageCountsDownPausesWhenIdleAndReportsCompletion() {
        val ticks = TestScheduler()
        // Every timer on the computation scheduler now runs on ticks, so a countdown second passes
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        try {
            val page = launch(newsPage()) as AdNewsWebActivity
            val title = page.findViewById<TextView>(R.id.news_bottom_title)
            val count = page.findViewById<TextView>(R.id.news_bottom_count)
            // The count line first shows zero of three done, filled in once the app's task query
            // answers.
            assertTrue(idleUntil { count.text.toString() == "已完成0/3篇" })
            val webView = page.findViewById<ScrollWebView>(R.id.news_web_view)
            assertEquals("http://news.example/list", shadowOf(webView).lastLoadedUrl)
            // Finishing a page other than the list url counts as opening an article and starts the
            // ten-second read.
            shadowOf(webView).webViewClient.onPageFinished(webView, "http://news.example/a")
            assertTrue(idleUntil { title.text.toString() == "请滑动屏幕，并停留10秒" })

            // A touch stamped with the current uptime marks the reader as active.
            fun touch() = page.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            // One tick advances the test scheduler by a second, then idles the looper once so the
            // emitted value reaches the title.
            fun tick() {
                ticks.advanceTimeBy(1, TimeUnit.SECONDS)
                idleUntil { true }
            }
            // A scroll also counts as activity, so the next tick takes the title from 10 to 9.
            webView.onScrollChangedListener!!()
            tick()
            assertEquals("请滑动屏幕，并停留9秒", title.text.toString())
            // Two idle seconds pause the count until the next touch.
            Thread.sleep(2100)
            // The tick right after the sleep still counts down, from 9 to 8. The pause shows on
            // the following tick, which leaves the title at 8.
            tick()
            assertEquals("请滑动屏幕，并停留8秒", title.text.toString())
            tick()
            assertEquals("请滑动屏幕，并停留8秒", title.text.toString())
            // Back on the list, another article counts its full time again.
            shadowOf(webView).webViewClient.onPageFinished(webView, "http://news.example/list")
            shadowOf(webView).webViewClient.onPageFinished(webView, "http://news.example/b")
            assertTrue(idleUntil { title.text.toString() == "请滑动屏幕，并停留10秒" })
            touch()
            tick()
            assertEquals("请滑动屏幕，并停留9秒", title.text.toString())
            // Nine more ticks, each after a touch, take the title from 9 down to 0; it shows 0
            // before completion is reported.
            repeat(9) {
                touch()
                tick()
            }
            assertEquals("请滑动屏幕，并停留0秒", title.text.toString())
            // One more active tick past zero finishes the task, sends the report and switches the
            // title to the completed text.
            touch()
            tick()
            assertTrue(idleUntil { title.text.toString() == "此任务已完成，奖励已发放" })
            // The report is the last server call. It carries type 2 and the md5 of the article url
            // rather than the raw url.
            val report = Uri.parse(Backend.calls.last().url)
            assertEquals("2", report.getQueryParameter("type"))
            assertEquals(Utils.md5("http://news.example/b"), report.getQueryParameter("url"))
            assertEquals(page.getString(R.string.news_task_complete), ShadowToast.getTextOfLatestToast())
            // news_next loads the next url from the task answer, here article c.
            page.findViewById<android.view.View>(R.id.news_next).performClick()
            assertEquals("http://news.example/c", shadowOf(webView).lastLoadedUrl)
        } finally {
            // Resetting in finally puts the real computation scheduler back even when an assertion
            // fails, so later tests do not run on ticks.
            RxJavaPlugins.reset()
        }
    }

    private fun newsPage() = Intent(app, AdNewsWebActivity::class.java).putExtra("news_id", 5).putExtra("news_url", "http://news.example/list")

    @Test
    fun theNewsPageNeedsItsUrlAndTheServersNextPage() {
        // An answer with status 2 and completeNum equal to browseNum makes the page treat the task
        // as done as soon as it opens.
        Backend.answer("app/v2/info/getTypeAwardData", Backend.ok("""{"status":2,"currentNews":{"completeNum":3,"browseNum":3}}"""))
        val page = launch(newsPage())
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.news_task_complete) })
        page.findViewById<android.view.View>(R.id.news_next).performClick()
        // With no next page in that answer, news_next leaves the web view on the list url.
        assertEquals("http://news.example/list", shadowOf(page.findViewById<WebView>(R.id.news_web_view)).lastLoadedUrl)
        // Without a news_url extra, the activity finishes itself during setup.
        assertTrue(launch(Intent(app, AdNewsWebActivity::class.java)).isFinishing)
    }

    /**
     * Android's downloads provider, where a finished download's file lies.
     */
    class Downloads : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row whose DATA column is apk's path, whatever its uri or
         * selection, so the finished download resolves to that file.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(apk.path)) }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * apk is a getter, so the path follows Robolectric's external storage directory for the
     * current test.
     */
    companion object {
        // Where DownloadManager puts a public download on a phone.
        val apk: File get() = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/game.apk")
    }

    @Test
    fun aFinishedDownloadOpensTheInstaller() {
        // The file must exist with some content before the download finishes, because the provider
        // hands out its path.
        apk.parentFile!!.mkdirs()
        apk.writeText("apk")
        // Registered under the authority downloads, the one Android's downloads provider uses.
        Robolectric.setupContentProvider(Downloads::class.java, "downloads")
        ZxDownLoadServices.startActionDownload(app, NewsEntity().apply { url = "http://feed.example/game.apk" })
        // startActionDownload only records the service start; the recorded intent is taken here
        // and fed to a built service.
        val start = shadowOf(app).nextStartedService
        // Handled on the service's worker thread, as on a phone.
        Robolectric.buildIntentService(ZxDownLoadServices::class.java, start).create().get().onStartCommand(start, 0, 1)
        val manager = app.getSystemService(DownloadManager::class.java)
        // The service works on another thread, so the test polls until DownloadManager holds
        // exactly one request.
        assertTrue(waitFor { shadowOf(manager).requestCount == 1 })
        // The request id is read from the manager's own query rather than assumed.
        val id = manager.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(manager).getRequest(id)
        assertEquals(Uri.parse("http://feed.example/game.apk"), shadowOf(request).uri)
        // Marking the request as successful lets the service move on to installing.
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        var install: Intent? = null
        // The install activity is started from the worker thread, so nextStarted is polled. The
        // lambda keeps the intent it takes, because each call removes it.
        assertTrue(waitFor { nextStarted().also { install = it } != null })
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The apk is shared through the app's FileProvider under the download path, not as a file
        // uri.
        assertEquals("content://${app.packageName}.fileprovider/download/game.apk", install!!.data.toString())
        val events = listOf("download_start", "download_end", "install_start").map { "onEvent $it http://feed.example/game.apk" }
        // The three events must appear under MobclickAgent as "onEvent name url"; containsAll does
        // not check their order.
        assertTrue(waitFor { ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }.containsAll(events) })
    }

    /**
     * Polls every 10 ms for up to 1000 tries, about ten seconds. Unlike idleUntil, it does not
     * idle the looper. It returns false on timeout so that callers assert on it.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(1000) {
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    @Test
    fun bottomNavigationViewsShareOneState() {
        val selected = mutableListOf<Int>()
        val first = NavigationBottomView(app)
        val second = NavigationBottomView(app)
        first.setTabSelectedListener { selected.add(it) }
        // Selecting a tab on second fires the listener registered on first and sets first's
        // selected id to 2, although the two views were built separately.
        second.selectTabInternal(2)
        assertEquals(listOf(2), selected)
        assertEquals(2, first.getSelectId())
        second.setBottomTvNum(5, 2)
        first.setBgMode("dark")
        first.setItemData()
        // After the number, mode and item calls, second also reads the shared selection as 0, and
        // a later select on second still reaches first's listener.
        assertEquals(0, second.getSelectId())
        second.selectTabInternal(1)
        assertEquals(listOf(2, 1), selected)
    }
}
