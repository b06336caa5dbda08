/*
 * Bridges a WebView page to native Android code: each @JavascriptInterface method can be called
 * from page script to read stored user and session values, open other apps, settings screens or
 * browsers, download and install APKs, proxy HTTP requests and play reward ads. Results of
 * asynchronous work go back to the page by loading "javascript:" URLs into mWebView, which call
 * page functions such as onApiSuc, onApiFail, videoSucc and videoFail. String arguments are
 * escaped with toJsString and response bodies are Base64-encoded so both can sit inside a quoted
 * JS literal. Bridge calls arrive off the main thread, so UI work is moved there with
 * runOnUiThread or View.post.
 */
package com.ym.pcdxg.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.library.ADConfig
import com.ym.library.NewsEntity
import com.ym.library.down.ZxDownLoadServices
import com.ym.library.net.ApiClient
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.MainLooper
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.RxBus
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import com.ym.library.utils.VideoTimeUtils
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.utils.AdPreference
import com.ym.modulecommon.utils.LogUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException

import okhttp3.ResponseBody

import org.jetbrains.anko.runOnUiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Keeps the host Activity and WebView given at construction; act is nullable and mutable, and
 * calls made through act?. silently do nothing once it is null.
 */
abstract class JavaInterface(act: Activity, web: WebView) {

    var act : Activity? = null;
    /**
     * Target of every "javascript:" callback this class sends back to the page.
     */
    val mWebView: WebView;

    init {
        this.act = act;
        this.mWebView = web;
    }

    /**
     * Lets the page close its host screen; nothing happens when act is null.
     */
    @JavascriptInterface
    fun closeView() {
        act?.finish()
    }

    @JavascriptInterface
    fun getNovelUid(): String? {
        println("getNovelUid()")
        return AdPreference.getUid();
    }

    /**
     * Serializes the stored user info with Utils.obj2Str; returns an empty string rather than null
     * when nothing is stored, so the page always receives a string.
     */
    @JavascriptInterface
    fun getUserInfo(): String? {
        var data = SettingPreference.getUserInfoData();
        if (data != null) {
            var str = Utils.obj2Str(data);
            println("getUserInfoData():" + str);
            return str;
        }
        return "";
    }

    /**
     * Converts the status bar height from pixels to dp so the page gets a density-independent
     * value.
     */
    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        return Utils.px2dip(Utils.getStatusBarHeightFloat());
    }

    @JavascriptInterface
    fun getToken(): String {
        return AdPreference.getToken()
    }

    /**
     * Falls back to 0 when there is no stored user info or its availCoins field is null.
     */
    @JavascriptInterface
    fun availCoins(): Int {
        var data = SettingPreference.getUserInfoData();
        println("availCoins()" + "-------------" + data.toString() + "-----");
        var coins = 0;
        if (data != null) {
            if (data.availCoins != null) {
                coins = data.availCoins.toInt();
            }
        }

        return coins;
    }

    @JavascriptInterface
    fun getVersionName(): String {
        return PhoneUtils.getAppVersionName(AppliContext.get());
    }

    /**
     * Stores an opaque string from the page; getVideoData hands the same string back later.
     */
    @JavascriptInterface
    fun saveVideoData(data: String) {
        println("saveVideoData()" + "-------------" + data.toString() + "-----");
        SettingPreference.saveVideoData(data);
    }

    @JavascriptInterface
    fun getVideoData(): String {
        println("getVideoData()" + "----------------：" + SettingPreference.getVideoData());
        return SettingPreference.getVideoData();
    }

    /**
     * Derives the file name from the last path segment. For example, ".../app.apk" stays
     * "app.apk", while ".../download?id=123456789012" has no ".apk", so its last 10 characters are
     * kept and the name becomes "3456789012.apk". The same name is later used to find the finished
     * file in the Downloads directory.
     */
    @JavascriptInterface
    fun InstallAPP(url: String) {
        var start = url.lastIndexOf("/");
        var apkName = url.substring(start + 1);
        if (!apkName.contains(".apk")) {
            if (apkName.length > 10) {
                apkName = apkName.substring(apkName.length - 10);
            }
            apkName += ".apk";
        }

        // The finished file is looked up in the public Downloads directory, so without storage
        // permission the user is only offered the settings screen and nothing is downloaded.
        if (ActivityCompat.checkSelfPermission(AppliContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            checkDownloadStatus(url, apkName);
        } else {
            openAppDetails();
        }
    }

    /**
     * Looks for an existing DownloadManager entry with this exact URL. Pending, running or paused
     * entries only show a toast, and a successful entry installs the file if it is present. A
     * missing entry, a failed entry or a missing file clears flag, which starts a new download
     * through ZxDownLoadServices.
     */
    private fun checkDownloadStatus(url: String, apkName: String) {
        var flag = true;
        val query = DownloadManager.Query();
        val systemService = AppliContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager;
        val cursor = systemService.query(query);
        // An empty cursor means there are no downloads at all, so a new download is started.
        if (cursor.moveToFirst()) {
            //有下载
            while (url != cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)) && cursor.moveToNext()) {}
            if (cursor.position < cursor.count && url == cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI))) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                when (status) {
                    DownloadManager.STATUS_PAUSED -> {
                        Toast.makeText(AppliContext.get(), "正在下载", Toast.LENGTH_SHORT).show();
                    }
                    DownloadManager.STATUS_PENDING -> {
                        Toast.makeText(AppliContext.get(), "正在下载", Toast.LENGTH_SHORT).show();
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        Toast.makeText(AppliContext.get(), "正在下载", Toast.LENGTH_SHORT).show();
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        android.util.Log.i("DownLoadService", ">>>下载完成");
                        android.util.Log.i("DownLoadService", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
                        // This path must agree with the apkName computed in InstallAPP; otherwise
                        // the file is not found and the APK is downloaded again.
                        val file = File(Environment.getExternalStorageDirectory().absolutePath + "/" + Environment.DIRECTORY_DOWNLOADS, apkName);
                        if (file.exists()) {
                            installAPK(file, apkName);
                        } else {
                            flag = false;
                        }
                    }
                    DownloadManager.STATUS_FAILED -> {
                        android.util.Log.i("DownLoadService", ">>>下载失败");
                        flag = false;
                    }
                }
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        // The cursor is closed before the new download is started.
        cursor.close();
        //没有下载
        if (!flag) {
            // Only the URL is filled in on the entity passed to the download service.
            val entity = NewsEntity();
            entity.url = url;

            ZxDownLoadServices.startActionDownload(AppliContext.get(), entity);
        }
    }

    /**
     * Asks the user whether to open this app's system details page, where storage permission can
     * be granted; the negative button only dismisses the dialog.
     */
    private fun openAppDetails() {
        val builder = AlertDialog.Builder(this.act);
        builder.setMessage("你还未获取存储权限哦，现在去获取？");
        builder.setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent()
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setData(Uri.parse("package:" + AppliContext.get()?.getPackageName()))
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            AppliContext.get().startActivity(intent)
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @JavascriptInterface
    fun OpenAPP(packageName : String) {
        doStartApplicationWithPackageName(packageName)
    }

    /**
     * Launches a fixed external package's launcher activity by explicit component; any exception,
     * such as the package not being installed, is swallowed, so the page gets no signal.
     */
    @JavascriptInterface
    fun openWechat() {
        try {
            val intent = Intent();
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.action = "android.intent.action.MAIN";
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            AppliContext.get().startActivity(intent);
        } catch (e: Exception) {

        }
    }

    /**
     * Returns quietly if the package is not installed. Otherwise it looks up the package's
     * launcher activities, takes the first one and starts it through act, so nothing happens when
     * the list is empty or act is null.
     */
    private fun doStartApplicationWithPackageName(packagename: String) {

        // 通过包名获取此APP详细信息
        var packageinfo: PackageInfo? = null;
        try {
            packageinfo = AppliContext.get()!!.getPackageManager().getPackageInfo(packagename, 0);
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.setPackage(packageinfo.packageName)

        // 通过getPackageManager()的queryIntentActivities方法遍历
        val resolveinfoList = AppliContext.get().packageManager.queryIntentActivities(resolveIntent, 0);

        val resolveinfo = resolveinfoList.firstOrNull();
        if (resolveinfo != null) {
            // packagename = 参数packname
            val packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            val className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            val intent = Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(ComponentName(packageName, className));
            act?.startActivity(intent);
        }
    }

    /**
     * Opens the URL with ACTION_VIEW; if no app can handle it, the ActivityNotFoundException is
     * swallowed.
     */
    @JavascriptInterface
    fun openBrowser(url: String) {
        Log.i("open:", "$url...")
        val intent = Intent();
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        try {
            act?.startActivity(intent);
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Shows a chooser only when some activity resolves the URL, and a toast otherwise. NEW_TASK is
     * needed because the chooser is started from the application context.
     */
    @JavascriptInterface
    fun Browser(url: String) {
        val intent = Intent();
        intent.action = "android.intent.action.VIEW";
        intent.data = Uri.parse(url);
        if (intent.resolveActivity(AppliContext.get().packageManager) != null) {
            intent.resolveActivity(AppliContext.get().packageManager);
            AppliContext.get().startActivity(Intent.createChooser(intent, "请选择浏览器").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            Toast.makeText(AppliContext.get(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works the same way as openBrowser: a plain ACTION_VIEW, with a missing handler ignored.
     */
    @JavascriptInterface
    fun AwallDownLoad(url: String) {
        Log.i("open:", "$url...")
        val intent = Intent();
        intent.action = "android.intent.action.VIEW";
        intent.data = Uri.parse(url)
        try {
            act?.startActivity(intent);
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JavascriptInterface
    fun AwallOpen(packageName: String) {
        Log.i("open:", "$packageName...")
        doStartApplicationWithPackageName(packageName)
    }


    private fun installAPK(context: Context, file: File?) {
        if (file != null && file.exists()) {
            val intent = Intent();
            intent.action = "android.intent.action.VIEW";
            val uri: Uri;
            //判断版本是否大于24，使用不同的API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致，参数3  共享的文件
                uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider", file);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                uri = Uri.parse("file://" + file.toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same installer intent, but takes the FileProvider authority from
     * AdConstant.param.mPacketName and starts it through act, so it is skipped when act is null.
     */
    private fun installAPK(file: File, apkName: String) {
        if (!file.exists()) return;
        val intent = Intent();
        intent.action = "android.intent.action.VIEW";

        val uri: Uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppliContext.get(), AdConstant.param.mPacketName + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            uri = Uri.parse("file://" + file.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        act?.startActivity(intent);
    }

    /**
     * Gathers stored device and session values into one flat JSON object, together with the
     * current time in milliseconds as "ts", Build.MANUFACTURER as "vendor" and the constant
     * "android" as "platform".
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAnalysisParams(): String {
        var uid = AdPreference.getUid();
        var token = AdPreference.getToken();
        var ts = System.currentTimeMillis();
        var aid = AdPreference.getAndroidId();
        var imei = AdPreference.getImei();
        var device = AdPreference.getDevice();
        var mac = AdPreference.getMac();
        var vendor = Build.MANUFACTURER;
        var carrier = AdPreference.getCarrier();
        var w = AdPreference.getW();
        var h = AdPreference.getH();
        var ip = AdPreference.getIp();
        var imsi = AdPreference.getImsi();
        var model = AdPreference.getModel();
        var platform = "android";
        var vn = AdPreference.getVN();
        var ntt = AdPreference.getNTT();
        var vc = AdPreference.getVC();
        var source = AdPreference.getSource();
        var ua = AdPreference.getUA();
        var svn = AdPreference.getSVN();
        var jsonObj: JSONObject = JSONObject();
        jsonObj.put("ts", ts);
        jsonObj.put("uid", uid);
        jsonObj.put("token", token);
        jsonObj.put("aid", aid);
        jsonObj.put("imei", imei);
        jsonObj.put("device", device);
        jsonObj.put("mac", mac);
        jsonObj.put("platform", platform);
        jsonObj.put("carrier", carrier);
        jsonObj.put("w", w);
        jsonObj.put("vendor", vendor);
        jsonObj.put("h", h);
        jsonObj.put("ip", ip);
        jsonObj.put("imsi", imsi);
        jsonObj.put("model", model);
        jsonObj.put("vn", vn);
        jsonObj.put("ntt", ntt);
        jsonObj.put("vc", vc);
        jsonObj.put("source", source);
        jsonObj.put("ua", ua);
        jsonObj.put("svn", svn);

        return jsonObj.toString();
    }

    /**
     * Splits an object into an array of single-key objects, for example {"a":1,"b":2} becomes
     * [{"a":1},{"b":2}], in the order given by keys(). It is not exposed to the page.
     */
    @Throws(JSONException::class)
    fun obj2Array(obj: JSONObject): String {
        var jsonArray = JSONArray();
        val keys = obj.keys();
        while (keys.hasNext()) {
            var key = keys.next();
            var _obj = JSONObject();
            _obj.put(key, obj.get(key));
            jsonArray.put(_obj);
        }
        return jsonArray.toString();
    }

    /**
     * Sends a POST through webApiPost and delivers the result on the main thread. The page's
     * onApiSuc receives the Base64 body and the tag; onApiFail receives only the tag. The tag is
     * echoed back so the page can match each reply to its request.
     */
    @JavascriptInterface
    fun apiClientPost(url: String, tag: String) {
        ApiClient.getUserApi().webApiPost(url)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : Observer<Response<ResponseBody>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Response<ResponseBody>) {
                        try {
                            if (t.body() != null) {
                                // The body stream can be read only once, so it is read here into
                                // str and reused.
                                var str = t.body()?.string();
                                println("onNext str :" + str);
                                // URL-safe Base64 with NO_WRAP produces only letters, digits, '-',
                                // '_' and '=', so the body can sit inside single quotes without
                                // escaping.
                                mWebView.loadUrl("javascript:onApiSuc('" + getBase64Str(str) + "'," + toJsString(tag) + ")");
                            } else {
                                mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                            }
                        } catch (e: IOException) {
                            mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                            e.printStackTrace();
                        }
                    }

                    // Network errors report only the tag, with no error detail passed to the page.
                    override fun onError(e: Throwable) {
                        mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * GET counterpart of apiClientPost; the reply is posted through mWebView.post before the body
     * is read and the page is called.
     */
    @JavascriptInterface
    fun apiClientGet(url: String, tag: String) {
        println("url:" + url + "-------------" + "tag:" + tag);
        ApiClient.getUserApi().webApiGet(url)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : Observer<Response<ResponseBody>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Response<ResponseBody>) {
                        try {
                            mWebView?.post {
                                if (t.body() != null) {
                                    var str = t.body()?.string();
                                    mWebView.loadUrl("javascript:onApiSuc('" + getBase64Str(str) + "'," + toJsString(tag) + ")");
                                } else {
                                    mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                                }
                            };
                        } catch (e: IOException) {
                            mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                            e.printStackTrace();
                        }
                    }

                    override fun onError(e: Throwable) {
                        mWebView.loadUrl("javascript:onApiFail(" + toJsString(tag) + ")");
                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun getBase64Str(str: String?): String {
        return Base64.encodeToString(str?.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP);
    }

    private fun toJsString(value: String?): String {
        val sb = StringBuilder("'")
        value?.forEach { c ->
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.toInt()))
            }
        }
        return sb.append("'").toString()
    }

    /**
     * A page payload that fails to parse to an entity (null) is ignored.
     */
    @JavascriptInterface
    fun adJump(str: String) {
        Log.d("glc", "adJump:" + str);
        var entity :NewsEntity ?= Utils.str2Obj(str, NewsEntity::class.java);
        if (entity != null) {
            JumpUtils.adJump(entity);
        }
    }

    /**
     * Calls the page's own videoPlay() function back, on the UI thread through View.post.
     */
    @JavascriptInterface
    fun videoPlay() {
        mWebView?.post {
            mWebView?.loadUrl("javascript:videoPlay()");
        };
    }

    /**
     * Publishes a "sign" event with payload 0 on RxBus for whichever native subscribers listen to
     * it.
     */
    @JavascriptInterface
    fun signIn() {
        Log.d("qbs", "signIn---------------------------------------------------------------");
        RxBus.get().post("sign", 0);
    }

    @JavascriptInterface
    fun getSignSessionId(): String {
        return AdPreference.getSignSessionId();
    }

    @JavascriptInterface
    fun getStepSettingType() : String{
        return SettingPreference.getStepSettingType();
    }

    /**
     * Only acts on Android M and later, and only when the app is not already exempt from battery
     * optimization; any exception is swallowed.
     */
    @JavascriptInterface
    fun ignoreBatteryOptimization() {
        try {
            val powerManager = AppliContext.get().getSystemService(Context.POWER_SERVICE) as PowerManager
            var hasIgnored = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasIgnored = powerManager.isIgnoringBatteryOptimizations(AppliContext.get().packageName);
                if (!hasIgnored) {
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.data = Uri.parse("package:" + AppliContext.get().packageName);
                    act?.startActivity(intent);
                }
            }
        } catch ( e : Exception) {

        }
    }

    /**
     * Tries the manufacturer-specific autostart screen first. If building or starting it throws,
     * for example when that activity does not exist or act is null, it falls back to the general
     * Settings screen.
     */
    @JavascriptInterface
    fun jumpStartInterface() {
        try {
            val intent = getAutostartSettingIntent(act!!);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act?.startActivity(intent);
        }catch (e:Exception){
            val intent = Intent(Settings.ACTION_SETTINGS)
            act?.startActivity(intent);
        }
    }

    /**
     * Chooses the target by the lowercased Build.MANUFACTURER. Some branches set an explicit
     * component, others set only an action. Any manufacturer not listed gets this app's details
     * settings page.
     */
    private fun getAutostartSettingIntent(context: Context): Intent {
        var componentName: ComponentName? = null;
        val intent = Intent();
        when (Build.MANUFACTURER.lowercase()) {
            "xiaomi" ->
                componentName =
                        ComponentName("com.miui.securitycenter", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            "letv" -> {
                intent.action = "com.letv.android.permissionautoboot";
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                intent.data = Uri.fromParts("package", context.packageName, null);
            }
            "samsung" -> componentName =
                    ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
            "huawei" -> {
                intent.action = "huawei.intent.action.HSM_BOOTAPP_MANAGER";
            }
            "yulong", "360" -> componentName = ComponentName(
                    "com.yulong.android.coolsafe",
                    "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
            "meizu" -> componentName =
                    ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
            "oneplus" -> componentName =
                    ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
            "vivo" -> componentName =
                    ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
            "oppo" -> componentName =
                    ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
            else -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                intent.data = Uri.fromParts("package", context.packageName, null);
            }
        }
        // The component is set only when a branch chose one, so action-only branches keep an
        // implicit intent.
        if (componentName != null) {
            intent.component = componentName;
        }
        return intent;
    }

    @JavascriptInterface
    fun openPushSetteing() {
        act?.let { Utils.requestNotify(it) };
    }

    /**
     * Reports whether notifications are enabled for this app at the system level.
     */
    @JavascriptInterface
    fun isPushOpen(): Boolean {
        return NotificationManagerCompat.from(AppliContext.get()).areNotificationsEnabled()
    }

    /**
     * Parsing and the jump both run on the UI thread of the host activity.
     */
    @JavascriptInterface
    fun jumpWebActivity(json: String) {
        act?.runOnUiThread {
            Log.d("jumpWebActivity", json);
            var newsEntity: NewsEntity = Utils.str2Obj(json, NewsEntity::class.java);
            JumpUtils.adJump(newsEntity)
        }
    }

    @JavascriptInterface
    fun h5Jump(url: String) {
        LogUtils.e("huang", " url" + url)
    }

    @JavascriptInterface
    fun eventUtils(action: String) {
        EventUtils.onEvent(action);
    }

    /**
     * Returns early on an empty coins string, and plays the doubling reward ad only when
     * VideoTimeUtils.isCanShowReward() allows it. Type 1 selects the scraping-card module type;
     * every other type selects the rich-man type. Unlike showReward, it sends no result back to
     * the page.
     */
    @JavascriptInterface
    fun showGetCoinsDialog(type: Int, id: String, coins: String) {
        if (TextUtils.isEmpty(coins)) {
            return;
        }
        // Bridge calls arrive off the main thread, while Toast and ad playback need it.
        mWebView?.context?.runOnUiThread{
            if (VideoTimeUtils.isCanShowReward()) {
                var modularType = "";
                when (type) {
                    1 -> {
                        modularType = "scraping_card_doubling_video"
                    }
                    else -> {
                        modularType = "rich_man_doubling_video"
                    }
                }
                Toast.makeText(act, "看完福利视频后奖励即可翻倍", Toast.LENGTH_SHORT).show()
                AdManager.playRewardAd(ADConfig.AD_VIDEO, modularType, act!!, object : ZXADVideoListener {
                    override fun onAdShow() {
                        // Preloads the next reward video as soon as this one shows, so a later
                        // request can use a cached ad.
                        AdManager.loadNextCacheRewardVideoAd(ADConfig.AD_VIDEO, act!!)
                    }

                    override fun onAdClose() {
                        if (type == 1) {
                            EventUtils.onEvent("close_scraping_card_doubling_video", "刮刮卡翻倍激励视频完成")
                        } else {
                            EventUtils.onEvent("close_rich_man_doubling_video", "大富翁翻倍激励视频完成")
                        }
                    }

                    override fun onAdVideoBarClick() {}
                    override fun onError(errorMsg: String) {}
                    override fun onSuccess() {}

                })
            }
        }
    }

    /**
     * Moves the WebView back one history entry on the UI thread, and does nothing when there is no
     * history.
     */
    @JavascriptInterface
    fun goBack() {
        mWebView?.context?.runOnUiThread{
            mWebView?.let {
                if (it.canGoBack()) {
                    it.goBack();
                }
            }
        }
    }

    @JavascriptInterface
    fun jumpShop() {
    }

    @JavascriptInterface
    fun goNativeWithdrawal() {
    }

    /**
     * Maps types 1, 2 and 3 to ad module types. Any other type shows no toast and passes an empty
     * module type. When the ad closes, the page's videoSucc receives the type and the escaped
     * type2.
     */
    @JavascriptInterface
    fun showReward(type: Int, type2: String) {
        LogUtils.e("huang -----h5", "showReward  type: =  ======  " + type + "   type2:"+type2)
        mWebView?.context?.runOnUiThread {
            if (type == 1) {
                Toast.makeText(act, "看完福利视频即可继续刮卡", Toast.LENGTH_SHORT).show()
            } else if (type == 2) {
                Toast.makeText(act, "观看完激励视频即可继续获取心愿值", Toast.LENGTH_SHORT).show()
            }
            var modularType = "";
            when (type) {
                1 -> modularType = "scraping_card_nomal_video";
                2 -> modularType = "rich_man_nomal_video";
                3 -> modularType = "everyday_dividend_video";
            }
            // Shared by the listener callbacks: it is set once the ad shows, and it suppresses any
            // failure report after that.
            var isShow = false;
            AdManager.playRewardAd(ADConfig.AD_VIDEO, modularType, act!!, object : ZXADVideoListener {
                override fun onAdShow() {
                    isShow = true;
                    AdManager.loadNextCacheRewardVideoAd(ADConfig.AD_VIDEO, act!!)
                }

                override fun onAdClose() {
                    if (type == 1) {
                        EventUtils.onEvent("close_scraping_card_nomal_video", "刮刮卡激励视频完成")
                    } else if (type == 2) {
                        EventUtils.onEvent("close_rich_man_nomal_video", "大富翁激励视频完成")
                    } else if (type == 3) {
                        EventUtils.onEvent("close_everyday_dividend_video", "每日分红激励视频完成")
                    }
                    mWebView?.context?.runOnUiThread {
                        mWebView?.loadUrl("javascript:videoSucc('" + type + "'," + toJsString(type2) + ")");
                    }
                }

                override fun onAdVideoBarClick() {}
                // If the ad has not shown yet, waits 2000 ms and reports videoFail only if
                // onAdShow still has not fired. This lets a late-starting ad override the failure.
                override fun onError(errorMsg: String) {
                    if (isShow) {
                        return
                    }
                    if (!isShow) {
                        MainLooper.get()?.postDelayed(Runnable {
                            if (!isShow) {
                                mWebView?.context?.runOnUiThread {
                                    mWebView?.loadUrl("javascript:videoFail()");
                                }
                            }
                        }, 2000);
                    }
                }

                override fun onSuccess() {}

            })
        }
    }

    @JavascriptInterface
    fun showBigImgDialog(h5Page : Int, number : Int) {
        mWebView?.context?.runOnUiThread {

        }
    }

    @JavascriptInterface
    fun showBigImgDialog(h5Page : Int, type : Int, number : String) {
        LogUtils.e("huang -----h5", "showBigImgDialog   1   " + number + " " + type + "   "+h5Page);
        mWebView?.context?.runOnUiThread {
            LogUtils.e("huang4", "h5page:"+h5Page+"    type:"+type)
        }
    }

    @JavascriptInterface
    fun showRedAndCoinDialog(type: Int, number: Int) {
        mWebView?.context?.runOnUiThread() {
        };
    }

    @JavascriptInterface
    fun showRedAndCoinDialog(type: Int) {
        mWebView?.context?.runOnUiThread() {
        };
    }

    /**
     * Window flags must be changed on the UI thread; FLAG_FULLSCREEN hides the status bar for the
     * host activity.
     */
    @JavascriptInterface
    fun hiddenStatusBar() {
        act?.runOnUiThread {
            act?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @JavascriptInterface
    fun showToast(string: String) {
        ToastUtils.showTextToast(string);
    }
}
