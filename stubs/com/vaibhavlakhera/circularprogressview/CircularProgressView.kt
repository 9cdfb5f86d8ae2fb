// Stands in for CircularProgressView (com.vaibhavlakhera, not served): a ring filled to progress out of 100, optionally animated.
package com.vaibhavlakhera.circularprogressview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Colours, stroke width and the total of 100 are fixed here, and the XML attributes go only to
 * View, while the library's view styles itself from them.
 */
class CircularProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = paint(Color.LTGRAY)
    private val progressPaint = paint(Color.rgb(0x2E, 0x9E, 0x5B))
    private val oval = RectF()
    private var animateDuration = 0L
    private var shownProgress = 0f
    private var animator: ValueAnimator? = null

    private fun paint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        this.color = color
    }

    fun setAnimateDuration(duration: Long) {
        animateDuration = duration
    }

    fun setProgress(progress: Int, animate: Boolean) {
        val target = progress.coerceIn(0, 100).toFloat()
        animator?.cancel()
        if (!animate || animateDuration <= 0) {
            shownProgress = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(shownProgress, target).apply {
            duration = animateDuration
            addUpdateListener {
                shownProgress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = stroke / 2
        oval.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        canvas.drawArc(oval, -90f, 360f * shownProgress / 100f, false, progressPaint)
    }
}
