package com.ym.pcdxg

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.ym.pcdxg.presenter.SplashPresenter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * README's start command: runs the app as a phone does, from the manifest's launcher activity,
 * against the backend stand-in, and prints each screen that shows with its texts. Asserts nothing.
 */
@RunWith(AppTestRunner::class)
class AppStart {
    @Test
    @Suppress("UNCHECKED_CAST")
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo.name
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, main).setup().get()
        show(activity)
        // The person grants the permissions the app asks for and agrees to the privacy terms.
        shadowOf(app).grantPermissions(*SplashPresenter.PERMISSIONS)
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_dialog_second)?.performClick()
        var next: Intent? = null
        idleUntil { nextStarted().also { next = it } != null }
        next?.let {
            activity = launch(it)
            idleUntil { HomeCom.homeInfo != null }
            show(activity)
            println("  home info: ${HomeCom.homeInfo}")
        }
    }

    private fun show(activity: Activity) {
        println("screen: ${activity.javaClass.name}")
        visibleTexts(activity).forEach { println("  text: $it") }
    }
}
