/*
 * Covers the settings screen, version checks, logout, WeChat login, the router's intents and the
 * JavaScript bridge that WebActivity exposes. Every test starts with a reset Backend and a
 * HomeCom.homeInfo holding nickname 小西 and uid 7, which the settings screen displays. Web pages
 * are opened through JumpUtils.h5Jump and launched from the recorded intent. The bridge is taken
 * from the WebView under the name android, so its methods can be called directly, as a page script
 * would. Results return to the page as javascript: urls loaded into the same WebView, which
 * lastScript reads. Backend.answer overrides server answers per endpoint, and requests are read
 * back through Backend.calls.
 */
package com.ym.pcdxg

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import com.ym.admodule.config.AdManager
import com.ym.backend.Backend
import com.ym.library.Constant
import com.ym.library.NewsEntity
import com.ym.library.down.UpdateVersionManager
import com.ym.library.down.ZxDownLoadServices
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.NetUrlConfig
import com.ym.library.router.RounterApi
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.RxBus
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.router.Rounter
import com.ym.modulecommon.utils.AdPreference
import com.ym.pcdxg.entity.HomeInfoEntity
import com.ym.pcdxg.ui.SettingActivity
import com.ym.pcdxg.ui.WebActivity
import com.ym.pcdxg.utils.JavaInterface
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(AppTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.reset()
        // homeInfo is set directly, so the settings screen has a user without running the main
        // screen's fetch.
        HomeCom.homeInfo = HomeInfoEntity(nickName = "小西", uid = 7)
    }

    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private fun text(page: android.app.Activity, id: Int) = page.findViewById<TextView>(id).text.toString()

    /**
     * h5Jump only starts an intent. launch resolves that intent to WebActivity and sets up the
     * activity with the title, url and toolbar flag it carries.
     */
    private fun webPage(showToolbar: Boolean): WebActivity {
        JumpUtils.h5Jump("活动", "http://content.example/h5/act.html", showToolbar)
        return launch(nextStarted()!!) as WebActivity
    }

    private fun WebActivity.webView() = findViewById<WebView>(R.id.web_view)

    /**
     * The JavaInterface registered on the WebView under the name android, which is the object
     * scripts on the page reach.
     */
    private fun WebActivity.bridge() = shadowOf(webView()).getJavascriptInterface("android") as JavaInterface

    /**
     * The last url loaded: the page url right after launch, and the latest javascript: callback
     * after a bridge call.
     */
    private fun WebActivity.lastScript() = shadowOf(webView()).lastLoadedUrl

    @Test
    fun settingsShowsTheUserAndTheVersion() {
        val page = settings()
        assertEquals("小西", text(page, R.id.id_tv_nickname))
        assertEquals("7", text(page, R.id.tv_id))
        // The version line shows the app's own version name, 1.0.0 here.
        assertEquals("版本号：1.0.0", text(page, R.id.id_tv_version))
        page.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aNewerVersionIsOfferedAndCancelStopsAskingThatDay() {
        // versionCode 2 must count as newer, so the check offers an update showing the name and
        // content from this answer.
        Backend.answer("app/v1/version", Backend.ok("""{"versionCode":2,"versionName":"2.0.0","content":"新玩法","url":"http://feed.example/app.apk"}"""))
        val page = settings()
        page.findViewById<View>(R.id.id_ll_update).performClick()
        // The check answers on another thread, so the test waits for the dialog.
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(visibleTexts(page).containsAll(listOf("2.0.0", "新玩法")))
        clickInDialog(R.id.btn_cancel)
        // Cancel stores today's date in yyyy-MM-dd form, formatted with the China locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()), SettingPreference.getCancelUpdateDate())

        // An automatic check, with false, on the same day makes no server call at all, so the call
        // count stays the same.
        val asked = Backend.calls.size
        UpdateVersionManager(page).checkUpdate(false)
        assertEquals(asked, Backend.calls.size)

        // A manual check, with true, ignores the cancel date: it calls the server again and shows
        // the dialog.
        UpdateVersionManager(page).checkUpdate(true)
        assertTrue(idleUntil { Backend.calls.size > asked && ShadowDialog.getLatestDialog().isShowing })
        // Update hands the answer's url to the download service as a NewsEntity under PARAM.
        clickInDialog(R.id.btn_update)
        val download = shadowOf(app).nextStartedService
        assertEquals(ZxDownLoadServices::class.java.name, download.component!!.className)
        assertEquals("http://feed.example/app.apk", (download.getSerializableExtra("PARAM") as NewsEntity).url)
    }

    @Test
    fun aManualCheckSaysWhenNothingIsNewOrTheServerFails() {
        val page = settings()
        page.findViewById<View>(R.id.id_ll_update).performClick()
        // With the default version answer nothing is newer, and a manual check says so in a toast.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.update_latest) })
        // A body with code 500 makes the check report a failure rather than an up-to-date version.
        Backend.answer("app/v1/version", """{"code":500,"msg":"busy"}""")
        UpdateVersionManager(page).checkUpdate(true)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.update_failed) })
    }

    @Test
    fun aboutOpensTheWebPageWithItsTitleBar() {
        val page = settings()
        // About opens WebActivity with the toolbar on, the about title and the about url as the
        // loaded page.
        page.findViewById<View>(R.id.id_tv_about).performClick()
        val web = launch(nextStarted()!!) as WebActivity
        assertEquals(View.VISIBLE, web.findViewById<View>(R.id.web_title_bar).visibility)
        assertEquals("关于我们", text(web, R.id.web_title))
        assertEquals(NetUrlConfig.H5.WEB_URL_ABOUT_US, web.lastScript())
        web.findViewById<View>(R.id.web_back).performClick()
        assertTrue(web.isFinishing)
        // A page opened with showToolbar false hides the title bar.
        assertEquals(View.GONE, webPage(false).findViewById<View>(R.id.web_title_bar).visibility)
    }

    @Test
    fun loggingOutClearsTheUserAndOpensLogin() {
        // A token and a stored user are set first, so logout has something to clear.
        AdPreference.setToken("t")
        SettingPreference.saveUserInfo(UserInfoEntity(uid = "7", token = "t"))
        val page = settings()
        page.findViewById<View>(R.id.id_tv_edit).performClick()
        // Logout sets the token and uid to empty strings, not null, and removes the stored user
        // entirely.
        assertEquals("", AdPreference.getToken())
        assertEquals("", AdPreference.getUid())
        assertNull(SettingPreference.getUserInfoData())
        // It then opens the login link and finishes the settings screen.
        assertEquals(Uri.parse("watermelon://wx_login"), nextStarted()!!.data)
        assertTrue(page.isFinishing)
    }

    @Test
    fun weChatLoginStoresTheUserAndOpensMain() {
        val login = launch(Intent(Intent.ACTION_VIEW, Uri.parse("watermelon://wx_login")))
        login.findViewById<View>(R.id.btn_wx_login).performClick()
        // awaitStarted idles until the login call answers and main is started.
        assertEquals(Uri.parse("watermelon://main"), awaitStarted().data)
        assertTrue(login.isFinishing)
        val call = Uri.parse(Backend.calls.last { it.url.contains("wxLogin") }.url)
        // Only the prefix of the sent openid is checked; it must begin with Constant.WX_APPID.
        assertTrue(call.getQueryParameter("openid")!!.startsWith(Constant.WX_APPID))
        assertTrue(AdPreference.getToken().isNotEmpty())
        // The uid kept in AdPreference and the stored user's uid must agree.
        assertEquals(AdPreference.getUid(), SettingPreference.getUserInfoData().uid)
    }

    @Test
    fun aFailedLoginStaysOnThePageWithAToast() {
        // A 401 body makes the login fail: no token is stored and no screen opens.
        Backend.answer("app/v1/auth/wxLogin", """{"code":401,"msg":"denied"}""")
        val login = launch(Intent(Intent.ACTION_VIEW, Uri.parse("watermelon://wx_login")))
        login.findViewById<View>(R.id.btn_wx_login).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_failed) })
        assertFalse(login.isFinishing)
        assertNull(nextStarted())
        assertEquals("", AdPreference.getToken())
    }

    @Test
    fun theRouterPutsEachArgumentUnderItsOwnKey() {
        // Rounter.create builds RounterApi's intents, and each method's arguments become query
        // parameters of the intent data, here under the host nomal_web for the web page.
        val api = Rounter.create(RounterApi::class.java)
        val web = api.getIntentActivityWeb("标题", "http://content.example/a?b=1", true)
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("nomal_web", web.data!!.host)
        assertEquals("http://content.example/a?b=1", web.data!!.getQueryParameter("url"))
        assertEquals("true", web.data!!.getQueryParameter("showToolbar"))
        // getIntentActivityStarList maps its first three arguments to CChannel, pid and albumId;
        // the fourth is not checked.
        val stars = api.getIntentActivityStarList("c", "p", "a", "n").data!!
        assertEquals(listOf("c", "p", "a"), listOf("CChannel", "pid", "albumId").map { stars.getQueryParameter(it) })
        assertEquals(Uri.parse("watermelon://main"), api.getIntentMain().data)
    }

    @Test
    fun pageApiCallsAnswerInBase64OrFail() {
        val web = webPage(true)
        // apiClientGet answers by loading an onApiSuc script into the page once the server
        // replies, so the test waits for that script.
        web.bridge().apiClientGet(NetConfig.BASE_FEED_URL + "app/v1/version", "v1")
        assertTrue(idleUntil { web.lastScript().startsWith("javascript:onApiSuc('") })
        val script = web.lastScript()
        // The body is URL-safe Base64 and the script has no line breaks, so it fits in one
        // javascript: url. Decoding it gives back the server's JSON.
        assertFalse(script.contains("\n"))
        val body = String(Base64.decode(script.substringAfter("onApiSuc('").substringBefore("'"), Base64.URL_SAFE))
        assertTrue(body, body.contains("\"versionName\":\"1.0.0\""))
        // The callback's second argument is the tag passed to apiClientGet, which lets the page
        // match answers to requests.
        assertTrue(script.endsWith(",'v1')"))
        // A path the server does not serve makes apiClientPost call onApiFail with only the tag.
        web.bridge().apiClientPost(NetConfig.BASE_FEED_URL + "no/such/path", "p")
        assertTrue(idleUntil { web.lastScript() == "javascript:onApiFail('p')" })
    }

    @Test
    fun rewardVideosTellThePageAndKeepTheirInterval() {
        val web = webPage(true)
        web.bridge().showReward(1, "card")
        // showReward calls videoSucc at once, with the type and tag it was given.
        assertEquals("javascript:videoSucc('1','card')", web.lastScript())
        // Counts the log lines under AdManager.TAG that start with playRewardAd, one for each
        // reward ad played.
        fun played() = ShadowLog.getLogsForTag(AdManager.TAG).count { it.msg.startsWith("playRewardAd") }
        val before = played()
        // Two coin dialogs in a row play only one more reward ad, because the second falls within
        // the interval.
        web.bridge().showGetCoinsDialog(1, "id", "10")
        web.bridge().showGetCoinsDialog(2, "id", "10")
        assertEquals(before + 1, played())
    }

    @Test
    fun thePageReadsTheUserAndControlsItsScreen() {
        AdPreference.setToken("t")
        // The token and a user with uid 9 and 120 coins are stored before the page opens, and
        // every getter below reads them.
        SettingPreference.saveUserInfo(UserInfoEntity(uid = "9", token = "t", availCoins = 120))
        val web = webPage(true)
        val bridge = web.bridge()
        assertEquals("9", bridge.getNovelUid())
        assertEquals("t", bridge.getToken())
        assertEquals(120, bridge.availCoins())
        // getUserInfo and getAnalysisParams both return JSON text that holds the uid.
        assertEquals("9", JSONObject(bridge.getUserInfo()).getString("uid"))
        assertEquals("9", JSONObject(bridge.getAnalysisParams()).getString("uid"))
        assertEquals("1.0.0", bridge.getVersionName())
        // saveVideoData and getVideoData round-trip one string.
        bridge.saveVideoData("v")
        assertEquals("v", bridge.getVideoData())

        val signs = mutableListOf<Any>()
        // signIn posts 0 on the RxBus sign channel. The subscription is disposed before the check,
        // so only this call's events count.
        val listening = RxBus.get().toObservable("sign").subscribe { signs.add(it) }
        bridge.signIn()
        listening.dispose()
        assertEquals(listOf<Any>(0), signs)

        // openPushSetteing opens the system notification settings for this app's package.
        bridge.openPushSetteing()
        val notify = nextStarted()!!
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.action)
        assertEquals(app.packageName, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The page's calls arrive on the WebView's bridge thread.
        var error: Throwable? = null
        // hiddenStatusBar is called from a plain thread, as the WebView does, and must not throw
        // there. Idling the looper afterwards applies any window change handed to the main thread.
        thread { try { bridge.hiddenStatusBar() } catch (e: Throwable) { error = e } }.join()
        idleUntil { true }
        assertNull(error)
        // The full-screen flag ends up on WebActivity's window.
        assertTrue(web.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        bridge.closeView()
        assertTrue(web.isFinishing)
    }

    @Test
    fun thePageOpensAppsAndBrowsersOnlyWhereOneAnswers() {
        val bridge = webPage(true).bridge()
        val browser = Intent(Intent.ACTION_VIEW, Uri.parse("http://content.example/"))
        // A browser is registered for the http url, so Browser finds it and wraps the view intent
        // in a chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(browser, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        })
        bridge.Browser("http://content.example/")
        assertEquals(Intent.ACTION_CHOOSER, nextStarted()!!.action)
        // From here, starting an activity no app can handle throws. The two calls below must keep
        // that from reaching the caller, and nothing is recorded.
        shadowOf(app).checkActivities(true)
        bridge.openBrowser("nosuchapp://open")
        bridge.AwallDownLoad("nosuchapp://open")
        assertNull(nextStarted())
        // An installed app without a launcher screen is not opened.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.service" })
        bridge.OpenAPP("com.example.service")
        assertNull(nextStarted())
    }
}
