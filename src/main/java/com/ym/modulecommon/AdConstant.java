package com.ym.modulecommon;

/**
 * Values shared by the app, its ad layer and its pages while the app runs.
 */
public class AdConstant {
    public static final Param param = new Param();

    public static class Param {
        public String mPacketName = "";
        public String env = "";
        public String md5 = "";
        public String token = "";
        public String uid = "";
        public String device = "";
        public long ReportSessionId;
    }

    /**
     * Colours of the news page's bottom bar; empty keeps the layout's own.
     */
    public static class WebTheme {
        public static String textColor = "";
        public static String themeColor = "";
    }
}
