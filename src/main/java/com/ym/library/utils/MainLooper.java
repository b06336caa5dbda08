package com.ym.library.utils;

import android.os.Handler;
import android.os.Looper;

public class MainLooper {
    private static Handler sHandler;

    /**
     * A Handler on the main thread's looper.
     */
    public static synchronized Handler get() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }
}
