/*
 * A TextView whose onDraw paints the selection background before the text. Range starts, ends and
 * middles get a translucent band toward the neighbouring cells, then single days and range ends
 * get a solid circle on top.
 */
package org.garvovia.android.utils.ui.calenderView.view.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import kotlin.math.min
import org.garvovia.android.R

/** A day's number drawn over its place in a range: a circle at either end, a band between. */
class CircleAnimationTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    enum class SelectionState { NONE, SINGLE, START, MIDDLE, END }

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primaryBlue)
    }
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primaryBlueAlpha)
    }

    /**
     * The setter invalidates, so a new state shows without further calls.
     */
    var selectionState = SelectionState.NONE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * MonthView also reads this to choose white text over the circle.
     */
    val isCircled get() = selectionState == SelectionState.SINGLE ||
        selectionState == SelectionState.START || selectionState == SelectionState.END

    override fun onDraw(canvas: Canvas) {
        val centreX = width / 2f
        val centreY = height / 2f
        // The circle fits the shorter side, and the band is as tall as the circle's diameter, so
        // it meets the circle's top and bottom.
        val radius = min(centreX, centreY)
        when (selectionState) {
            // A start's band runs from the centre to the right edge, and an end's from the left
            // edge to the centre, so neighbouring cells join into one strip behind the circles.
            SelectionState.START -> canvas.drawRect(centreX, centreY - radius, width.toFloat(), centreY + radius, bandPaint)
            SelectionState.END -> canvas.drawRect(0f, centreY - radius, centreX, centreY + radius, bandPaint)
            SelectionState.MIDDLE -> canvas.drawRect(0f, centreY - radius, width.toFloat(), centreY + radius, bandPaint)
            else -> Unit
        }
        if (isCircled) canvas.drawCircle(centreX, centreY, radius, circlePaint)
        // Text is drawn last, so it lies above both the band and the circle.
        super.onDraw(canvas)
    }
}
