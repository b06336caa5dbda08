/*
 * Tagged debug and error logging gated by one shared switch in CONFIG, which is on by default;
 * setLogSwitch returns the Config so calls can chain.
 */
package com.ym.modulecommon.utils;

import android.util.Log;

public class LogUtils {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(String tag, Object msg) {
        if (CONFIG.logSwitch) {
            // String.valueOf prints a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Object msg) {
        if (CONFIG.logSwitch) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
