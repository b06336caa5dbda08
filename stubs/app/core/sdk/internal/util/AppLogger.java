// Stand-in for the campaign ad SDK's logger: writes to android.util.Log.
package core.sdk.internal.util;

import android.util.Log;

public class AppLogger {
    public static final String TAG = "AppLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
