// Stand-in for the TT (Pangle) ad SDK. No ad network is reached: a load with a code id hands over
// an ad and reports it cached; showing it runs show, complete, reward verify and close.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public static final String TAG = "TTAdSdk";
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "init " + config.appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
