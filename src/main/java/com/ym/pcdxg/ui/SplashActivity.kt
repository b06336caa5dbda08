/*
 * Runs the launch screen: it shows a privacy dialog when a stored flag asks for one, has
 * SplashPresenter check permissions, then either skips straight on or shows a splash ad, and
 * finally sends the user to WeChat login or the main screen depending on whether a token is
 * stored. The presenter calls back through the SplashContract.View methods showAd and
 * jumpPermissionsPage. Ad skip or error moves on at once, while a shown ad makes the next
 * onPause/onResume pair do the move. Every finish also starts caching reward and feed ads.
 */
package com.ym.pcdxg.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.ym.admodule.config.AdManager
import com.ym.admodule.listener.ZXADSplashListener
import com.ym.library.ADConfig
import com.ym.library.Constant
import com.ym.library.net.PermissionsActivity
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.ReportUtils
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.utils.AdPreference
import com.ym.modulecommon.utils.LogUtils
import com.ym.pcdxg.R
import com.ym.pcdxg.presenter.SplashContract
import com.ym.pcdxg.presenter.SplashPresenter
import com.ym.pcdxg.utils.AdUtils

class SplashActivity : BaseActivity(), SplashContract.View {
    /**
     * startTime and isClick together let only one navigation through: startTime begins at 0, so
     * the first 2000 ms check passes on any real clock, and isClick then stays false for the life
     * of this screen.
     */
    private var startTime: Long = 0
    private var isClick = true
    /**
     * Set in onPause only when an ad has been shown, so onResume knows the user is returning from
     * the ad and the splash should move on.
     */
    private var isPause = false
    private var isAdShow = false
    private var mPresenter: SplashPresenter? = null
    private var splash_container: FrameLayout? = null

    override val destroyed: Boolean
        get() = false

    override fun layoutID(): Int {
        return R.layout.splash_layout
    }

    override fun init() {
        // A second launch on top of an existing task closes at once; because finish is overridden,
        // this still triggers the ad preloading.
        if (!isTaskRoot) {
            finish()
            return
        }
        AdConstant.param.ReportSessionId = System.currentTimeMillis() + ReportUtils.getRandom(10)
        EventUtils.onEvent("app_start")
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        splash_container = this.findViewById(R.id.splash_container)
        mPresenter = SplashPresenter(this, this)
        // One dialog button stores true and closes the app screen; the other stores false and
        // continues, so the dialog keeps appearing until the false path is taken once.
        if (SettingPreference.getPrivacyProtocol()) {
            CenterDialog.showPrivacyProtocol(this, View.OnClickListener {
                SettingPreference.setPrivacyProtocol(true)
                finish()
            }, View.OnClickListener {
                SettingPreference.setPrivacyProtocol(false)
                mPresenter?.checkPermissions()
            })
        } else {
            mPresenter?.checkPermissions()
        }
    }

    override fun showAd() {
        EventUtils.onEvent("SplashActivity_loadSplash")
        // The very first run never shows a splash ad; the flag is cleared before navigating, so
        // later launches reach the ad branch.
        if (SettingPreference.isFirst()) {
            SettingPreference.setIsFirst(false)
            jumpPage()
        } else {
            // splash_container is assigned in init, so this call depends on init having run first.
            AdManager.showSplashAd(
                this,
                ADConfig.getAD_SPLASH(),
                "SplashActivity_loadSplash",
                findViewById(R.id.tv_skipview),
                splash_container!!,
                object : ZXADSplashListener() {
                    // Skip and error move on to the next page; showing the ad leaves the splash in
                    // place until the user leaves the app and comes back (onPause, onResume).
                    override fun onAdShow() {
                        isAdShow = true
                    }

                    override fun onAdSkip() {
                        jumpPage()
                    }

                    override fun onError(errorMsg: String?) {
                        jumpPage()
                    }
                }
            )
        }
    }

    override fun jumpPermissionsPage() {
        val intent = Intent(this, PermissionsActivity::class.java)
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, SplashPresenter.PERMISSIONS)
        // The result, whatever its code, comes back to onActivityResult, which asks the presenter
        // for the app config.
        ActivityCompat.startActivityForResult(this, intent, Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
    }

    private fun jumpPage() {
        // An empty stored token means no login yet; otherwise the stored uid is copied into the
        // shared ad params before opening the main screen.
        if (AdPreference.getToken() == "") {
            startWxLogin()
        } else {
            AdConstant.param.uid = AdPreference.getUid()
            startMain()
        }
    }

    private fun startWxLogin() {
        EventUtils.onEvent("SplashActivity_startWxLogin")
        if (System.currentTimeMillis() - startTime > 2000 && isClick) {
            isClick = false
            startTime = System.currentTimeMillis()
            JumpUtils.jumpWxLoginActivity()
            finish()
        }
    }

    private fun startMain() {
        EventUtils.onEvent("SplashActivity_startMain")
        if (System.currentTimeMillis() - startTime > 2000 && isClick) {
            isClick = false
            startTime = System.currentTimeMillis()
            JumpUtils.jumpMainActivity()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigationBar()
        // Returning after the ad was shown goes on to the next page; isPause is cleared so a later
        // resume does not navigate again.
        if (isPause) jumpPage()
        isPause = false
        MobclickAgent.onResume(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode and resultCode are not checked, so any returning activity result triggers
        // the config request.
        mPresenter?.getAppConfig()
    }

    override fun onPause() {
        super.onPause()
        // Copies isAdShow, so pauses before the ad appears (or on the first-run path) do not cause
        // a jump on resume.
        isPause = isAdShow
        MobclickAgent.onPause(this)
    }

    /**
     * Preloads the next reward video and a feed ad on every exit path, including the isTaskRoot
     * early exit and the privacy dialog's closing button.
     */
    override fun finish() {
        LogUtils.e("dev_tag", "初始化广告sdk")
        AdUtils.loadReward(this)
        AdUtils.loadFeed(this)
        super.finish()
    }
}
