package com.ym.library.router

import android.content.Intent

import com.ym.modulecommon.router.RounterParam
import com.ym.modulecommon.router.RounterUri

/**
 * 路由api，其他module通过api跳转app内页面
 */
interface RounterApi {

    /**
     * Login has two separate addresses: this one and local_login below, which differ only in their
     * URI.
     */
    @RounterUri("watermelon://login")
    fun getIntentActivityLogin(): Intent

    @RounterUri("watermelon://local_login")
    fun getIntentActivityLocalLogin(): Intent

    /**
     * The same URI is declared again on getIntentMain further down, so both methods name one
     * target and an edit to this string has to be repeated there.
     */
    @RounterUri("watermelon://main")
    fun getIntentActivityMain(): Intent

    @RounterUri("watermelon://message")
    fun getIntentActivityMessage(): Intent

    /**
     * Takes seven String values; the first six keys match videoplay exactly, and jumpTag is the
     * only key the audio route adds.
     */
    @RounterUri("watermelon://audioplay")
    fun getIntentActivityAudioPlay(
        @RounterParam("url") url: String,
        @RounterParam("albumId") albumId: String,
        @RounterParam("id") id: String,
        @RounterParam("title") title: String,
        @RounterParam("pid") pid: String,
        @RounterParam("cChannel") cChannel: String,
        @RounterParam("jumpTag") jumpTag: String,
    ): Intent

    /**
     * Same six keys and order as audioplay, without jumpTag.
     */
    @RounterUri("watermelon://videoplay")
    fun getIntentActivityVideoPlay(
        @RounterParam("url") url: String,
        @RounterParam("albumId") albumId: String,
        @RounterParam("id") id: String,
        @RounterParam("title") title: String,
        @RounterParam("pid") pid: String,
        @RounterParam("cChannel") cChannel: String
    ): Intent

    @RounterUri("watermelon://nomal_web")
    fun getIntentActivityWeb(
        @RounterParam("title") title: String,
        @RounterParam("url") url: String,
        @RounterParam("showToolbar") showToolbar: Boolean,
    ): Intent

    @RounterUri("watermelon://adshare")
    fun getIntentActivityAdShare(
        @RounterParam("data") data: String,
    ): Intent

    /**
     * Has no arguments, unlike adshare above, which takes a single data string.
     */
    @RounterUri("watermelon://wechat_share")
    fun getIntentActivityAdShareList(
    ): Intent

    /**
     * The method name and the URI word differ here (TaskNav against click_ad); the URI, not the
     * method name, decides the target.
     */
    @RounterUri("watermelon://click_ad")
    fun getIntentActivityTaskNav(
        @RounterParam("type") type: String,
    ): Intent

    @RounterUri("watermelon://read_and_timer")
    fun getIntentActivityRead(
        @RounterParam("type") type: String,
    ): Intent

    @RounterUri("watermelon://news_history")
    fun getIntentActivityNewsHistory(): Intent

    @RounterUri("watermelon://collect")
    fun getIntentActivityCollect(): Intent

    @RounterUri("watermelon://feedback")
    fun getIntentActivityFeedBack(): Intent

    @RounterUri("watermelon://about")
    fun getIntentAbout(): Intent

    @RounterUri("watermelon://withdraw")
    fun getIntentActivityWithdraw(): Intent

    @RounterUri("watermelon://new_user_withdraw")
    fun getIntentActivityNewUserWithdraw(): Intent

    @RounterUri("watermelon://activity_reward")
    fun getIntentActivityReward(): Intent

    @RounterUri("watermelon://splash")
    fun getIntentActivitySplash(): Intent

    @RounterUri("watermelon://setting")
    fun getIntentActivitySetting(): Intent

    @RounterUri("watermelon://search")
    fun getIntentActivitySearch(): Intent

    /**
     * Five String keys; images arrives as one String, so any list has to be packed into text by
     * the caller.
     */
    @RounterUri("watermelon://news_detail")
    fun getIntentActivityNewsDatail(
        @RounterParam("title") title: String,
        @RounterParam("url") url: String,
        @RounterParam("shareUrl") shareUrl: String,
        @RounterParam("images") images: String,
        @RounterParam("tabid") tabid: String
    ): Intent

    /**
     * isV2 is typed String, not Boolean, so the caller passes its flag as text, unlike showToolbar
     * or topVisibleFlag.
     */
    @RounterUri("watermelon://video_detail")
    fun getIntentActivityVideoDatail(
        @RounterParam("videoId") videoId: String,
        @RounterParam("url") url: String,
        @RounterParam("isV2") isV2: String,
        @RounterParam("image") image: String,
        @RounterParam("from") from: String
    ): Intent

    @RounterUri("watermelon://choice_city")
    fun getIntentActivityChoiceCity(): Intent

    @RounterUri("watermelon://withdrawals_record")
    fun getIntentSWithdrawalsRecord(): Intent

    @RounterUri("watermelon://redpackage")
    fun getIntentActivityRedPackage(): Intent

    /**
     * Keys are taken from the annotations, not from the Kotlin names: a call with url = "a",
     * albumId = "b", id = "c" files "a" under CChannel, "b" under pid and "c" under albumId.
     * CChannel here and cChannel in the play routes are different keys, because key strings are
     * case-sensitive.
     */
    @RounterUri("watermelon://gather")
    fun getIntentActivityGather(
        @RounterParam("CChannel") url: String,
        @RounterParam("pid") albumId: String,
        @RounterParam("albumId") id: String,
        @RounterParam("description") description: String,
        @RounterParam("area") area: String,
        @RounterParam("tvYear") tvYear: String,
        @RounterParam("score") score: String,
        @RounterParam("contentType") contentType: String,
        @RounterParam("name") name: String,
        @RounterParam("image") image: String,
        @RounterParam("topVisibleFlag") topVisibleFlag: Boolean,
        @RounterParam("availableMediaNum") availableMediaNum: String,
        @RounterParam("playCnt") playCnt: String
    ): Intent

    /**
     * getIntentHistory below carries this same history URI.
     */
    @RounterUri("watermelon://history")
    fun getIntentActivityHistory(): Intent

    @RounterUri("watermelon://invite_code")
    fun getIntentActivityInviteCode():Intent

    /**
     * Uses the same argument-to-key mapping as gather for its first three values (url to CChannel,
     * albumId to pid, id to albumId), plus name.
     */
    @RounterUri("watermelon://starlist")
    fun getIntentActivityStarList(
        @RounterParam("CChannel") url: String,
        @RounterParam("pid") albumId: String,
        @RounterParam("albumId") id: String,
        @RounterParam("name") name: String,
    ): Intent

    @RounterUri("watermelon://task")
    fun getIntentTask(): Intent

    @RounterUri("watermelon://luckydraw")
    fun getIntentLuckyDraw(): Intent

    @RounterUri("watermelon://lotmall")
    fun getIntentLotMall(): Intent

    @RounterUri("watermelon://gold_details")
    fun getIntentGoldDetails(): Intent

    @RounterUri("watermelon://slotmachine")
    fun getIntentSlotMachine(): Intent

    @RounterUri("watermelon://scraping_card")
    fun getIntentScratchCard(): Intent

    @RounterUri("watermelon://shave")
    fun getIntentShave(): Intent

    /**
     * Single title key, the same shape as the waite route further down.
     */
    @RounterUri("watermelon://xiaoman")
    fun getIntentXiaoMan(
        @RounterParam("title") title: String
    ): Intent

    /**
     * Shares its URI with getIntentActivityHistory above, so both resolve to one target.
     */
    @RounterUri("watermelon://history")
    fun getIntentHistory(): Intent

    @RounterUri("watermelon://pig_paly")
    fun getIntentPlay(): Intent

    /**
     * Duplicates the main URI of getIntentActivityMain; either method gives the same address.
     */
    @RounterUri("watermelon://main")
    fun getIntentMain(): Intent

    @RounterUri("watermelon://my_bank")
    fun getIntentMyBank(): Intent

    @RounterUri("watermelon://set_info")
    fun getIntentSetInfo(): Intent

    /**
     * my_setting is a separate address from setting, which is declared on
     * getIntentActivitySetting.
     */
    @RounterUri("watermelon://my_setting")
    fun getIntentSetting(): Intent

    @RounterUri("watermelon://my")
    fun getIntentMy(): Intent

    @RounterUri("watermelon://ore_details")
    fun getIntentOreDetails(): Intent

    @RounterUri("watermelon://soundsearch")
    fun getIntentSoundSearch(): Intent

    @RounterUri("watermelon://best_mining_friend")
    fun getIntentBestMiningFriend(): Intent

    @RounterUri("watermelon://invite_mine_friend")
    fun getIntentInviteMineFriend(): Intent

    @RounterUri("watermelon://guafen_record")
    fun getIntentGuaFenRecord(): Intent

    @RounterUri("watermelon://incomingtelegram")
    fun getIntentIncomingTelegram(): Intent

    @RounterUri("watermelon://fragment_details")
    fun getIntentFragmentDetails(): Intent

    @RounterUri("watermelon://waite")
    fun getIntentWaite(
        @RounterParam("title") title: String,
    ): Intent

    /**
     * Returns an Intent even though its name says dialog; the annotation contract is the same as
     * for every other method.
     */
    @RounterUri("watermelon://dialogpermission")
    fun getDialogPermission(): Intent

    @RounterUri("watermelon://my_task")
    fun getIntentMyTask(): Intent

    @RounterUri("watermelon://clock_crush")
    fun getIntentClockCrush(): Intent

    @RounterUri("watermelon://crush_limit")
    fun getCrushLimit(): Intent

    @RounterUri("watermelon://coin_crash")
    fun getIntentCoinCrash(): Intent

    @RounterUri("watermelon://task_crash")
    fun getIntentTaskCrash(): Intent

    @RounterUri("watermelon://posting")
    fun getIntentPosting(): Intent

    @RounterUri("watermelon://rank")
    fun getIntentRank(): Intent

    /**
     * Argument order here is url then title, the reverse of nomal_web, so positional callers must
     * not swap the two routes.
     */
    @RounterUri("watermelon://web")
    fun getIntentWeb(
        @RounterParam("url") url: String,
        @RounterParam("title") title: String
    ): Intent

    /**
     * Extends the web route's url and title with slot_id and sid; these two keys recur on ad_web.
     */
    @RounterUri("watermelon://new_web")
    fun getIntentReadH5(
        @RounterParam("url") url: String,
        @RounterParam("title") title: String,
        @RounterParam("slot_id") slot_id: String,
        @RounterParam("sid") sid: String
    ): Intent

    /**
     * Eleven keys, every one a String, including delay, timeTrigger and visible, so numbers and
     * flags travel as text and the receiving side has to parse them. With this many same-typed
     * positional arguments, named arguments at call sites keep values from landing under the wrong
     * key.
     */
    @RounterUri("watermelon://ad_web")
    fun getIntentAdWeb(
        @RounterParam("incentive_level") incentive_level: String,
        @RounterParam("alert") alert: String,
        @RounterParam("alertRenderType") alertRenderType: String,
        @RounterParam("timeTrigger") timeTrigger: String,
        @RounterParam("delay") delay: String,
        @RounterParam("deep_url_re") deep_url_re: String,
        @RounterParam("url") url: String,
        @RounterParam("title") title: String,
        @RounterParam("slot_id") slot_id: String,
        @RounterParam("sid") sid: String,
        @RounterParam("visible") visible: String
    ): Intent

    @RounterUri("watermelon://sell_ore")
    fun getIntentSellOre(): Intent

    @RounterUri("watermelon://my_mining_team")
    fun getIntentMyMiningTeam(): Intent

    /**
     * ifnex is the only argument and is a Boolean.
     */
    @RounterUri("watermelon://double_color")
    fun getIntentDoubleColor(
        @RounterParam("ifnex") ifnex: Boolean
    ): Intent

    @RounterUri("watermelon://upgrade_mining_machine_reward")
    fun getIntentUpgradeMiningMachine(): Intent

    @RounterUri("watermelon://my_address")
    fun getIntentMyAddress(): Intent

    @RounterUri("watermelon://mining_machine_upgrade")
    fun getIntentMiningMachineUpgrade(): Intent

    /**
     * Takes just a url, with no title, unlike the other web-like routes.
     */
    @RounterUri("watermelon://baidu_video")
    fun getIntentBaiduVideo(
        @RounterParam("url") url: String,
    ): Intent

    @RounterUri("watermelon://slot_machine_record")
    fun getIntentSlotMachineRecord(): Intent

    @RounterUri("watermelon://run_lottery")
    fun getIntentRunLottery(): Intent

    @RounterUri("watermelon://wx_login")
    fun getIntentWxLogin(): Intent

    @RounterUri("watermelon://dimond_crash")
    fun getIntentDimoneCrash(): Intent

    /**
     * withdrawcash is a different address from withdraw and new_user_withdraw declared earlier.
     */
    @RounterUri("watermelon://withdrawcash")
    fun getWithDrawCash(): Intent
}
