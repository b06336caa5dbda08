/*
 * Thin wrappers around AdManager that cache and play reward videos and feed ads, each always using
 * the ad id taken from ADConfig for its kind.
 */
package com.ym.pcdxg.utils

import android.app.Activity
import android.widget.FrameLayout

import com.ym.admodule.config.AdManager
import com.ym.admodule.config.ZXADSizeConfig
import com.ym.admodule.listener.ZXADVideoListener
import com.ym.library.ADConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.Utils

object AdUtils {
    /**
     * Called from SplashActivity.finish so a reward video is cached before other screens need one.
     */
    fun loadReward(activity: Activity) {
        AdManager.loadNextCacheRewardVideoAd(ADConfig.getAD_VIDEO(), activity)
    }

    fun showReward(activity: Activity, actionName: String, adListener: AdListener) {
        // The listener passed to AdManager leaves every callback empty, so adListener receives
        // none of these events.
        AdManager.playRewardAd(ADConfig.getAD_VIDEO(), actionName, activity, object : ZXADVideoListener {
            override fun onError(errorMsg: String) {
            }

            override fun onSuccess() {
            }

            override fun onAdShow() {
            }

            override fun onAdClose() {
            }

            override fun onAdVideoBarClick() {
            }
        })
    }

    fun loadFeed(activity: Activity) {
        // Size is the screen width run through Utils.px2dip minus 30, by a fixed 250; if px2dip
        // returns 360 the size is 330 by 250.
        AdManager.loadFeedAdToCache(
            ADConfig.getAD_COMMOM_BIGIMAGE(),
            activity,
            ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 30, 250)
        )
    }

    fun showFeed(activity: Activity,actionName:String, ad_framelayout:FrameLayout) {
        // Uses the same ad id and the same size calculation as loadFeed.
        AdManager.showFeedAd(ADConfig.getAD_COMMOM_BIGIMAGE(),actionName,ZXADSizeConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 30, 250),activity,
            ad_framelayout
        )
    }
}
