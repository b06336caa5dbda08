package com.ym.pcdxg

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bx.adsdk.CampaignFragment
import com.bx.adsdk.bean.ResponsBean
import com.ym.admodule.config.AdManager
import com.ym.backend.Backend
import com.ym.library.ADConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.Utils
import com.ym.library.xiaoman.XiaoManActivity
import com.ym.modulecommon.AdConstant
import com.ym.pcdxg.ui.CrushActivity
import com.ym.pcdxg.utils.AdUtils
import core.sdk.internal.callback.ResponseCallback
import core.sdk.internal.util.AppLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class AdsTest {
    @Before
    fun setUp() {
        Backend.reset()
    }

    private fun campaign() =
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("watermelon://xiaoman?title=任务中心"))) as XiaoManActivity

    /**
     * The video events the campaign page heard for one request, in order.
     */
    private fun eventsFor(requestId: String) = ShadowLog.getLogsForTag(CampaignFragment.TAG)
        .map { it.msg }.filter { it.endsWith(" $requestId") }.map { it.substringBefore(' ') }

    @Test
    fun theCampaignPageShowsItsTitleAndCampaign() {
        // Set before launch, since the page's campaign text includes the uid.
        AdConstant.param.uid = "77"
        val page = campaign()
        assertEquals("任务中心", page.findViewById<TextView>(com.ym.library.R.id.id_tv_title).text.toString())
        assertSame(page.campaignFragment, page.supportFragmentManager.findFragmentById(com.ym.library.R.id.id_activity_fragment_content))
        // The shown text ends with the uid set above.
        assertTrue(visibleTexts(page).contains("campaign 2921 / 77"))
        page.findViewById<View>(com.ym.library.R.id.id_iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aTtVideoReportsEachEventUnderItsRequestAndTheClose() {
        val page = campaign()
        val requestId = page.campaignFragment!!.requestAd("1", "tt-slot")
        // A type 1 request with a slot logs exactly these four events, in this order.
        assertEquals(listOf("expose", "complete", "close", "load"), eventsFor(requestId))
        // The reporting call is not made at once, so the test idles until the backend has seen
        // that path.
        assertTrue(idleUntil { calledPaths().contains("app/v1/homepage/reporting") })
        // An empty slot yields only an error event.
        assertEquals(listOf("error"), eventsFor(page.campaignFragment!!.requestAd("1", "")))
    }

    @Test
    fun anyOtherAdTypePlaysAGdtVideo() {
        val page = campaign()
        val requestId = page.campaignFragment!!.requestAd("2", "gdt-slot")
        assertEquals(listOf("expose", "complete", "close", "load"), eventsFor(requestId))
        // Type 2 loads through RewardVideoAD with the given slot id.
        assertTrue(ShadowLog.getLogsForTag("RewardVideoAD").any { it.msg == "loadAD gdt-slot" })
        // With both type and slot empty, the request ends in a single error.
        assertEquals(listOf("error"), eventsFor(page.campaignFragment!!.requestAd("", "")))
    }

    @Test
    fun feedAdsAreSizedToTheScreenLessThirtyDp() {
        val activity = Robolectric.buildActivity(CrushActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        AdUtils.showFeed(activity, "fruit_feed", container)
        // Expected width in dp; for example, a 360 dp wide screen gives 330, and the height is
        // fixed at 250.
        val width = Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 30
        assertTrue(ShadowLog.getLogsForTag(AdManager.TAG)
            .any { it.msg == "showFeedAd ${ADConfig.AD_COMMOM_BIGIMAGE} fruit_feed ${width}x250" })
        // The ad view is added to the container it was given.
        assertEquals(1, container.childCount)
    }

    @Test
    fun theAdSdkCallbackHandsOnEachKindOfAnswer() {
        val heard = mutableListOf<String>()
        val callback = object : ResponseCallback() {
            override fun onSuccess(data: String?) {
                heard.add("success $data")
            }

            override fun onResponseString(response: String?) {
                heard.add("raw $response")
            }
        }
        // With responsStr set, the answer goes only to onResponseString.
        callback.onResponse(ResponsBean().apply { responsStr = "{}"; code = "1" })
        // Code 0 hands data to onSuccess.
        callback.onResponse(ResponsBean().apply { code = "0"; data = "d" })
        // Code 7 is only logged, in the form ResponsCallback--code---desc.
        callback.onResponse(ResponsBean().apply { code = "7"; desc = "bad" })
        // An empty code and a null response reach neither callback nor the log, as the two asserts
        // below show.
        callback.onResponse(ResponsBean().apply { code = "" })
        callback.onResponse(null)
        assertEquals(listOf("raw {}", "success d"), heard)
        assertEquals(listOf("ResponsCallback--7---bad"), ShadowLog.getLogsForTag(AppLogger.TAG).map { it.msg })
    }
}
