// Stand-in for the app's ad layer (com.ym.admodule). No ad network is reached: each call is logged,
// a splash ad shows until its skip view is tapped or 5 seconds pass, a reward video shows, succeeds
// and closes, in that order, and a feed ad is a plain placeholder view in the given container.
package com.ym.admodule.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ym.admodule.listener.ZXADSplashListener;
import com.ym.admodule.listener.ZXADVideoListener;

public class AdManager {
    public static final String TAG = "AdManager";

    public static void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
    }

    public static void setTimeOut(long timeOut) {
        Log.i(TAG, "setTimeOut " + timeOut);
    }

    public static void setActivity(Activity activity) {
        Log.i(TAG, "setActivity " + activity.getClass().getSimpleName());
    }

    public static void showSplashAd(Activity activity, String adId, String actionName, TextView skipView,
                                    ViewGroup container, ZXADSplashListener listener) {
        Log.i(TAG, "showSplashAd " + adId + " " + actionName);
        listener.onAdShow();
        Runnable skip = new Runnable() {
            private boolean skipped;

            @Override
            public void run() {
                if (!skipped) {
                    skipped = true;
                    listener.onAdSkip();
                }
            }
        };
        skipView.setOnClickListener(v -> skip.run());
        skipView.postDelayed(skip, 5000);
    }

    public static void loadNextCacheRewardVideoAd(String adId, Activity activity) {
        Log.i(TAG, "loadNextCacheRewardVideoAd " + adId);
    }

    public static void playRewardAd(String adId, String actionName, Activity activity, ZXADVideoListener listener) {
        Log.i(TAG, "playRewardAd " + adId + " " + actionName);
        listener.onAdShow();
        listener.onSuccess();
        listener.onAdClose();
    }

    public static void loadFeedAdToCache(String adId, Activity activity, ZXADSizeConfig size) {
        Log.i(TAG, "loadFeedAdToCache " + adId + " " + size.width + "x" + size.height);
    }

    public static void showFeedAd(String adId, String actionName, ZXADSizeConfig size, Activity activity,
                                  FrameLayout container) {
        Log.i(TAG, "showFeedAd " + adId + " " + actionName + " " + size.width + "x" + size.height);
        float density = activity.getResources().getDisplayMetrics().density;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(
                (int) (size.width * density), (int) (size.height * density)));
    }
}
