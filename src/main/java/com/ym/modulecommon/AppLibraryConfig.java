package com.ym.modulecommon;

public class AppLibraryConfig {
    public static class ActivityConfig {
        /**
         * While true, every BaseActivity sets FLAG_SECURE so its screen cannot be captured.
         */
        public static boolean isProhibitScreenshot = false;
    }
}
