/*
 * Builds the whole popup once in init from a Builder's settings. A text view on a rounded
 * background and a triangular arrow filled with the same color are stacked in a vertical
 * LinearLayout, in an order set by the gravity. show measures that content to place the
 * PopupWindow centred on the anchor, and dismiss, or a click when enabled, closes it. Builder.show
 * creates and shows a tooltip in one call.
 */
package org.garvovia.android.utils.ui

import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A popup with an arrow pointing at its anchor: below the anchor, or above it for Gravity.TOP.
 */
class Tooltip private constructor(private val builder: Builder) {

    private val popup: PopupWindow

    init {
        val context = builder.anchor.context
        val text = TextView(context).apply {
            text = builder.text
            setTextColor(builder.textColor)
            setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier)
            builder.typeface?.let { typeface = it }
            // The margin is used as padding, full on the sides and half above and below: a margin
            // of 20 gives 20, 10, 20, 10 px.
            val padding = builder.margin.toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = builder.cornerRadius
            }
        }
        val arrowWidth = builder.arrowWidth
        val arrowHeight = builder.arrowHeight
        // Any gravity other than Gravity.TOP lays the tooltip out as if below the anchor.
        val above = builder.gravity == Gravity.TOP
        val path = Path().apply {
            if (above) {
                // Above the anchor, the arrow's base is at the top and its tip points down at the
                // anchor; below it, the base is at the bottom and the tip points up.
                moveTo(0f, 0f); lineTo(arrowWidth, 0f); lineTo(arrowWidth / 2, arrowHeight)
            } else {
                moveTo(0f, arrowHeight); lineTo(arrowWidth, arrowHeight); lineTo(arrowWidth / 2, 0f)
            }
            close()
        }
        val arrow = View(context).apply {
            // PathShape scales the path from its standard size to the view's bounds, and both are
            // arrowWidth by arrowHeight, so the triangle is drawn at its own size. With the
            // Builder's zero defaults, the arrow has no size.
            background = ShapeDrawable(PathShape(path, arrowWidth, arrowHeight)).apply {
                paint.color = builder.backgroundColor
            }
            layoutParams = LinearLayout.LayoutParams(arrowWidth.toInt(), arrowHeight.toInt()).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The arrow always sits between the text and the anchor: after the text when above,
            // before it when below.
            if (above) {
                addView(text); addView(arrow)
            } else {
                addView(arrow); addView(text)
            }
        }
        // WRAP_CONTENT lets the popup take the content's measured size.
        popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The listener is on the whole content, so a tap on either the text or the arrow
        // dismisses.
        if (builder.dismissOnClick) content.setOnClickListener { dismiss() }
    }

    fun show(): Tooltip {
        val anchor = builder.anchor
        val content = popup.contentView
        // Measured before showing, so the content's size is known for the offsets below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Centres the content on the anchor: an anchor 100 wide and content 60 wide give x = 20,
        // and wider content gives a negative x.
        val x = (anchor.width - content.measuredWidth) / 2
        // showAsDropDown places the popup at the anchor's bottom-left, so moving it up by the
        // anchor's height plus its own puts it just above the anchor; an anchor of 48 and content
        // of 80 give y = -128.
        val y = if (builder.gravity == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
        popup.showAsDropDown(anchor, x, y)
        return this
    }

    fun dismiss() = popup.dismiss()

    fun isShowing(): Boolean = popup.isShowing

    /**
     * Holds the settings in internal fields that Tooltip's init reads. Each setter returns the
     * Builder so that calls can chain. Colors are ARGB ints, and sizes are in pixels.
     */
    class Builder(val anchor: View) {
        internal var text: CharSequence = ""
        internal var gravity = Gravity.BOTTOM
        internal var backgroundColor = 0xFF444444.toInt()
        internal var textColor = 0xFFFFFFFF.toInt()
        internal var cornerRadius = 0f
        internal var arrowHeight = 0f
        internal var arrowWidth = 0f
        internal var margin = 0f
        internal var lineSpacingExtra = 0f
        internal var lineSpacingMultiplier = 1f
        internal var dismissOnClick = false
        internal var typeface: Typeface? = null

        fun setText(text: String) = apply { this.text = text }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setTextColor(color: Int) = apply { textColor = color }
        fun setCornerRadius(radius: Float) = apply { cornerRadius = radius }
        fun setArrowHeight(height: Float) = apply { arrowHeight = height }
        fun setArrowWidth(width: Float) = apply { arrowWidth = width }
        fun setMargin(margin: Float) = apply { this.margin = margin }
        fun setLineSpacing(extra: Float, multiplier: Float) = apply {
            lineSpacingExtra = extra
            lineSpacingMultiplier = multiplier
        }
        fun setDismissOnClick(dismiss: Boolean) = apply { dismissOnClick = dismiss }
        fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }
        /**
         * Creates and shows a Tooltip from the current settings; later setter calls do not change
         * views already built, since init reads them once.
         */
        fun show(): Tooltip = Tooltip(this).show()
    }
}
