/*
 * Runs WeChat sign-in through UMShareAPI, then exchanges the returned access token and openid with
 * the app server. On success it saves the signed-in user and opens the main screen.
 * NoDoubleClickListener drops clicks that come within 500 ms of the last accepted one. Any failure
 * along the way shows the same login-failed toast, while a cancelled WeChat prompt shows nothing.
 */
package com.ym.pcdxg.ui

import android.text.TextUtils
import android.view.View
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.ym.library.Constant
import com.ym.library.module.UserInfoEntity
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import com.ym.modulecommon.AdConstant
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.modulecommon.utils.AdPreference
import com.ym.pcdxg.R
import com.ym.pcdxg.net.AppClient

/**
 * Route watermelon://wx_login: signs in with WeChat and opens main.
 */
class WxLoginActivity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_wx_login
    }

    override fun init() {
        findViewById<View>(R.id.btn_wx_login).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                UMShareAPI.get(this@WxLoginActivity).getPlatformInfo(this@WxLoginActivity, SHARE_MEDIA.WEIXIN,
                    object : UMAuthListener {
                        override fun onComplete(platform: SHARE_MEDIA, data: Map<String, String>) {
                            // A missing key is sent as an empty string; the server call is still
                            // made.
                            wxLogin(data["accessToken"] ?: "", data["openid"] ?: "")
                        }

                        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                            loginFailed()
                        }

                        override fun onCancel(platform: SHARE_MEDIA) {
                        }
                    })
            }
        })
    }

    private fun wxLogin(accessToken: String, openid: String) {
        AppClient.appApi.wxLogin(accessToken, openid)
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<UserInfoEntity?>() {
                override fun onSuccess(result: UserInfoEntity?) {
                    val token = result?.token
                    // An answer without a token counts as a failure, and nothing is saved.
                    if (result == null || TextUtils.isEmpty(token)) {
                        loginFailed()
                        return
                    }
                    // Token and uid are written to AdPreference and also copied into the in-memory
                    // AdConstant.param and Constant.Utils fields before the main screen opens.
                    AdPreference.setToken(token)
                    AdConstant.param.token = token
                    AdPreference.setUid(result.uid)
                    Constant.Utils.userId = result.uid
                    AdConstant.param.uid = result.uid
                    SettingPreference.saveUserInfo(result)
                    JumpUtils.jumpMainActivity()
                    // Finishing removes the login screen, so going back from main does not return
                    // here.
                    finish()
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    loginFailed()
                }
            })
    }

    private fun loginFailed() {
        Utils.showToast(this, getString(R.string.login_failed))
    }
}
