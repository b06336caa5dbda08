/*
 * Starts a three-second close countdown: the text view shows the count while the close image stays
 * hidden, then a timer ticking every 1000 ms takes over.
 */
package com.ym.pcdxg.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ym.modulecommon.AppliContext

object DialogCloseUtils {

    fun setTimes(tv: TextView, iv: ImageView) {
        tv.visibility = View.VISIBLE
        iv.visibility = View.INVISIBLE
        tv.text = "" + 3
        LJButtonCountTimer(
            AppliContext.get(), 3 * 1000, 1 * 1000, tv, iv
        ).start()
    }

    /**
     * Same as setTimes but with the label in full-width brackets and LJ2ButtonCountTimer driving
     * it.
     */
    fun setTimess(tv: TextView, iv: ImageView) {
        tv.visibility = View.VISIBLE
        iv.visibility = View.INVISIBLE
        tv.text = "（3）"
        LJ2ButtonCountTimer(
            AppliContext.get(), 3 * 1000, 1 * 1000, tv, iv
        ).start()
    }

}
