/*
 * Shows centred custom toasts built from toast_text_layout using the application context, so
 * callers need no Activity.
 */
package com.ym.pcdxg.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.ym.modulecommon.AppliContext
import com.ym.pcdxg.R

object ToastUtils {

    fun showTextToast(s: String) {
        val context = AppliContext.get()
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with a null parent, since the view belongs to the toast rather than to any
        // window layout.
        val view = layoutInflater.inflate(R.layout.toast_text_layout, null)
        val textView = view.findViewById<TextView>(R.id.toast_tv)
        textView.text = s
        showToast(context, view)
    }

    private fun showToast(context: Context, view: View) {
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }

    private fun showLongToast(context: Context, view: View) {
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.view = view
        // Nothing is shown right away; the first tick calls show, and the toast then stays up for
        // about 4000 ms.
        TimeCount(toast, 4000, 1000).start() // 参数为总时间，和 间隔时间
    }

    /**
     * Countdown that keeps one toast on screen past the normal toast duration.
     */
    private class TimeCount(
        var toast: Toast,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            toast.show() // 如果不加这个，Toast就不会在重复显示了
        }

        override fun onFinish() {
            toast.cancel() // 停止显示
        }
    }
}
