/*
 * Tracks two video counts: an in-memory daily counter that toasts how many videos remain, and a
 * stored counter cycling from 1 to 5.
 */
package com.ym.pcdxg.utils

import com.ym.library.Constant
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.utils.LogUtils

object VideoNumberUtils {
    /**
     * With videoCount 5, moving the counter to 3 toasts a remaining count of 2; reaching or
     * passing videoCount shows nothing.
     */
    fun setVideoNumber() {
        Constant.videoNumber++
        if (Constant.videoNumber < Constant.videoCount)
            ToastUtils.showTextToast("再观看" + (Constant.videoCount - Constant.videoNumber) + "个视频即可完成今日打卡")
    }

    fun isShowVideo(): Boolean {
        // True only when the stored count is exactly 5, which happens on one call in every five of
        // addVideoNumber.
        return SettingPreference.getVideoNumber() == 5
    }

    fun addVideoNumber() {
        // Stored count cycles 1 to 5: 4 becomes 5, and 5 resets to 1.
        var number = SettingPreference.getVideoNumber()
        LogUtils.e("VideoNumberUtils", number)
        if (number < 5) {
            number++
            SettingPreference.setVideoNumber(number)
        } else {
            SettingPreference.setVideoNumber(1)
        }
    }
}
