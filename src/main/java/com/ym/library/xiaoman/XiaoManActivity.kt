/*
 * Hosts a campaign fragment that picks a rewarded video, plays it through one of two ad SDKs and
 * reports each playback stage back to that fragment. In init the fragment is created, given a
 * callback and added to the screen. When the fragment calls showAd with a JSON string, the string
 * is parsed into XiaoManEntity, and its adType picks showTTAd for "1" or showGDTAd otherwise. Both
 * paths pass the requestId to every fragment report so the fragment can match events to its
 * request. Closing either ad also calls videoReport.
 */
package com.ym.library.xiaoman

import android.widget.ImageView
import android.widget.TextView

import com.bx.adsdk.CampaignCallback
import com.bx.adsdk.CampaignFragment
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.google.gson.Gson
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError
import com.ym.library.R
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.base.BaseActivity

class XiaoManActivity : BaseActivity() {

    /**
     * Kept as a field so the load listener can call showAD on the same object once loading
     * finishes.
     */
    private var rewardVideoAD: RewardVideoAD? = null
    /**
     * Set by the second SDK's onVideoComplete and read in its onADClose to choose between
     * reporting a close or a skip.
     */
    private var isPlayState: Boolean = false

    override fun layoutID(): Int {
        return R.layout.activity_xiaoman
    }

    override fun init() {
        findViewById<TextView>(R.id.id_tv_title)?.let {
            // The title comes from the "title" query parameter of the launching intent's data URI,
            // and is null when there is no URI or no such parameter.
            it.text = intent.data?.getQueryParameter("title")
        }
        campaignFragment = CampaignFragment.newInstance(AdConstant.param.uid)
        campaignFragment?.setPlaceId("2921")
        campaignFragment?.setCallback(object : CampaignCallback() {
            override fun showAd(data: String) {
                super.showAd(data)

                // Gson fills the fields by JSON key, so missing keys keep the empty-string
                // defaults. For example, {"adType":"1","pid":"p","requestId":"r"} leads to
                // showTTAd with "p" and "r".
                val xiaoManEntity = Gson().fromJson(data, XiaoManEntity::class.java)
                val adType = xiaoManEntity.adType.toString()
                val pId = xiaoManEntity.pid.toString()
                val requestId = xiaoManEntity.requestId.toString()
                // Any other adType, including an empty one from a missing key, takes the second
                // SDK's path.
                if (adType.equals("1"))
                    showTTAd("YOUR_TT_APP_ID", pId, requestId)
                else
                //广点通
                    showGDTAd("YOUR_GDT_APP_ID", pId, requestId)

            }

        })

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, at the cost of the transaction possibly being lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.id_activity_fragment_content, campaignFragment!!)
            .commitAllowingStateLoss()

        findViewById<ImageView>(R.id.id_iv_back)?.setOnClickListener { finish() }
    }


    /**
     * Initializes the SDK on every call, then requests a reward video. The ad is shown as soon as
     * it loads, and each playback event is forwarded to the fragment with the same requestId.
     */
    fun showTTAd(appId: String, pId: String, requestId: String) {
        //初始化Sdk
        TTAdSdk.init(
            this,
            TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //打开调试日志
                .directDownloadNetworkType(
                    4,
                    3
                ) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build()
        )

        //创建TTAdNative对象并加载激励视频
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(
            AdSlot.Builder()
                .setCodeId(pId) //广告位id
                .setSupportDeepLink(true) // 是否支持Deeplink跳转
                .setAdCount(2) //设置加载广告数量
                .setExpressViewAcceptedSize(500f, 500f) //期望模板广告view的size
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(0) //奖励的数量
                .setUserID("") //用户id
                .setOrientation(1) //设置期望视频播放的方向
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                // A load failure is reported the same way as a playback error.
                override fun onError(code: Int, message: String) {
                    //advert ready 失败
                    campaignFragment?.setVideoError(requestId)
                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    //设置listener，回调播放过程中的事件。
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            campaignFragment?.setVideoExposeComplete(requestId)
                        }

                        override fun onAdVideoBarClick() {
                            campaignFragment?.setVideoClickComplete(requestId)
                        }

                        // The server report is sent before the fragment hears of the close. Skips
                        // are reported separately by onSkippedVideo, unlike the other path, which
                        // infers them at close.
                        override fun onAdClose() {
                            videoReport()
                            campaignFragment?.setVideoClose(requestId)
                        }

                        override fun onVideoError() {
                            campaignFragment?.setVideoError(requestId)
                        }

                        // The reward verification result is not forwarded to the fragment.
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String?
                        ) {

                        }

                        override fun onSkippedVideo() {
                            campaignFragment?.setVideoSkip(requestId)
                        }

                        override fun onVideoComplete() {
                            campaignFragment?.setVideoComplete(requestId)
                        }
                    })

                    //在获取到广告后展示
                    ad.showRewardVideoAd(this@XiaoManActivity)
                }

                // On this path the fragment's load report waits until the video is cached, not
                // merely loaded.
                override fun onRewardVideoCached() {
                    campaignFragment?.setVideoLoad(requestId)
                }
            }
        )
    }

    /**
     * The ad object is stored in rewardVideoAD before loadAD is called, so onADLoad can find it
     * and show it.
     */
    fun showGDTAd(appID: String, pId: String, requestId: String) {
        GDTADManager.getInstance().initWith(this, requestId)
        rewardVideoAD = RewardVideoAD(this, appID, pId, object : RewardVideoADListener {
            override fun onADLoad() {
                if (rewardVideoAD != null) {
                    rewardVideoAD?.showAD()
                }
                // Reported after showAD is called, so on this path the load report comes with the
                // start of display.
                campaignFragment?.setVideoLoad(requestId)
            }

            override fun onVideoCached() {

            }

            override fun onADShow() {

            }

            override fun onADExpose() {
                campaignFragment?.setVideoExposeComplete(requestId)
            }

            override fun onReward() {

            }

            override fun onADClick() {
                campaignFragment?.setVideoClickComplete(requestId)
            }

            override fun onVideoComplete() {
                isPlayState = true
                campaignFragment?.setVideoComplete(requestId)
            }

            // If onVideoComplete fired before the close, the fragment gets a close; otherwise it
            // gets a skip.
            override fun onADClose() {
                videoReport()
                if (isPlayState) {
                    campaignFragment?.setVideoClose(requestId)
                } else {
                    campaignFragment?.setVideoSkip(requestId)
                }
            }

            override fun onError(adError: AdError) {
                campaignFragment?.setVideoError(requestId)
            }

        })
        rewardVideoAD?.loadAD()
    }

    var campaignFragment: CampaignFragment? = null


    /**
     * Target shape for the JSON passed to showAd. All three values are kept as strings and passed
     * on unchanged.
     */
    class XiaoManEntity {
        var adType: String = ""
        var requestId: String = ""
        var pid: String = ""
    }

    /**
     * Fires a request to the user API and ignores both success and failure, so the ad flow never
     * waits on it or reacts to its result.
     */
    fun videoReport() {
        ApiClient.getUserApi().videoReport().compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(t: String?) {

                }

                override fun onFailure(e: Throwable?, errCode: String?, errorMsg: String?) {

                }

            })
    }

}
