/*
 * Sets up the app's process-wide services when the application starts: network environment, ad
 * manager, analytics, share keys, crash reporting, screen adaptation and the ad SDK. It also
 * tracks whether the app is in front or behind other apps through activity lifecycle callbacks,
 * which share activityCount, flag, sAppState and two timestamps. onActivityStopped records the
 * move to the background, and the next onActivityStarted records the return. canShowAd then
 * decides whether to clear the ad caches and open SplashResumeActivity.
 */
package com.ym.pcdxg.application

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.bx.adsdk.AdSdk
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.ym.admodule.config.AdCache
import com.ym.admodule.config.AdManager
import com.ym.library.Constant
import com.ym.modulecommon.AppLibraryConfig
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.SplashResumeActivity
import com.ym.modulecommon.net.NetConfig
import com.ym.modulecommon.utils.LogUtils
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.unit.Subunits
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class BaseApplication : com.ym.modulecommon.base.BaseApplication() {

    var STATE_NORMAL = 0
        private set
    val STATE_BACK_TO_FRONT = 1
    val STATE_FRONT_TO_BACK = 2
    /**
     * Holds one of the three STATE_ constants. The start and stop callbacks write it, and
     * canShowAd reads it.
     */
    private var sAppState = STATE_NORMAL

    private var background: Boolean = false
    /**
     * Set by onActivityStopped when another app's task is on top. The next onActivityStarted
     * clears it and treats that start as a return to the front.
     */
    private var flag: Boolean = false
    /**
     * Both timestamps are in milliseconds from System.currentTimeMillis. Their difference decides
     * whether the resume splash is shown.
     */
    private var backToFrontTime: Long = 0
    private var frontToBackTime: Long = 0
    /**
     * Number of activities started but not yet stopped, so 0 means none is visible.
     */
    private var activityCount: Int = 0

    companion object {
        /**
         * Runs once when the class is initialized, so the default header and footer creators are
         * in place before onCreate and before any refresh layout is built.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultHeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultFooterCreator)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // debug below is true for any environment other than PRODUCT, so choosing DEV here also
        // turns on logging and crash-report debug mode.
        NetConfig.setBase_Url(NetConfig.Environment.DEV)
        AdManager.init(this, "YOUR_AD_APP_ID")
        // 20 * 60000 ms is 1,200,000 ms, which is 20 minutes.
        AdManager.setTimeOut(20*60000L)
        AppLibraryConfig.ActivityConfig.isProhibitScreenshot = true

        // From API 28, WebView does not allow several processes to share one data directory, so
        // each non-main process gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            if (packageName != processName) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName)
            }
        }

        /**友盟初始化 */
        /*设置组件化的Log开关setLogEnabled，若打开，则会在控制台显示统计组件的运行日志*/
        UMConfigure.setLogEnabled(true)
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET")
        PlatformConfig.setWeixin(Constant.WX_APPID, Constant.WX_APPKEY)

        // Only activities started after this registration are counted.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        /**bugly */
        val debug = NetConfig.sEnvironment != NetConfig.Environment.PRODUCT//判断是否为调试模式
        LogUtils.getConfig().setLogSwitch(debug)

        val strategy = CrashReport.UserStrategy(this)
        strategy.appChannel = getChannelDada()
        val processName = getProcessName(Process.myPid())
        // Crash reports upload only from the main process, or when the name could not be read.
        strategy.setUploadProcess(processName == null || processName == packageName)

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debug,strategy) //bugly测试阶段设置true否则false

        AutoSizeConfig.getInstance().unitsManager.setSupportDP(true).setSupportSP(true)
            .supportSubunits = Subunits.NONE
        AutoSizeConfig.getInstance().setCustomFragment(true)

        //百想对接
        try {
            AdSdk.setDebug(debug)
            AdSdk.init(this, "YOUR_ADSDK_APP_ID", "YOUR_ADSDK_APP_SECRET")
        } catch (e: Exception) {
        }
    }

    var activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

            // The first start after none were visible (count 0→1) turns timing reports on, and the
            // last stop turns them off.
            if (activityCount == 0) {
                Constant.Utils.isTimingReport = true
            }

            activityCount++

            if (background || flag) {
                background = false
                flag = false

                sAppState = STATE_BACK_TO_FRONT
                backToFrontTime = System.currentTimeMillis()
                // For example, stopped at 1,000 ms and restarted at 12,500 ms gives an 11,500 ms
                // gap, so the splash opens.
                if (canShowAd()) {
                    AdCache.cacheAdMap.clear()
                    AdCache.cacheAdMapB.clear()
                    var intent = Intent()
                    intent.setClass(applicationContext, SplashResumeActivity::class.java)
                    // A new task flag is required because the activity is started from the
                    // application context rather than an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    AppliContext.get().startActivity(intent)
                }
            } else {
                sAppState = STATE_NORMAL
            }
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

            activityCount--
            if (activityCount == 0) {
                Constant.Utils.isTimingReport = false
            }
            // Pressing Home, for example, puts the launcher on top, so this counts as leaving the
            // front.
            if (!isCurAppTop(activity)) {
                sAppState = STATE_FRONT_TO_BACK
                frontToBackTime = System.currentTimeMillis()
                flag = true
            } else {
                sAppState = STATE_NORMAL
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims characters up to space, which includes
     * the NUL padding. Returns null on any error, including an empty or missing file.
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName: String = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }

        }
        return null
    }

    /**
     * Returns the UMENG_CHANNEL manifest meta-data value, or "" when it is absent.
     */
    private fun getChannelDada(): String {
        var channel: String? = null
        val packageManager = packageManager
        if (packageManager != null) {
            val applicationInfo = packageManager.getApplicationInfo(
                packageName, PackageManager
                    .GET_META_DATA
            )
            if (applicationInfo != null) {
                channel = applicationInfo.metaData?.getString("UMENG_CHANNEL")
            }
        }

        Log.i(Application::class.java.simpleName, "Channel = $channel")
        return channel ?: ""
    }

    fun canShowAd(): Boolean {
        // True only after a return to the front that came more than 10,000 ms after leaving. A 9 s
        // absence returns false.
        return sAppState == STATE_BACK_TO_FRONT && backToFrontTime - frontToBackTime > 10 * 1000
    }

    /**
     * Returns true only when both the top and the base activity of the first running task belong
     * to this package. A null context returns false.
     */
    fun isCurAppTop(context: Context?): Boolean {
        if (context == null)
            return false
        val packageName = context.packageName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskList: List<ActivityManager.RunningTaskInfo> = am.getRunningTasks(1)

        if (taskList != null && taskList.isNotEmpty()) {
            val info = taskList[0]
            val topActivityPackageName = info.topActivity!!.packageName ?: throw NullPointerException()
            val runningActivityPackageName = info.baseActivity!!.packageName ?: throw NullPointerException()
            if (topActivityPackageName == packageName && runningActivityPackageName == packageName) {
                return true
            }
        }
        return false
    }

}
