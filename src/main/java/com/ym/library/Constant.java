package com.ym.library;

/**
 * The app's config values, set from the server's init config, and its fixed keys.
 */
public class Constant {
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 0x123;
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    public static final String WX_APPKEY = "YOUR_WX_APP_KEY";

    public static int videoNumber = 0;
    public static int videoCount = 5;

    public static int price_draw_switch;
    public static int home_today_data_switch;
    public static int task_tab_switch;
    public static int ishomepayNew;
    public static int isFree;
    public static int isopenranking;
    public static int qq;
    public static String PLAY_URL;
    public static int ISENTERTAINMENT = 1;
    public static String team_url;
    public static String DETAULT_TAB = "13";
    public static int force_login;
    public static int home_signin;
    public static int to_kandian_withdraw;
    public static String wxName = "";
    public static String novel_read_award_desc = "";
    public static String first_login_img;
    public static int first_open_navigate;
    public static int tourist_login;
    public static int copythat;
    public static int wd_agreement_selected;

    public static class Param {
        public static String slotId = "";
        public static String bannerSlotId;
        public static String manSlotId;
        public static String womanSlotId;
        public static String baoPingSlotId;
        public static String collectSlotId;
        public static String detailSlotId;
        public static String welfareCenterUrl;
        public static String helpUrl;
        public static String newHelpUS;
        public static String new_user_popup;
        public static String couponTitle;
        public static String coinUrl;
        public static String inviteUrl;
        public static String GUAGUAKAURL;
        public static String CONFIRMURL;
        public static String EVERYDAYDIVIDEND;
        public static String achievementUrl;
        public static String download;
        public static String Shareurl;
        public static String taskDetailsUrl;
        public static String CommonProblemsUrl;
        public static String ActivityRulesUrl;
        public static String MakeMoneyUrl;
        public static String USER;
        public static String ABOUTUS;
        public static String PRIVACY;
        public static String makingMoneyUrl;
        public static String payAgreementUrl;
        public static String userAgreementUrl;
        public static String privacyAgreementUrl;
        public static String wx_share;
        public static String invite;
        public static String tutorial;
        public static String onlineService;
        public static String tipsUrl;
        public static String Refundurl;
        public static String FeedBackuUrl;
    }

    public static class Utils {
        public static boolean isTimingReport;
        public static boolean isOpenSound = true;
        public static boolean isOpenVibrate = true;
        public static String userId = "";
    }
}
