/*
 * Sets a view's background either to the given container drawable alone or to a RippleDrawable
 * wrapped around it. When ripple is on, the ripple is clipped by a mask whose outline matches the
 * button's shape and corner, and it takes its colour from a single-state ColorStateList.
 */
package com.github.fenratra.button.util

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.github.fenratra.button.model.Shape

internal class RippleEffect {
    companion object{
        fun createRipple(
                view: View,
                enableRipple: Boolean = true,
                @ColorInt normalColor: Int,
                @ColorInt rippleColor: Int,
                corner: Float,
                shape: Shape,
                container: GradientDrawable // your container
        ) {
            if (enableRipple) {
                val maskDrawable = GradientDrawable().apply {
                    // The corner value is converted by pxToDp before it is used as the mask's
                    // radius.
                    cornerRadius = corner.pxToDp()
                    val notRoundCornerColor = 0xFF888888.toInt() // any color
                    // A ripple mask uses only its shape and alpha, so any opaque colour lets the
                    // ripple cover the whole masked area.
                    setColor(notRoundCornerColor)
                    // rectangle and square get a rectangular mask, any other shape an oval one
                    setShape(when (shape) {
                        Shape.RECTANGLE, Shape.SQUARE -> GradientDrawable.RECTANGLE
                        else -> GradientDrawable.OVAL
                    })

                }

                // The one state maps to rippleColor, so the ripple uses that colour while the view
                // is enabled.
                val colorStateList = ColorStateList(
                        arrayOf( // list of states
                                intArrayOf(
                                        // enabled state
                                        android.R.attr.state_enabled
                                )
                        ),
                        intArrayOf( // states colors, color by index corresponding state
                                rippleColor
                        )
                )

                // The container becomes the ripple's content layer and the mask limits where the
                // ripple is drawn.
                view.background = RippleDrawable(
                        colorStateList,
                        container,
                        maskDrawable
                )


            } else {
                // With ripple off, the container is set directly and there is no touch feedback
                // layer.
                view.background = container
            }
        }
    }

}
