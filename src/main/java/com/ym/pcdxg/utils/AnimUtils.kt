/*
 * Builds endless small rocking rotations anchored at a view's bottom edge and starts them on the
 * view when one is given.
 */
package com.ym.pcdxg.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation

object AnimUtils {
    fun startLeftAndRightAnim(v: View?): Animation {
        // Pivot sits at 40% of the width and the bottom edge; CycleInterpolator(3f) swings 0 to 5
        // degrees and back three times per 3000 ms pass, and repeatCount -1 repeats forever.
        val anim = RotateAnimation(0f, 5f, Animation.RELATIVE_TO_SELF, 0.4f, Animation.RELATIVE_TO_SELF, 1.0f)
        anim.interpolator = CycleInterpolator(3f)
        anim.repeatCount = -1
        anim.duration = 3000
        // With a null view the animation is still built and returned, just not started.
        v?.apply { this.startAnimation(anim) }
        return anim
    }
    fun startRightAnim(v: View?): Animation {
        // Same shape with an 8 degree swing, centred pivot and 1500 ms per pass, so it rocks wider
        // and twice as fast.
        val anim = RotateAnimation(0f, 8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
        anim.interpolator = CycleInterpolator(3f)
        anim.repeatCount = -1
        anim.duration = 1500
        v?.apply { this.startAnimation(anim) }
        return anim
    }
}
