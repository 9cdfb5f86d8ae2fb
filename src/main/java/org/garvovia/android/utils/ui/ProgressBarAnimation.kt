/*
 * Animates a ProgressBar's progress linearly, in interpolated time, from one value toward another.
 */
package org.garvovia.android.utils.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation(
    private val progressBar: ProgressBar?,
    private val from: Float,
    private val to: Float
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // From 0 to 80 at interpolatedTime 0.5 this sets 40; fractions are truncated, and a null
        // bar is skipped.
        progressBar?.progress = (from + (to - from) * interpolatedTime).toInt()
    }
}
