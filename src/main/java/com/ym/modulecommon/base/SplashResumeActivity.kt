package com.ym.modulecommon.base

import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.library.ADConfig
import com.ym.library.R

/**
 * Shows the splash ad when the app comes back to the front, and closes once it is skipped or fails.
 */
class SplashResumeActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.splash_layout
    }

    override fun init() {
        AdManager.showSplashAd(this, ADConfig.getAD_SPLASH(), "SplashResumeActivity_loadSplash",
            findViewById(R.id.tv_skipview), findViewById(R.id.splash_container),
            object : ZXADSplashListener() {
                override fun onAdShow() {
                }

                override fun onAdSkip() {
                    finish()
                }

                override fun onError(errorMsg: String?) {
                    finish()
                }
            })
    }
}
