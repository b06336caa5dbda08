package com.ym.pcdxg.utils

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Counts down the seconds left on the text view, then hides it and shows the close image.
 */
open class LJButtonCountTimer(
    val context: Context,
    millisInFuture: Long,
    countDownInterval: Long,
    val textView: TextView,
    val imageView: ImageView
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        textView.text = secondsText((millisUntilFinished + 999) / 1000)
    }

    open fun secondsText(seconds: Long): String {
        return "" + seconds
    }

    override fun onFinish() {
        textView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
