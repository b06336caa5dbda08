package com.ym.modulecommon.net;

public class NetConfig {
    /**
     * A Java system property that, when set, points the app at another server, such as the
     * backend stand-in on this machine: -Dnetconfig.base_url=http://127.0.0.1:8080/
     */
    public static final String BASE_URL_PROPERTY = "netconfig.base_url";
    private static final String FEED_HOST = "http://feed.example/";

    public enum Environment {
        DEV, PRODUCT
    }

    public static Environment sEnvironment = Environment.PRODUCT;

    public static String BASE_FEED_URL = System.getProperty(BASE_URL_PROPERTY, FEED_HOST);

    public static void setBase_Url(Environment environment) {
        sEnvironment = environment;
        BASE_FEED_URL = System.getProperty(BASE_URL_PROPERTY, FEED_HOST);
    }
}
