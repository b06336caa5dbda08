package com.ym.pcdxg

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.WindowManager
import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.backend.Backend
import com.ym.library.R
import com.ym.library.net.NetUrlConfig
import com.ym.library.net.PermissionsActivity
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.SplashResumeActivity
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.utils.AdPreference
import com.ym.pcdxg.application.BaseApplication
import com.ym.pcdxg.presenter.SplashPresenter
import com.ym.pcdxg.ui.CrushActivity
import com.ym.pcdxg.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class StartUpTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application instead of keeping
     * one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Backend.reset()
    }

    /**
     * Grants every permission SplashPresenter asks for, so the splash has no reason to open
     * PermissionsActivity.
     */
    private fun grantAll() = shadowOf(app).grantPermissions(*SplashPresenter.PERMISSIONS)

    @Test
    fun startUpRunsEveryInit() {
        assertSame(app, AppliContext.get())
        assertEquals(app.packageName, AdConstant.param.mPacketName)
        assertEquals(app.packageName + ".permission.extra_permission", PermissionsActivity.EXTRA_PERMISSIONS)
        assertEquals(System.getProperty(NetConfig.BASE_URL_PROPERTY), NetConfig.BASE_FEED_URL)
        assertEquals(NetConfig.Environment.DEV, NetConfig.sEnvironment)
        // AdManager.setTimeOut writes this line under AdManager.TAG, so the log shows the value
        // the start-up passed.
        assertTrue(ShadowLog.getLogsForTag(AdManager.TAG).any { it.msg == "setTimeOut 1200000" })
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Infix and binds tighter than !=, so this checks that FLAG_SECURE, which blocks
        // screenshots, is among the splash window's flags.
        assertTrue(splash.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun decliningTheTermsKeepsAskingAndCloses() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickInDialog(R.id.btn_dialog_first)
        // Declining leaves the privacy flag true, the value that makes the dialog show. Agreeing
        // turns it false, as the next test checks, and later tests set it false to skip the
        // dialog.
        assertTrue(SettingPreference.getPrivacyProtocol())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingLoadsTheConfigLogsInAndOpensMain() {
        grantAll()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        clickInDialog(R.id.btn_dialog_second)
        assertFalse(SettingPreference.getPrivacyProtocol())
        val next = awaitStarted()
        assertEquals(Uri.parse("watermelon://main"), next.data)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        assertTrue(splash.isFinishing)
        // This /server/ path comes from the server's config. The packaged fallback gives /h5/, as
        // configFallsBackToThePackagedFileWhenTheServerFails checks.
        assertEquals("http://content.example/server/aboutMe.html", NetUrlConfig.Other.ABOUT_US_URL)
        assertTrue(AdPreference.getToken().isNotEmpty())
        assertEquals(AdPreference.getUid(), AdConstant.param.uid)
        // The first launch skips the splash ad, the next one shows it.
        assertFalse(SettingPreference.isFirst())
        assertFalse(ShadowLog.getLogsForTag(AdManager.TAG).any { it.msg.startsWith("showSplashAd") })
        val init = Uri.parse(Backend.calls.first { it.url.contains("novel/info") }.url)
        // The config request sends the device's first supported ABI as archType.
        assertEquals(android.os.Build.SUPPORTED_ABIS[0], init.getQueryParameter("archType"))
    }

    @Test
    fun aLaterLaunchShowsTheSplashAdUntilTheUserLeavesAndComesBack() {
        grantAll()
        SettingPreference.setPrivacyProtocol(false)
        SettingPreference.setIsFirst(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(idleUntil { ShadowLog.getLogsForTag(AdManager.TAG).any { it.msg.startsWith("showSplashAd") } })
        // While the splash ad is up, nothing has been started yet.
        assertNull(nextStarted())
        // The user taps the ad, which takes them out of the app, then comes back.
        splash.pause().stop().restart().resume()
        assertEquals(Uri.parse("watermelon://main"), awaitStarted().data)
    }

    @Test
    fun configFallsBackToThePackagedFileWhenTheServerFails() {
        grantAll()
        SettingPreference.setPrivacyProtocol(false)
        // A body that is not JSON makes the server config unusable, so the packaged file is read
        // instead.
        Backend.answer("app/v1/novel/info", "not json")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitStarted()
        assertEquals("http://content.example/h5/aboutMe.html", NetUrlConfig.Other.ABOUT_US_URL)
    }

    @Test
    fun aLoginWithoutTokenClearsTheUserAndStays() {
        grantAll()
        SettingPreference.setPrivacyProtocol(false)
        AdPreference.setToken("old")
        AdPreference.setUid("1")
        // The answer carries a uid but no token, which makes the start-up clear both stored values
        // and stop before main.
        Backend.answer("app/v1/auth/tourist-login", Backend.ok("""{"uid":"2"}"""))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(idleUntil { AdPreference.getToken().isEmpty() })
        assertEquals("", AdPreference.getUid())
        assertNull(nextStarted())
    }

    @Test
    fun missingPermissionsAreAskedForThenNamed() {
        SettingPreference.setPrivacyProtocol(false)
        // Some requested permissions stay ungranted, so the splash must open PermissionsActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val ask = awaitStarted()
        assertEquals(PermissionsActivity::class.java.name, ask.component!!.className)
        val page = Robolectric.buildActivity(PermissionsActivity::class.java, ask).setup().get()
        val request = shadowOf(page).lastRequestedPermission
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)
        assertEquals(SplashPresenter.PERMISSIONS.toList(), request.requestedPermissions.toList())
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(0, 0, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        val texts = visibleTexts(page).joinToString()
        // Only the denied permissions are named, so the two location names must show and storage,
        // which was granted earlier, must not.
        assertTrue(texts, texts.contains("大致位置") && texts.contains("精确位置") && !texts.contains("存储"))
        clickInDialog(R.id.btn_dialog_first)
        // The first dialog button gives up and returns PERMISSIONS_DENIED to the caller.
        assertEquals(PermissionsActivity.PERMISSIONS_DENIED, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
        // Whatever the answer, the splash goes on to load the config, log in and open main.
        shadowOf(splash).receiveResult(ask, PermissionsActivity.PERMISSIONS_DENIED, null)
        assertEquals(Uri.parse("watermelon://main"), awaitStarted().data)
        assertTrue(calledPaths().contains("app/v1/auth/tourist-login"))
    }

    @Test
    fun comingBackAfterMoreThanTenSecondsShowsTheSplashAd() {
        val controller = Robolectric.buildActivity(CrushActivity::class.java).setup()
        controller.pause().stop()
        // Coming back at once is within the ten seconds, so no splash page is started.
        controller.restart()
        assertNull(nextStarted())
        controller.pause().stop()
        // Away for 11 s.
        BaseApplication::class.java.getDeclaredField("frontToBackTime").apply { isAccessible = true }
            .let { it.setLong(app, it.getLong(app) - 11_000) }
        // Seeds a cached splash ad so the test can see that coming back clears the cache.
        AdCache.cacheAdMap["splash"] = Any()
        controller.restart()
        val resume = nextStarted()!!
        assertEquals(SplashResumeActivity::class.java.name, resume.component!!.className)
        assertTrue(AdCache.cacheAdMap.isEmpty())
        val ad = launch(resume)
        // This is checked straight after the tap, so the tap itself, not a delayed skip, must
        // close the ad page.
        ad.findViewById<View>(R.id.tv_skipview).performClick()
        assertTrue(ad.isFinishing)
    }
}
