/*
 * Variant of LJButtonCountTimer that wraps the seconds in full-width parentheses.
 */
package com.ym.pcdxg.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

/**
 * LJButtonCountTimer with the seconds shown as "（n）".
 */
class LJ2ButtonCountTimer(
    context: Context,
    millisInFuture: Long,
    countDownInterval: Long,
    textView: TextView,
    imageView: ImageView
) : LJButtonCountTimer(context, millisInFuture, countDownInterval, textView, imageView) {

    override fun secondsText(seconds: Long): String {
        // With 2500 ms left, the parent rounds up to 3, which gives "（3）".
        return "（$seconds）"
    }
}
