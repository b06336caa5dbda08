package com.ym.pcdxg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the main looper until the condition holds, giving the app's io threads time to answer.
 */
fun idleUntil(condition: () -> Boolean): Boolean {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

/**
 * The next activity the app started, or null when it started none.
 */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/**
 * Launches the activity that Android would pick for the intent, as a phone does.
 */
@Suppress("UNCHECKED_CAST")
fun launch(intent: Intent): Activity {
    val app = RuntimeEnvironment.getApplication()
    val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
}

/**
 * The texts that show on the screen, and on its dialog when one is open.
 */
fun visibleTexts(activity: Activity): List<String> {
    val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
    return roots.flatMap { textsIn(it) }
}

private fun textsIn(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The next activity the app starts, waiting for the app's server calls to answer.
 */
fun awaitStarted(): Intent {
    var started: Intent? = null
    check(idleUntil { nextStarted().also { started = it } != null }) { "no activity was started" }
    return started!!
}

fun clickInDialog(id: Int) {
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Paths of the server calls made so far, as the backend stand-in saw them.
 */
fun calledPaths(): List<String> = com.ym.backend.Backend.calls.map { android.net.Uri.parse(it.url).path!!.trimStart('/') }
