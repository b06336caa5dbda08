package com.ym.library.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.ym.modulecommon.utils.AdPreference
import okhttp3.HttpUrl
import okhttp3.Request

object PhoneUtils {
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getAppVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * The file path behind a file or content uri; null when it has none.
     */
    fun getRealFilePath(context: Context, uri: Uri?): String? {
        return when (uri?.scheme) {
            null -> uri?.path
            ContentResolver.SCHEME_FILE -> uri.path
            ContentResolver.SCHEME_CONTENT -> context.contentResolver
                .query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
                }
            else -> null
        }
    }

    /**
     * Adds the common parameters that the server reads from every request to its query.
     */
    fun addParam(request: Request, builder: HttpUrl.Builder) {
        mapOf(
            "ts" to System.currentTimeMillis().toString(),
            "uid" to AdPreference.getUid(),
            "token" to AdPreference.getToken(),
            "aid" to AdPreference.getAndroidId(),
            "imei" to AdPreference.getImei(),
            "device" to AdPreference.getDevice(),
            "mac" to AdPreference.getMac(),
            "platform" to "android",
            "carrier" to AdPreference.getCarrier(),
            "w" to AdPreference.getW(),
            "vendor" to Build.MANUFACTURER,
            "h" to AdPreference.getH(),
            "ip" to AdPreference.getIp(),
            "imsi" to AdPreference.getImsi(),
            "model" to AdPreference.getModel(),
            "vn" to AdPreference.getVN(),
            "ntt" to AdPreference.getNTT(),
            "vc" to AdPreference.getVC(),
            "source" to AdPreference.getSource(),
            "ua" to AdPreference.getUA(),
            "svn" to AdPreference.getSVN(),
        ).forEach { (key, value) -> builder.addQueryParameter(key, value) }
    }
}
