// Stand-in for the WeChat sign-in through Umeng. No WeChat app is reached: once PlatformConfig has
// a WeChat app id, a sign-in completes with a new access token and openid; without one it fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.i("UMShareAPI", "getPlatformInfo " + platform);
        if (PlatformConfig.weixinAppId == null) {
            listener.onError(platform, new IllegalStateException("WeChat is not configured"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("accessToken", UUID.randomUUID().toString());
        data.put("openid", PlatformConfig.weixinAppId + "-" + UUID.randomUUID());
        listener.onComplete(platform, data);
    }
}
