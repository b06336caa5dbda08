package com.ym.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ym.modulecommon.AppliContext;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    private static final Gson GSON = new Gson();

    /**
     * True when any of the permissions is not granted.
     */
    public static boolean needPermissions(String... permissions) {
        return !noPermissions(permissions).isEmpty();
    }

    /**
     * The permissions that are not granted, in the given order.
     */
    public static List<String> noPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(AppliContext.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Closes the app's screens; the process is left to Android.
     */
    public static void onExit(Activity activity) {
        activity.finishAffinity();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String obj2Str(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T str2Obj(String str, Class<T> clazz) {
        return GSON.fromJson(str, clazz);
    }

    public static int px2dip(float pxValue) {
        float scale = AppliContext.get().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dip(int pxValue) {
        return px2dip((float) pxValue);
    }

    public static float getStatusBarHeightFloat() {
        Resources resources = AppliContext.get().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimension(id) : 0;
    }

    /**
     * Opens this app's notification settings.
     */
    public static void requestNotify(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * The MD5 of the text, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when an installed activity can open the intent.
     */
    public static boolean isInstall(Intent intent) {
        return intent.resolveActivity(AppliContext.get().getPackageManager()) != null;
    }
}
