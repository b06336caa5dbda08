package com.ym.library.utils;

import android.content.Context;
import android.os.Build;

public class CpuUtils {
    /**
     * The device's primary ABI, such as arm64-v8a.
     */
    public static String getArchType(Context context) {
        return Build.SUPPORTED_ABIS[0];
    }
}
