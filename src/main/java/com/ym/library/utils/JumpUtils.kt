package com.ym.library.utils

import android.content.Intent
import com.ym.library.NewsEntity
import com.ym.library.down.ZxDownLoadServices
import com.ym.library.router.RounterApi
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.news.AdNewsWebActivity
import com.ym.modulecommon.router.Rounter

/**
 * Opens the app's pages through the router, from the application context.
 */
object JumpUtils {
    private val rounterApi: RounterApi by lazy { Rounter.create(RounterApi::class.java) }

    fun jumpSettingActivity() {
        start(rounterApi.getIntentActivitySetting())
    }

    fun jumpMainActivity() {
        start(rounterApi.getIntentActivityMain())
    }

    fun jumpWxLoginActivity() {
        start(rounterApi.getIntentWxLogin())
    }

    fun h5Jump(title: String, url: String, showToolbar: Boolean) {
        start(rounterApi.getIntentActivityWeb(title, url, showToolbar))
    }

    /**
     * An APK url is downloaded; any other opens the news-reading task page.
     */
    fun adJump(newsEntity: NewsEntity) {
        val url = newsEntity.url ?: ""
        if (url.contains(".apk")) {
            ZxDownLoadServices.startActionDownload(AppliContext.get(), newsEntity)
        } else {
            start(Intent(AppliContext.get(), AdNewsWebActivity::class.java)
                .putExtra("news_url", url)
                .putExtra("news_id", newsEntity.id))
        }
    }

    private fun start(intent: Intent) {
        AppliContext.get().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
