/*
 * Shows the user's avatar, nickname and id from HomeCom.homeInfo, along with the app version from
 * the package manager. It also wires the settings rows: close, version update check, about, user
 * agreement, privacy policy and logout. The H5 pages open through JumpUtils.h5Jump with a title
 * and a NetUrlConfig URL. Logout clears the stored uid, token and user info, then sends the user
 * to the WeChat login screen and finishes this activity.
 */
package com.ym.pcdxg.ui

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ym.library.down.UpdateVersionManager
import com.ym.library.net.NetUrlConfig
import com.ym.library.utils.EventUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.SettingPreference
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.modulecommon.utils.AdPreference
import com.ym.pcdxg.HomeCom
import com.ym.pcdxg.R

class SettingActivity : BaseActivity() {
    public override fun init() {
        // Reports the goto_setting event each time init runs.
        EventUtils.onEvent("goto_setting", "进入设置页面")

        // Glide loads the avatar into a circle-cropped image, using the application context rather
        // than this activity.
        Glide.with(AppliContext.get()).load(HomeCom.homeInfo?.headImage).apply(RequestOptions.bitmapTransform(CircleCrop())).into(findViewById<ImageView>(R.id.id_iv_avatar))
        findViewById<TextView>(R.id.id_tv_nickname).text = HomeCom.homeInfo?.nickName
        // Calling toString on the nullable uid means a missing homeInfo shows the text "null"
        // rather than failing.
        findViewById<TextView>(R.id.tv_id).text = HomeCom.homeInfo?.uid.toString() + ""
        try {
            // getPackageInfo throws NameNotFoundException if the package is unknown; the catch
            // only logs it and leaves the version text as the layout set it.
            findViewById<TextView>(R.id.id_tv_version)?.text = "版本号：" + packageManager?.getPackageInfo(packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        findViewById<RelativeLayout>(R.id.id_ll_update)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                UpdateVersionManager(this@SettingActivity).checkUpdate(true)
            }
        })
        //关于我们
        findViewById<TextView>(R.id.id_tv_about)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.h5Jump("关于我们", NetUrlConfig.H5.WEB_URL_ABOUT_US, true)
            }
        })
        //退出登录，清除用户信息
        findViewById<ImageView>(R.id.id_tv_edit)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AdPreference.setUid("")
                AdPreference.setToken("")
                SettingPreference.saveUserInfo(null)
                //跳转微信登录页
                JumpUtils.jumpWxLoginActivity()
                //关掉原来的页面
                finish()
            }

        })
        //用户协议
        findViewById<TextView>(R.id.id_tv_user)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.h5Jump("用户协议", NetUrlConfig.H5.WEB_URL_USER, true)
            }
        })
        //隐私政策
        findViewById<TextView>(R.id.id_tv_private)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.h5Jump("隐私政策", NetUrlConfig.H5.WEB_URL_PRIVACY, true)
            }
        })

        //版本更新
        findViewById<RelativeLayout>(R.id.id_ll_update)?.setOnClickListener(object : NoDoubleClickListener() {
            // A view keeps one click listener, so this replaces the one set on id_ll_update above;
            // both run the same update check.
            override fun onNoDoubleClick(v: View?) {
                UpdateVersionManager(this@SettingActivity).checkUpdate(true)
            }
        })

    }

    override fun layoutID(): Int {
        return R.layout.activity_setting
    }
}
