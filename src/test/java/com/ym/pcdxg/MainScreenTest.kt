/*
 * Drives the app's main, withdraw and fruit-exchange screens under Robolectric, along with the
 * small helpers they use: the dialog close countdowns, the text toast, the double-click guard and
 * the API client's request building. Each test starts from a reset Backend and a cleared
 * HomeCom.homeInfo, so the main screen has to fetch its home info again, and main() waits for that
 * fetch before a test calls into the activity. Delays are checked by moving the main looper's
 * clock forward with idleFor. Calls that reach the game are read back from log lines tagged
 * UnityPlayer.TAG. Server requests are checked through Backend.calls, which holds each call's
 * method, URL and headers.
 */
package com.ym.pcdxg

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.UnityPlayer
import com.ym.backend.Backend
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.modulecommon.utils.AdPreference
import com.ym.pcdxg.net.AppClient
import com.ym.pcdxg.ui.CrushActivity
import com.ym.pcdxg.ui.FruitActivity
import com.ym.pcdxg.utils.DialogCloseUtils
import com.ym.pcdxg.utils.ToastUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AppTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each use reads the application Robolectric built for the current test rather
     * than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Both resets run before every test. Without them, recorded calls and set answers would
        // carry over, and a homeInfo left by an earlier test would let main() return before this
        // test's own fetch has answered.
        Backend.reset()
        HomeCom.homeInfo = null
    }

    /**
     * The main screen, once its home info has come back.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { idleUntil { HomeCom.homeInfo != null } }

    /**
     * Every message logged under UnityPlayer.TAG, in order; the tests search for the
     * object.method(args) form, as in xiguaManager.ping(1).
     */
    private fun unityMessages() = ShadowLog.getLogsForTag(UnityPlayer.TAG).map { it.msg }

    /**
     * Moves the main looper's clock forward by the given time and runs whatever falls due, so
     * delayed posts fire without the test really waiting.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun mainKeepsTheHomeInfoForOtherScreens() {
        main()
        // The value is read from the static HomeCom.homeInfo, not from the activity, so it shows
        // that main() stored the backend's answer where other screens can read it.
        assertEquals("游客", HomeCom.homeInfo?.nickName)
    }

    @Test
    fun theGameOpensScreens() {
        val main = main()
        // Each goto call must start an activity at once. nextStarted() removes the started intents
        // one at a time, so the asserts follow the order of the calls.
        main.gotoCrushActivity()
        assertEquals(CrushActivity::class.java.name, nextStarted()!!.component!!.className)
        main.gotoExchangeFruit()
        assertEquals(FruitActivity::class.java.name, nextStarted()!!.component!!.className)
        main.gotoSetting()
        assertEquals(Uri.parse("watermelon://setting"), nextStarted()!!.data)
        main.gotoWechatLogin()
        assertEquals(Uri.parse("watermelon://setting"), nextStarted()!!.data)
    }

    @Test
    fun thePendantReachesTheGameOneSecondLater() {
        val main = main()
        // callUnity returns true and logs the message in the object.method(args) form that the
        // later checks look for.
        assertTrue(main.callUnity("xiguaManager", "ping", "1"))
        assertTrue(unityMessages().contains("xiguaManager.ping(1)"))
        main.gotoGetPendant()
        // At 900 ms the delayed send has not fired; 100 ms more reaches one second and the message
        // appears, which pins the delay to between 900 and 1000 ms.
        idleFor(900)
        assertFalse(unityMessages().contains("xiguaManager.receiverPendant()"))
        idleFor(100)
        assertTrue(unityMessages().contains("xiguaManager.receiverPendant()"))
    }

    @Test
    fun closingTheDoubleRedPackTellsTheGame() {
        val main = main()
        main.showSuccessDoubleDilaog()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // clickInDialog also idles the main looper, so the effects of the close handler can be
        // seen by the next asserts.
        clickInDialog(R.id.iv_close_dialog)
        assertFalse(dialog.isShowing)
        assertTrue(unityMessages().contains("xiguaManager.showPassGameRedPack()"))
        main.showSuccessNomalDialog()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The normal-pass dialog is shown but not closed, so the count stays at one: only closing
        // the double dialog sent showPassGameRedPack.
        assertEquals(1, unityMessages().count { it.contains("showPassGameRedPack") })
    }

    @Test
    fun backOnceWarnsAndBackAgainExits() {
        val main = main()
        // The first back press only shows the toast and leaves the activity running; the second
        // press, made right after, finishes it.
        main.onBackPressed()
        assertEquals(main.getString(R.string.nav_back_again_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun withdrawShowsSixRowsInThreeColumns() {
        val crush = Robolectric.buildActivity(CrushActivity::class.java).setup().get()
        val list = crush.findViewById<RecyclerView>(R.id.recycler_crush)
        // Six adapter items in a grid of three columns.
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        crush.findViewById<View>(R.id.iv_setting).performClick()
        assertEquals(Uri.parse("watermelon://setting"), nextStarted()!!.data)
        crush.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(crush.isFinishing)
    }

    @Test
    fun fruitExchangeShowsEightRowsAndTheAddressDialog() {
        val fruit = Robolectric.buildActivity(FruitActivity::class.java).setup().get()
        val list = fruit.findViewById<RecyclerView>(R.id.recycler_fruit)
        // Eight adapter items in a grid of two columns.
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
        fruit.findViewById<View>(R.id.iv_edit_address).performClick()
        // visibleTexts also walks the latest dialog that is showing, which is where the
        // edit-address title appears.
        assertTrue(visibleTexts(fruit).contains(fruit.getString(R.string.edit_address)))
        clickInDialog(R.id.iv_close_dialog)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        fruit.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(fruit.isFinishing)
    }

    @Test
    fun closeTimersCountDownThenShowTheClose() {
        val text = TextView(app)
        val close = ImageView(app)
        DialogCloseUtils.setTimess(text, close)
        // setTimess starts at three and writes the count inside full-width brackets. Until the
        // count ends, the close button stays INVISIBLE, so it still takes up its place in the
        // layout.
        assertEquals("（3）", text.text.toString())
        assertEquals(View.INVISIBLE, close.visibility)
        idleFor(1000)
        assertEquals("（2）", text.text.toString())
        // After 3.1 seconds in total the count has passed zero: the text is GONE and the close
        // button is VISIBLE. The extra 100 ms covers the last tick.
        idleFor(2100)
        assertEquals(View.GONE, text.visibility)
        assertEquals(View.VISIBLE, close.visibility)

        // setTimes runs the same countdown on the same views but writes the bare number, so after
        // one second it reads 2.
        DialogCloseUtils.setTimes(text, close)
        idleFor(1000)
        assertEquals("2", text.text.toString())
    }

    @Test
    fun textToastShowsItsOwnLayout() {
        ToastUtils.showTextToast("再观看2个视频")
        val view = ShadowToast.getLatestToast().view!!
        // The toast uses the app's own layout, so the text is looked up by R.id.toast_tv instead
        // of read with getTextOfLatestToast.
        assertEquals("再观看2个视频", view.findViewById<TextView>(R.id.toast_tv).text.toString())
    }

    @Test
    fun aQuickSecondClickIsDropped() {
        var clicks = 0
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clicks++
            }
        }
        val view = View(app)
        // Both clicks fall inside MIN_CLICK_DELAY_TIME, so only the first one reaches
        // onNoDoubleClick.
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
        // A real sleep 50 ms past MIN_CLICK_DELAY_TIME puts the third click outside the window, so
        // it counts again.
        Thread.sleep(NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50)
        listener.onClick(view)
        assertEquals(2, clicks)
    }

    @Test
    fun serverCallsSendTheirKeysCommonParamsAndHeaders() {
        // The uid and the userAgent preference are set before the call, so the request must carry
        // them: the uid as a query parameter and the agent in two headers.
        AdPreference.setUid("42")
        app.getSharedPreferences("ad_setting", 0).edit().putString("userAgent", "TestAgent/1").commit()
        // blockingFirst waits on the calling thread for the reply, so the call is already in
        // Backend.calls when the next line reads it.
        assertEquals(200, AppClient.appApi.wxLogin("token-a", "open-b").blockingFirst().code)
        val login = Backend.calls.last()
        val url = Uri.parse(login.url)
        assertEquals("POST", login.method)
        assertEquals("/app/v1/auth/wxLogin", url.path)
        assertEquals("token-a", url.getQueryParameter("accessToken"))
        assertEquals("open-b", url.getQueryParameter("openid"))
        assertEquals("42", url.getQueryParameter("uid"))
        assertEquals("android", url.getQueryParameter("platform"))
        // aid must equal the Android id the app reads. env only has to be present; its value is
        // not checked.
        assertEquals(AdPreference.getAndroidId(), login.headers["aid"])
        assertTrue(login.headers.containsKey("env"))
        assertEquals("TestAgent/1", login.headers["User-Agent"])
        assertEquals("TestAgent/1", login.headers["web-user-agent"])

        // The remaining endpoints check only that each argument lands under its own query key,
        // such as the third wxtestLogin argument under unioinid.
        AppClient.appApi.watchAds(3).blockingFirst()
        assertEquals("3", Uri.parse(Backend.calls.last().url).getQueryParameter("type"))
        AppClient.appApi.lookVideoMutil("s1").blockingFirst()
        assertEquals("s1", Uri.parse(Backend.calls.last().url).getQueryParameter("sid"))
        AppClient.appApi.wxtestLogin("a", "o", "u").blockingFirst()
        assertEquals("u", Uri.parse(Backend.calls.last().url).getQueryParameter("unioinid"))
    }
}
