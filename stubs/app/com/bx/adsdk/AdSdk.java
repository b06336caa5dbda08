// Stand-in for the campaign ad SDK (com.bx.adsdk): keeps what it is given and logs it.
package com.bx.adsdk;

import android.content.Context;
import android.util.Log;

public class AdSdk {
    public static final String TAG = "AdSdk";

    public static void setDebug(boolean debug) {
        Log.i(TAG, "setDebug " + debug);
    }

    public static void init(Context context, String appId, String appSecret) {
        Log.i(TAG, "init " + appId);
    }
}
