/*
 * Reads and writes string values in the private ad_setting SharedPreferences file, and reads
 * device details from Android services. Every preference getter goes through get, which returns an
 * empty string for a missing key. Every setter goes through put, which stores null as empty, so
 * these getters hand back empty rather than null. Device getters that can fail map null, and a
 * caught SecurityException, to an empty string. All of it depends on AppliContext.get(), which
 * BaseApplication initialises at start-up.
 */
package com.ym.modulecommon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ym.modulecommon.AppliContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.function.Function;

/**
 * The signed-in user and the app's security values, kept in SharedPreferences, and the device
 * values sent with each request, read from Android where it gives them, else empty.
 */
public class AdPreference {
    /**
     * File name of the SharedPreferences store; the constants below are its keys.
     */
    private static final String AD_SETTING = "ad_setting";
    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String MD5 = "md5";
    private static final String SEC_DESC = "sec_desc";
    private static final String SIGN_SESSION_ID = "sign_session_id";
    private static final String AGE = "age";
    private static final String GENDER = "gender";
    private static final String WEIGHT = "weight";
    private static final String HEIGHT = "height";
    private static final String USER_AGENT = "userAgent";

    /**
     * Looked up on every call rather than cached; Android returns the same instance for the same
     * name within a process.
     */
    private static SharedPreferences preferences() {
        return AppliContext.get().getSharedPreferences(AD_SETTING, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return preferences().getString(key, "");
    }

    private static void put(String key, String value) {
        // commit writes to disk synchronously on the calling thread, and its success flag is
        // ignored.
        preferences().edit().putString(key, value == null ? "" : value).commit();
    }

    public static String getToken() {
        return get(TOKEN);
    }

    public static void setToken(String token) {
        put(TOKEN, token);
    }

    public static void saveToken(String token) {
        setToken(token);
    }

    public static String getUid() {
        return get(UID);
    }

    public static void setUid(String uid) {
        put(UID, uid);
    }

    public static String getMd5() {
        return get(MD5);
    }

    public static void saveMd5(String md5) {
        put(MD5, md5);
    }

    public static String getSecDesc() {
        return get(SEC_DESC);
    }

    public static void saveSecDesc(String secDesc) {
        put(SEC_DESC, secDesc);
    }

    public static String getSignSessionId() {
        return get(SIGN_SESSION_ID);
    }

    /**
     * Stores the value as given under the age key; the three setters below work the same way for
     * their own keys.
     */
    public static void setAgeDate(String age) {
        put(AGE, age);
    }

    public static void setGenderDate(String gender) {
        put(GENDER, gender);
    }

    public static void setWeightDate(String weight) {
        put(WEIGHT, weight);
    }

    public static void setHeightDate(String height) {
        put(HEIGHT, height);
    }

    public static String getUserAgent() {
        return get(USER_AGENT);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // On Android 8 and later this value differs per app signing key and per user.
        String id = Settings.Secure.getString(AppliContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getSVN() {
        return Build.VERSION.RELEASE;
    }

    public static String getW() {
        // Pixel size of the current display metrics as a decimal string, for example "1080",
        // following the current orientation.
        return String.valueOf(metrics().widthPixels);
    }

    public static String getH() {
        return String.valueOf(metrics().heightPixels);
    }

    private static DisplayMetrics metrics() {
        return AppliContext.get().getResources().getDisplayMetrics();
    }

    public static String getVN() {
        PackageInfo info = packageInfo();
        // Empty when the package lookup failed or the manifest sets no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVC() {
        PackageInfo info = packageInfo();
        // For example, versionCode 42 gives "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo() {
        try {
            // Flags 0 asks for the basic record only; any lookup failure is treated as no info.
            return AppliContext.get().getPackageManager().getPackageInfo(AppliContext.get().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNTT() {
        try {
            ConnectivityManager manager = (ConnectivityManager) AppliContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when no network is active, which gives an empty type name; otherwise it gives
            // names such as WIFI or MOBILE.
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info == null ? "" : info.getTypeName();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getCarrier() {
        return telephony(TelephonyManager::getNetworkOperatorName);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        return telephony(TelephonyManager::getImei);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        return telephony(TelephonyManager::getSubscriberId);
    }

    /**
     * A value the phone service gives, or empty without the service, the value or the permission.
     */
    private static String telephony(Function<TelephonyManager, String> read) {
        try {
            TelephonyManager manager = (TelephonyManager) AppliContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            // A null manager means there is no phone service, so read is never called.
            String value = manager == null ? null : read.apply(manager);
            return value == null ? "" : value;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Android no longer gives apps the hardware address.
     */
    public static String getMac() {
        return "";
    }

    public static String getIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null interface list, is logged and falls through to the
            // empty result.
            LogUtils.e("AdPreference", e);
        }
        return "";
    }

    /**
     * The store that installed the app, where Android knows it.
     */
    public static String getSource() {
        // Null when no store installed the app, as with an adb install.
        String installer = AppliContext.get().getPackageManager().getInstallerPackageName(AppliContext.get().getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getUA() {
        // The runtime's default HTTP user-agent string, not the WebView one stored under
        // userAgent.
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }
}
