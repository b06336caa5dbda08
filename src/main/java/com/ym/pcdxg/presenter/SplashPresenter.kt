/*
 * Drives the splash startup chain: a permission check, then loading the app config, then a device
 * login, and finally a request for the view to show an ad. checkPermissions runs
 * Utils.needPermissions on an IO thread and handles its single Boolean on the main thread;
 * getAppConfig is called only when that check reports no permissions are needed. Config comes from
 * the server, or from the bundled globalCfg.json when the request fails, and either way passes
 * through initConfig. initConfig copies the config into static holders in Constant, NetUrlConfig
 * and AdConstant.param, hands the lua string to CesCore, and then calls deveiceLogin. Only a login
 * with a non-empty token reaches mView.showAd.
 */
package com.ym.pcdxg.presenter

import android.Manifest
import android.app.Activity
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.ayl.ces.jni.CesCore
import com.ym.library.Constant
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.NetUrlConfig
import com.ym.library.net.NovelInitEntity
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.CpuUtils
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JsonReadUtil
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import com.ym.modulecommon.AdConfig
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.utils.AdPreference
import com.ym.modulecommon.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * mActivity is used only to initialise AdConfig; every other UI effect goes through mView.
 */
class SplashPresenter(private val mView: SplashContract.View, private val mActivity: Activity)
        : SplashContract.Presenter {
    /**
     * Holds the permission-check subscription from onSubscribe so that onComplete can dispose it.
     */
    private var mDisposablePermissions: Disposable? = null

    override fun checkPermissions() {
        EventUtils.onEvent("SplashPresenter_checkPermissions")
        // Emits exactly one Boolean and then completes, so onNext runs once before onComplete.
        Observable.create(ObservableOnSubscribe<Boolean> { e ->
            e.onNext(Utils.needPermissions(*PERMISSIONS))
            e.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposablePermissions = d
                    }

                    override fun onNext(needPermissions: Boolean) {
                        // On API levels below 17 the destroyed flag is not consulted, so the
                        // callback goes on even if the view is gone.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mView.destroyed) {
                            return
                        }
                        // A true result stops the chain at the permissions page; config loading
                        // and login start only from the false branch.
                        if (needPermissions) {
                            EventUtils.onEvent("SplashPresenter_jumpPermissionsPage")
                            mView.jumpPermissionsPage()
                        } else {
                            getAppConfig()
                        }
                    }

                    // An error from the check leads to neither a page jump nor a config load.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        // Runs after the single value has been delivered and releases the
                        // subscription held in mDisposablePermissions.
                        if (mDisposablePermissions != null && !mDisposablePermissions!!.isDisposed) {
                            if (mDisposablePermissions != null) {
                                mDisposablePermissions!!.dispose()
                            }
                        }
                    }
                })
    }

    /**
     * Sends the saved md5 and the CPU architecture with the init request; both success and failure
     * lead into initConfig, so login is attempted either way.
     */
    override fun getAppConfig() {
        EventUtils.onEvent("SplashPresenter_getAppConfig")
        val url = NetUrlConfig.Novel.NOVEL_INIT_URL
        val archType = CpuUtils.getArchType(AppliContext.get())
        var md5 = AdPreference.getMd5()
        // A missing or empty saved md5 is sent as an empty string, so the request parameter is
        // never null.
        if (TextUtils.isEmpty(md5)) {
            md5 = ""
        }
        ApiClient.getHomeDataApi()
                .initNovel(url, md5, archType)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<NovelInitEntity>() {
                    override fun onSuccess(mNovelInitEntity: NovelInitEntity) {
                        initConfig(mNovelInitEntity)
                    }

                    // Any failure (network, server or parse reported by BaseObserver) falls back
                    // to the bundled config rather than ending the chain.
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        loadCacheConfig()
                    }
                })
    }

    private fun loadCacheConfig() {
        EventUtils.onEvent("SplashPresenter_loadCacheConfig")
        // The bundled JSON is trimmed before parsing, so surrounding whitespace or newlines in the
        // file do not affect Utils.str2Obj.
        val jsonStr = JsonReadUtil.getJsonStr(AppliContext.get(), "globalCfg.json")
        val mNovelInitEntity = Utils.str2Obj(jsonStr.trim(), NovelInitEntity::class.java)
        initConfig(mNovelInitEntity)
    }

    /**
     * Writes into process-wide static fields, so later screens read whatever this last call
     * stored; it ends by calling deveiceLogin.
     */
    private fun initConfig(mNovelInitEntity: NovelInitEntity) {
        EventUtils.onEvent("SplashPresenter_initConfig")

        // AdConfig is initialised before any ad slot IDs below are assigned.
        AdConfig.init(mActivity)
        NetUrlConfig.Other.HELP_AND_FEEDBACK_URL = mNovelInitEntity.help
        NetUrlConfig.Other.PRIVACY_PROTOCOL_URL = mNovelInitEntity.agreement
        NetUrlConfig.Other.FENLEI_URL = mNovelInitEntity.cate
        NetUrlConfig.Other.big_award = mNovelInitEntity.big_award
        // If the slotIds block is absent, every slot ID field is set to null rather than keeping
        // an earlier value.
        Constant.Param.bannerSlotId = mNovelInitEntity.slotIds?.bannerSlotId
        Constant.Param.manSlotId = mNovelInitEntity.slotIds?.manSlotId
        Constant.Param.womanSlotId = mNovelInitEntity.slotIds?.womanSlotId
        Constant.Param.baoPingSlotId = mNovelInitEntity.slotIds?.baoPingSlotId
        Constant.Param. collectSlotId = mNovelInitEntity.slotIds?.collectSlotId

        Constant.Param.welfareCenterUrl = mNovelInitEntity.welfareCenterUrl
        //详情页视屏广告位
        Constant.Param.detailSlotId = mNovelInitEntity.slotIds?.detailSlotId
        // 帮助说明
        Constant.Param.helpUrl = mNovelInitEntity.help
        // 新帮助说明
        Constant.Param.newHelpUS = mNovelInitEntity.newHelpUS
        // 视屏按量开关
        Constant.price_draw_switch = mNovelInitEntity.switch?.price_draw_switch?:0
        // 首页每日数据开关
        Constant.home_today_data_switch = mNovelInitEntity.switch?.home_today_data_switch?:0
        // 任务权益频道是否展示
        Constant.task_tab_switch = mNovelInitEntity.switch?.task_tab_switch?:0
        //KK首页付费切白名单
        Constant.ishomepayNew = mNovelInitEntity.switch?.ishomepay ?: 0
        //是否展示免费频道
        Constant.isFree = mNovelInitEntity.switch?.isFree ?: 0
        //是否开启财粉版
        Constant.isopenranking = mNovelInitEntity.switch?.isopenranking ?: 0

        // As with the switches above, a missing switch block or field falls back to 0 (switch =
        // null gives qq = 0); isEntertainment just below defaults to 1 instead.
        Constant.qq = mNovelInitEntity.switch?.qq ?: 0

        // This read sits outside the h5_url check, so a config without h5_url sets PLAY_URL to
        // null.
        Constant.PLAY_URL = mNovelInitEntity.h5_url?.playUrl
        //是否有娱乐频道 0关闭 1开启
        Constant.ISENTERTAINMENT = mNovelInitEntity.switch?.isEntertainment ?: 1
        // Unlike the slot IDs, these fields are written only when image_url exists; without it
        // they keep their previous values.
        if (mNovelInitEntity.image_url != null) {
            Constant.Param.new_user_popup = mNovelInitEntity.image_url?.new_user_pop
            Constant.Param.couponTitle = mNovelInitEntity.image_url?.couponTitle
        }
        // With no h5_url block, none of the URLs in this group are touched and any earlier values
        // stay in place.
        if (mNovelInitEntity.h5_url != null) {
            NetUrlConfig.Other.ABOUT_US_URL = mNovelInitEntity.h5_url?.aboutUs
            Constant.Param.coinUrl = mNovelInitEntity.h5_url?.coinUrl
            Constant.Param.inviteUrl = mNovelInitEntity.h5_url?.inviteUrl
            NetUrlConfig.H5.WEB_URL_READ_HELP = mNovelInitEntity.h5_url?.read_help
            NetUrlConfig.H5.WEB_URL_GLOD_DETAIL = mNovelInitEntity.h5_url?.glod_detail
            NetUrlConfig.H5.WEB_URL_CHANGE_DETAIL = mNovelInitEntity.h5_url?.change_detail
            NetUrlConfig.H5.WEB_URL_WITHDRAW_MATTERS_NEED = mNovelInitEntity.h5_url?.matters_need
            NetUrlConfig.H5.MAKE_MONEY = mNovelInitEntity.h5_url?.awardHelpUrl
            Constant.Param.GUAGUAKAURL = mNovelInitEntity.h5_url?.guaguakaurl
            Constant.Param.CONFIRMURL = mNovelInitEntity.h5_url?.confirmurl
            Constant.Param.EVERYDAYDIVIDEND = mNovelInitEntity.h5_url?.dailyDividendurl
            Constant.Param.achievementUrl = mNovelInitEntity.h5_url?.achievementUrl
            Constant.Param.download = mNovelInitEntity.h5_url?.downloadUrl
            Constant.Param.Shareurl = mNovelInitEntity.h5_url?.shareurl
            NetUrlConfig.H5.HEALTH_REPORT_HISTORY = mNovelInitEntity.h5_url?.health_history_report
            NetUrlConfig.H5.HEALTH_REPORT = mNovelInitEntity.h5_url?.health_report
            Constant.Param.taskDetailsUrl = mNovelInitEntity.h5_url?.taskDetailsUrl
            Constant.Param.CommonProblemsUrl =
                    mNovelInitEntity.h5_url?.commonProblemsUrl
            Constant.Param.ActivityRulesUrl = mNovelInitEntity.h5_url?.activityRulesUrl
            Constant.Param.MakeMoneyUrl = mNovelInitEntity.h5_url?.makeMoneyUrl
            // The user and privacy URLs each go into two fields: USER and userAgreementUrl, and
            // PRIVACY and privacyAgreementUrl.
            Constant.Param.USER = mNovelInitEntity.h5_url?.user
            Constant.Param.ABOUTUS = mNovelInitEntity.h5_url?.aboutUs
            Constant.Param.PRIVACY = mNovelInitEntity.h5_url?.privacy
            //超级团队
            Constant.team_url = mNovelInitEntity.h5_url?.super_team
            //赚钱规则
            Constant.Param.makingMoneyUrl = mNovelInitEntity.h5_url?.makingMoneyUrl
            //支付协议
            Constant.Param.payAgreementUrl = mNovelInitEntity.h5_url?.pay
            //用户协议
            Constant.Param.userAgreementUrl = mNovelInitEntity.h5_url?.user
            //隐私条款
            Constant.Param.privacyAgreementUrl = mNovelInitEntity.h5_url?.privacy
            Constant.Param.wx_share = mNovelInitEntity.h5_url?.wx_share
            //邀请
            Constant.Param.invite = mNovelInitEntity.h5_url?.invite
            // 教程
            Constant.Param.tutorial = mNovelInitEntity.h5_url?.tutorial
            // 联系平台
            Constant.Param.onlineService = mNovelInitEntity.h5_url?.onlineService
            Constant.Param.tipsUrl = mNovelInitEntity.h5_url?.tipsUrl
            //提现免责说明
            Constant.Param.Refundurl = mNovelInitEntity.h5_url?.refundurl
            Constant.Param.FeedBackuUrl = mNovelInitEntity.h5_url?.feedBackuUrl
        }
        //默认频道
        Constant.DETAULT_TAB = mNovelInitEntity.global_config?.default_tab ?: "13"
        //冷启动（是否需要登录）
        Constant.force_login = mNovelInitEntity.global_config?.force_login ?: 0
        //阅读领取提示是否开启
        Constant.home_signin = mNovelInitEntity.global_config?.home_signin ?: 0
        //书币换现金间隔
        Constant.to_kandian_withdraw = mNovelInitEntity.global_config?.to_kandian_withdraw ?: 0
        // Text settings default to an empty string, but first_login_img below has no default and
        // can be null.
        Constant.wxName = mNovelInitEntity.global_config?.wxName ?: ""
        Constant.novel_read_award_desc = mNovelInitEntity.global_config?.novel_read_award_desc ?: ""

        Constant.first_login_img = mNovelInitEntity.global_config?.first_login_img
        // app首次启动
        Constant.first_open_navigate = mNovelInitEntity.switch?.first_open_navigate ?: 0
        // 游客登录
        Constant.tourist_login = mNovelInitEntity.switch?.tourist_login ?: 0
        // 复制领取
        Constant.copythat = mNovelInitEntity.switch?.copythat ?: 0

        // 是否勾选了提现协议
        Constant.wd_agreement_selected = mNovelInitEntity.switch?.wd_agreement_selected ?: 0
        //广告开屏时间
        SettingPreference.setSplashInvreval(mNovelInitEntity.global_config?.splash_intreval ?: 10L)
        // Missing md5 and lua become empty strings, so the emptiness checks below decide which
        // branch runs.
        var md5 = mNovelInitEntity.md5 ?: ""
        var lua = mNovelInitEntity.lua ?: ""
        // A delivered lua string is persisted as the sec desc so later launches without one can
        // reuse it; setData must run before Ckwork, whose result over the saved Android ID becomes
        // AdConstant.param.env.
        if (!TextUtils.isEmpty(lua)) {
            Log.d("lua","lua:---->$lua")
            // An empty md5 from the config does not overwrite the saved one.
            if (!TextUtils.isEmpty(md5)) {
                AdPreference.saveMd5(md5)
            }
            AdPreference.saveSecDesc(lua)
            CesCore.getInstance().setData(lua)
            AdConstant.param.env = CesCore.getInstance().Ckwork(AdPreference.getAndroidId())
            // Read back from preferences, so an empty md5 in the config leaves param.md5 at the
            // previously saved value.
            AdConstant.param.md5 = AdPreference.getMd5()
        } else {
            // 没有下发时使用本地保存的数据
            val secDesc = AdPreference.getSecDesc()
            // The fallback reuses the stored sec desc but does not update AdConstant.param.md5; if
            // nothing was ever saved, CesCore is not called at all.
            if (!TextUtils.isEmpty(secDesc)) {
                CesCore.getInstance().setData(secDesc)
                AdConstant.param.env = CesCore.getInstance().Ckwork(AdPreference.getAndroidId())
            }
        }


        // These come from local preferences, not from the config.
        Constant.Utils.isOpenSound = SettingPreference.isOpenSound()
        Constant.Utils.isOpenVibrate = SettingPreference.isOpenVibrate()
        //初始化成功后登录
        deveiceLogin()
    }


    /**
     * Runs only at the end of initConfig, so the config fields and AdConstant.param.env are
     * already set when the login request goes out.
     */
    private fun deveiceLogin() {
        LogUtils.d("AdManager", "deveiceLogin  开始" + System.currentTimeMillis())
        ApiClient.getUserApi()
                .deveiceLogin()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    override fun onSuccess(result: UserInfoEntity?) {
                        LogUtils.d("AdManager", "deveiceLogin  结束" + System.currentTimeMillis())
                        val token = result?.token
                        // A null result or an empty token takes the same clearing path as a failed
                        // request, and showAd is not called.
                        if (result != null && !TextUtils.isEmpty(token)) {
                            // The token is written through both setToken and saveToken and is also
                            // copied into AdConstant.param.token.
                            AdPreference.setToken(token)
                            AdPreference.saveToken(token)
                            AdConstant.param.token = token
                            AdPreference.setUid(result.uid)
                            Constant.Utils.userId = result.uid
                            AdConstant.param.uid = result.uid
                            AdConstant.param.device = AdPreference.getDevice()
                            // This is the only path that advances the splash to the ad.
                            mView.showAd()
                        } else {
                            AdConstant.param.uid = ""
                            AdConstant.param.token = ""
                            AdPreference.setUid("")
                            AdPreference.setToken("")
                            SettingPreference.saveUserInfo(null)
                        }
                    }

                    // On a failed request the identity is cleared and the view is not notified.
                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        AdConstant.param.uid = ""
                        AdConstant.param.token = ""
                        AdPreference.setUid("")
                        AdPreference.setToken("")
                        SettingPreference.saveUserInfo(null)
                    }
                })
    }

    /**
     * Passed as varargs to Utils.needPermissions during checkPermissions.
     */
    companion object {
        val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
