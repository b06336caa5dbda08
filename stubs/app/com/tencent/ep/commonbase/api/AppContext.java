// Stand-in for Tencent's AppContext: gives the application context.
package com.tencent.ep.commonbase.api;

import android.content.Context;

import com.ym.modulecommon.AppliContext;

public class AppContext {
    public static Context getAppContext() {
        return AppliContext.get();
    }
}
