/*
 * Holds the endpoint paths and web page addresses the app's network code uses, grouped into nested
 * classes by feature: the main answer game, withdrawals, mining rewards, user, ads, tasks, news
 * rewards, web pages, novel init and miscellaneous links. Most entries are final path strings with
 * no scheme or host. The H5 and Other groups also carry static fields that are not final, so any
 * code can reassign them at runtime.
 */
package com.ym.library.net;

import com.ym.modulecommon.net.NetConfig;

/**
 * Has no state or methods of its own; it only holds the nested groups of constants.
 */
public class NetUrlConfig {

    /**
     * Paths for the main answer game: login, question list, boss rounds, ad-watch rewards, revive,
     * version check, red-pack box, split withdrawal and limited-time activity.
     */
    public static class Main{
        public static final String URL_WXLOGIN = "app/v1/auth/wxLogin";//    login
        public static final String URL_QUESTION_LIST = "app/v1/answer/questionList";//    问答列表
        public static final String URL_QUESTION_BOSS = "app/v1/answer/bossQuestion";//    问答BOSS
        public static final String URL_ANSWER_QUESTION = "app/v1/answer/answer";//    回答问题
        public static final String URL_ANSWER_BOSS = "app/v1/answer/bossAnswer";//    boss回答问题
        public static final String URL_WATCH_ADS = "app/v1/answer/watchAds";//    视频积分
        public static final String URL_LOOK_RECOVER = "app/v1/answer/resurrection";//    看视频复活
        public static final String URL_RECEIVE = "app/v1/game/common/receive";//    奖励领取
        public static final String URL_VERSION = "app/v1/version";//    版本更新
        public static final String URL_BOXINFO = "app/v1/game/common/boxInfo";//    红包详情
        public static final String URL_DIVIDER_INFO = "app/v1/mon/divide/info";//    用户提现
        public static final String URL_DIVIDER_REDPACK = "app/v1/mon/divide/getWithdrawResult";//    分裂提现信息
        public static final String URL_DIVIDER_INCRASEWEIGHT = "app/v1/mon/divide/increaseWeight";//    increaseWeight分裂提现信息
        public static final String URL_LIMIT_ACTIVE = "app/v1/waimai/limitTimeActivity";//    限时领取信息
        public static final String URL_LIMIT_ACTIVE_APPLY = "app/v1/waimai/limitTimeActivity/apply";//    活动领取
        public static final String URL_LIMIT_ACTIVE_CRUSH = "app/v2/waimai/activity/do_wd";
        public static final String URL_HOMEPAGE_USERINFO = "app/v1/watermelon/info";//    用户信息
    }
    /**
     * Paths for withdrawal tasks, clock red packs, withdrawal records and WeChat withdrawal.
     */
    public static class Crush{
        public static final String URL_CLOCK_LIST = "app/v1/game/ddcy/clock_list";//    红包钟点信息
        public static final String URL_CLOCK_RED = "app/v1/game/clock_receive";//    红包钟点领取奖励 无法连贯拿到
        public static final String URL_EVERY_CRUSH_LIST = "app/v1/answer/wdTaskList";//    每日提现任务进度
        public static final String URL_CRUSH_LIST = "app/v1/answer/list_wd";//    官方提现任务进度
        public static final String URL_NOMALCRUSH_LIST = "app/v1/answer/do_wd";//    提现每日任务
        public static final String URL_NOMAL_CRUSH_LIST = "app/v1/answer/wd_list";//    提现列表
        public static final String URL_EVERYCRUSH_LIST = "app/v1/answer/wd";//    提现红包记录
        public static final String URL_EVERY_RED_LIST = "app/v1/bonus/list";//    红包记录
        public static final String URL_EVERYCRUSH_WITH = "app/v1/bonus/withdrawal";//    微信提现
        public static final String URL_UPGRADECRUSH_LIST = "app/v1/pigbox/do_wd_sign";//    升级提现每日任务
        public static final String URL_COMPLETE_LIST = "app/v1/answer/taskComplete";//    任务完成情况列表
        public static final String URL_CRUDHH_LIST = "app/v1/pigbox/wd_pkg_history";//    提现记录
    }
    /**
     * Paths for multiplied award claims and mining progress reporting.
     */
    public static class Mining{
        public static final String URL_MULTIPLE = "app/v3/common/award/multiple";//    blanceMuilt
        public static final String URL_REPORTING = "app/v1/homepage/reporting";//    挖矿进度获取
    }
    /**
     * Paths for guest login by device id, user info and binding WeChat for withdrawal.
     */
    public static class User{
        public static final String URL_DEVEICE_LOGIN_ = "app/v1/auth/tourist-login";//设备id绑定小说id
        public static final String URL_USER_GET_USERINFO  = "app/v1/location/user/info";//  用户信息获取
        public static final String URL_USER_WITHDRAW_BIND_WX = "app/v2/novel/setWithdrawWx";//用户微信绑定
    }

    /**
     * Single path that reports whether the ad pool was fetched.
     */
    public static class Ad{
        public static final String URL_AD_GET_STATUS  = "app/v2/novel/getAdStatusNew";//    广告池内信息是否拉取成功
    }
    /**
     * Paths for task lists, sign-in, coin awards, balloons, invitations, draws, apprentice
     * earnings and rankings, slot machine, number picks and scratch cards.
     */
    public static class Task {
        public static final String TASK_URL = "app/v2/novel/taskListWithStat";
        /**
         * These two start with api/ rather than the app/ prefix the other paths in this group use.
         */
        public static final String URL_TASK_GETSIGNLIST = "api/v1/signIn/getSignRecords";//    getSignList
        public static final String URL_TASK_QUERYTASK = "api/v1/userTask/getAdStatus";//    querytask
        public static final String URL_TASK_SIGNIN = "app/v4/sign/signIn";//    sign
        /**
         * Same path string as News.URL_NEW_TYPE_ADD_COIN_DOUBLE, declared separately.
         */
        public static final String URL_TASK_SIGNINDOUBLING = "app/v2/common/award/doublingAward";//    doubleSign
        /**
         * The same path string is also declared as URL_WATER_DRINK_COMMON_AWARD and
         * News.URL_NEW_TYPE_ADD_COIN; changing one leaves the others as they are.
         */
        public static final String URL_TASK_COMMON = "app/v2/common/award";//    领取金币任务通用
        public static final String URL_TASK_BEGINNEW = "app/v1/task/beginNewUserTask";//    newUser
        public static final String URL_TASK_AWARDDAILYUSERTASK = "app/v1/task/awardDailyUserTask";//    getDailyUserTask
        public static final String URL_TASK_BUBBLELIST = "app/v1/step/bubbleListV2";//    气球信息
        public static final String URL_INITSHARE = "app/v1/pupil/initShare";//    邀请收徒
        public static final String URL_PRIZE_DRAW = "app/v2/novel/prizeDrawV2";//    抽取签
        public static final String URL_PRIZE_DRAW_INFO = "app/v2/novel/prizeDrawInfo";//    抽取签详情
        public static final String URL_STEP_PRIZE_DRAW = "app/v2/novel/stepPrizeDraw";//有奖任务列表
        public static final String URL_DIRECTPROFITLOG = "app/v1/pupil/directProfitLog";//徒弟奖励
        public static final String URL_ACTIVEPROFITLOG = "app/v1/pupil/activeProfitLogV2";//活跃度排行
        public static final String URL_UPGRADEPROFITLOG = "app/v1/pupil/upgradeProfitLogV2";//升级分成记录
        public static final String URL_MYTEAM = "app/v1/pupil/myTeam";//  我的团队
        public static final String URL_RANKING = "app/v1/pupil/rankingV2";//  徒弟排行
        public static final String URL_MINUS_CARD = "app/v2/novel/minusCard";//  抽签减时
        public static final String URL_PROFITINFO = "app/v1/pupil/profitInfo";//  觅徒收益排行榜概况

        public static final String URL_SLOT_MACHINE = "app/v1/activity/slot-machine";//老虎机活动
        public static final String URL_SLOT_MACHINE_RECEIVE = "app/v1/activity/slot-machine/receive";//老虎机活动 领取红包金额
        public static final String URL_SLOT_MACHINE_RECEIVE_HISTORY = "app/v1/activity/slot-machine/history";//老虎机活动 领取记录

        public static final String URL_DOUBLE_COLOR_BALL_SAVE = "app/v1/gs/colorBall/saveUserSelectBall";//红包号码保存
        /**
         * These two begin with a slash, while the other paths in this group do not.
         */
        public static final String URL_DOUBLE_COLOR_BALL_DRAW = "/app/v1/gs/colorBall/draw";//红包号码列表页
        public static final String URL_DOUBLE_COLOR_BALL_RESULT = "/app/v1/gs/colorBall/result";//红包号码结果页

        //喝水赚钱刮刮卡
        public static final String URL_WATER_DRINK_SCRATCH_LIST = "app/v3/scratch-card/list";//刮刮卡列表
        /**
         * Scratch-card reveal; the list path above is this one with /list appended.
         */
        public static final String URL_WATER_DRINK_SCRATCH = "app/v3/scratch-card";//刮刮卡刮一刮
        public static final String URL_WATER_DRINK_COMMON_AWARD = "app/v2/common/award";//获得金币

    }

    /**
     * Paths for news tab progress and coin awards; both award paths repeat ones declared in Task.
     */
    public static class News {
        public static final String URL_NEW_TYPE_AWARD_DATA = "app/v2/info/getTypeAwardData";//  新闻页签进度获取
        public static final String URL_NEW_TYPE_ADD_COIN = "app/v2/common/award";//  增加金币任务
        public static final String URL_NEW_TYPE_ADD_COIN_DOUBLE = "app/v2/common/award/doublingAward";//  增加金币双倍
    }

    /**
     * Addresses of web pages shown in the app. They are static but not final, so any code can
     * overwrite them; the fields without an initializer are null until something assigns them.
     */
    public static class H5 {
        public static String MAKE_MONEY;//小说 H5
        public static String HEALTH_REPORT;//健康云 H5
        public static String HEALTH_REPORT_HISTORY;//健康云 历史健康记录 H5
        public static String WEB_URL_CHANGE_DETAIL; //明细说明 H5
        public static String WEB_URL_FEEDBACK; //问题反馈 H5
        public static String WEB_URL_GLOD_DETAIL; //收益明细 H5
        /**
         * User agreement, privacy and about-us pages hold full addresses here rather than relative
         * paths.
         */
        public static String WEB_URL_USER = "https://docs.example/sspapiNovel/su/custom/pengchudaxigua/user.html"; // 用户协议 H5 线上
        public static String WEB_URL_PRIVACY = "https://docs.example/sspapiNovel/su/custom/pengchudaxigua/privacy.html"; // 隐私协议 H5
        public static String WEB_URL_ABOUT_US = "https://docs.example/sspapiNovel/su/custom/pengchudaxigua/aboutMe.html"; // 关于我们 H5 线上
        public static String WEB_URL_WITHDRAW_MATTERS_NEED; //提现注意事项
        public static String WEB_URL_READ_HELP = ""; //阅读帮助
    }

    /**
     * The only group whose value already includes NetConfig.BASE_FEED_URL; it is built once when
     * this nested class is initialised.
     */
    public static class Novel{
        public static final String NOVEL_INIT_URL = NetConfig.BASE_FEED_URL + "app/v1/novel/info";
    }
    /**
     * Event log path plus full addresses for init, privacy, help, about and user agreement pages;
     * all fields except URL_EVENT, INIT_URL and USER_PROTOCOL_URL are non-final and can be
     * replaced at runtime.
     */
    public static class Other {
        public static final String URL_EVENT = "logCollection/log/v1/userLogCollection";//事件打点
        public static final String INIT_URL = "http://feed.example/app/v1/novel/info?appKey=YOUR_APP_KEY";
        /**
         * Holds the same address as PRIVACY_PROTOCOL_URL.
         */
        public static String FENLEI_URL = "http://content.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html";
        public static String PRIVACY_PROTOCOL_URL = "http://content.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html";
        public static String HELP_AND_FEEDBACK_URL = "http://content.example/sspapiNovel/su/custom/guazixiaoshuoapp/help.html";
        public static String ABOUT_US_URL = "http://content.example/sspapiNovel/su/custom/guazixiaoshuoapp/aboutMe.html";
        public static final String USER_PROTOCOL_URL = "http://content.example/sspapiNovel/su/custom/guazixiaoshuoapp/user.html";
        public static String big_award = "";
    }
}
