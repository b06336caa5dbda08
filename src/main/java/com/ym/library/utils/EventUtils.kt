package com.ym.library.utils

import com.umeng.analytics.MobclickAgent
import com.ym.modulecommon.AppliContext

/**
 * Hands the app's events to analytics.
 */
object EventUtils {
    fun onEvent(action: String) {
        MobclickAgent.onEvent(AppliContext.get(), action)
    }

    fun onEvent(action: String, desc: String?) {
        MobclickAgent.onEvent(AppliContext.get(), action, desc)
    }
}
