package com.ym.library.net

/**
 * The app's init config, from the server or the packaged globalCfg.json.
 */
data class NovelInitEntity(
    val help: String? = null,
    val agreement: String? = null,
    val cate: String? = null,
    val big_award: String? = null,
    val welfareCenterUrl: String? = null,
    val newHelpUS: String? = null,
    val md5: String? = null,
    val lua: String? = null,
    val bannerSlotId: String? = null,
    val slotIds: SlotIds? = null,
    val switch: Switch? = null,
    val h5_url: H5Url? = null,
    val image_url: ImageUrl? = null,
    val global_config: GlobalConfig? = null,
) {
    data class SlotIds(
        val bannerSlotId: String? = null,
        val manSlotId: String? = null,
        val womanSlotId: String? = null,
        val baoPingSlotId: String? = null,
        val collectSlotId: String? = null,
        val detailSlotId: String? = null,
    )

    data class Switch(
        val price_draw_switch: Int? = null,
        val home_today_data_switch: Int? = null,
        val task_tab_switch: Int? = null,
        val ishomepay: Int? = null,
        val isFree: Int? = null,
        val isopenranking: Int? = null,
        val qq: Int? = null,
        val isEntertainment: Int? = null,
        val first_open_navigate: Int? = null,
        val tourist_login: Int? = null,
        val copythat: Int? = null,
        val wd_agreement_selected: Int? = null,
    )

    data class H5Url(
        val playUrl: String? = null,
        val aboutUs: String? = null,
        val coinUrl: String? = null,
        val inviteUrl: String? = null,
        val read_help: String? = null,
        val glod_detail: String? = null,
        val change_detail: String? = null,
        val matters_need: String? = null,
        val awardHelpUrl: String? = null,
        val guaguakaurl: String? = null,
        val confirmurl: String? = null,
        val dailyDividendurl: String? = null,
        val achievementUrl: String? = null,
        val downloadUrl: String? = null,
        val shareurl: String? = null,
        val health_history_report: String? = null,
        val health_report: String? = null,
        val taskDetailsUrl: String? = null,
        val commonProblemsUrl: String? = null,
        val activityRulesUrl: String? = null,
        val makeMoneyUrl: String? = null,
        val user: String? = null,
        val privacy: String? = null,
        val super_team: String? = null,
        val makingMoneyUrl: String? = null,
        val pay: String? = null,
        val wx_share: String? = null,
        val invite: String? = null,
        val tutorial: String? = null,
        val onlineService: String? = null,
        val tipsUrl: String? = null,
        val refundurl: String? = null,
        val feedBackuUrl: String? = null,
    )

    data class ImageUrl(
        val new_user_pop: String? = null,
        val couponTitle: String? = null,
    )

    data class GlobalConfig(
        val default_tab: String? = null,
        val force_login: Int? = null,
        val home_signin: Int? = null,
        val to_kandian_withdraw: Int? = null,
        val wxName: String? = null,
        val novel_read_award_desc: String? = null,
        val first_login_img: String? = null,
        val splash_intreval: Long? = null,
    )
}
