// Stand-in for Umeng's platform settings: keeps the WeChat app id for the WeChat sign-in stand-in.
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
