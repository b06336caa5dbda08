package com.ym.library;

/**
 * The app's ad slot names, handed to the ad layer.
 */
public class ADConfig {
    public static String AD_SPLASH = "YOUR_SPLASH_AD_ID";
    public static String AD_VIDEO = "YOUR_REWARD_VIDEO_AD_ID";
    public static String AD_COMMOM_BIGIMAGE = "YOUR_FEED_AD_ID";

    public static String getAD_SPLASH() {
        return AD_SPLASH;
    }

    public static String getAD_VIDEO() {
        return AD_VIDEO;
    }

    public static String getAD_COMMOM_BIGIMAGE() {
        return AD_COMMOM_BIGIMAGE;
    }
}
