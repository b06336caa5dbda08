package com.ym.modulecommon;

import android.app.Application;

/**
 * Keeps the running Application for code that has no context of its own.
 */
public class AppliContext {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application get() {
        return sApplication;
    }
}
