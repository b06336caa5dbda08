package com.ym.modulecommon;

import android.app.Activity;

import com.ym.admodule.config.AdManager;

public class AdConfig {
    /**
     * Hands the activity that loaded the app config to the ad layer.
     */
    public static void init(Activity activity) {
        AdManager.setActivity(activity);
    }
}
