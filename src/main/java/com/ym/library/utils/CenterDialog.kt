package com.ym.library.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.ym.library.R

object CenterDialog {
    /**
     * Puts the layout into the dialog and places its window by gravity; the caller shows it.
     */
    fun showBottomDialog(layout: Int, activity: Activity, dialog: Dialog, animation: Int, gravity: Int) {
        dialog.setContentView(LayoutInflater.from(activity).inflate(layout, null))
        dialog.window?.let {
            it.setGravity(gravity)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            if (animation != 0) {
                it.setWindowAnimations(animation)
            }
        }
    }

    /**
     * The consent dialog: first declines, second agrees.
     */
    fun showPrivacyProtocol(activity: Activity, first: View.OnClickListener, second: View.OnClickListener) {
        showChoice(activity, activity.getString(R.string.privacy_protocol),
            activity.getString(R.string.privacy_disagree), first, activity.getString(R.string.privacy_agree), second)
    }

    /**
     * Names the missing permissions, with a quit and a settings button.
     */
    fun showPermission(activity: Activity, text: String, quit: View.OnClickListener, setting: View.OnClickListener) {
        showChoice(activity, activity.getString(R.string.permission_help) + text,
            activity.getString(R.string.permission_quit), quit, activity.getString(R.string.permission_setting), setting)
    }

    private fun showChoice(
        activity: Activity, content: String,
        firstText: String, first: View.OnClickListener,
        secondText: String, second: View.OnClickListener
    ) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        showBottomDialog(R.layout.dialog_center, activity, dialog, 0, Gravity.CENTER)
        dialog.findViewById<TextView>(R.id.tv_dialog_content).text = content
        dialog.findViewById<Button>(R.id.btn_dialog_first).apply {
            text = firstText
            setOnClickListener { dialog.dismiss(); first.onClick(it) }
        }
        dialog.findViewById<Button>(R.id.btn_dialog_second).apply {
            text = secondText
            setOnClickListener { dialog.dismiss(); second.onClick(it) }
        }
        dialog.setCancelable(false)
        dialog.show()
    }
}
