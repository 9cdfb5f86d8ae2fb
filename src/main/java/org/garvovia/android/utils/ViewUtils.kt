/*
 * Builds view backgrounds and colours for shared UI pieces: a rounded, shadowed LayerDrawable
 * sized from resource dimensions, fixed colours for a confirmation sheet's two buttons, and a
 * four-state look for text fields wrapped in a MaterialCardView. Input styling starts in
 * updateInputFieldAppearances, which applies the idle look and installs a focus listener. The
 * listener calls updateBoxBackground, which picks a state from focus, error and text.
 * updateInputFieldsState then writes that state's colours, stroke and elevation onto the card and
 * field.
 */
package org.garvovia.android.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.utils.ui.GarvoviaTextLayout

object ViewUtils {

    /**
     * Colours and dimensions are passed as resource IDs and resolved against the view's context.
     * shadowGravity chooses which side gets the extra padding and which way the shadow shifts. As
     * a side effect the view is switched to a software layer, so pass the view that will show the
     * drawable.
     */
    fun generateBackgroundWithShadow(
        view: View,
        @ColorRes backgroundColor: Int,
        @DimenRes cornerRadius: Int,
        @ColorRes shadowColor: Int,
        @DimenRes elevation: Int,
        shadowGravity: Int
    ): Drawable {

        val cornerRadiusValue = view.context.resources.getDimension(cornerRadius)
        // Elevation is truncated to whole pixels, so 6.7 px becomes 6, and every padding, offset
        // and inset below is derived from that integer.
        val px = view.context.resources.getDimension(elevation).toInt()
        val shadowColorValue = ContextCompat.getColor(view.context, shadowColor)
        val backgroundColorValue = ContextCompat.getColor(view.context, backgroundColor)

        // Eight radii, an x and y pair for each corner, give all four corners the same rounding.
        val sides = floatArrayOf(
            cornerRadiusValue, cornerRadiusValue,
            cornerRadiusValue, cornerRadiusValue,
            cornerRadiusValue, cornerRadiusValue,
            cornerRadiusValue, cornerRadiusValue
        )

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.setShadowLayer(cornerRadiusValue, 0f, 0f, 0)

        // remove shadow bounds from drawable bounds
        val rectF = Rect()
        rectF.left = px
        rectF.right = px

        var offsetY = 0
        // The shadowed side gets twice the padding. With px = 6, TOP gives top 12, bottom 6, sides
        // 6 and a y offset of -2, while BOTTOM mirrors that with +2.
        when (shadowGravity) {
            Gravity.CENTER -> {
                rectF.top = px
                rectF.bottom = px
                offsetY = 0
            }
            Gravity.TOP -> {
                rectF.top = px * 2
                rectF.bottom = px
                offsetY = -px / 3
            }
            Gravity.BOTTOM -> {
                rectF.top = px
                rectF.bottom = px * 2
                offsetY = px / 3
            }
            else -> {
                // Any other gravity doubles the padding on all four sides and shifts the shadow
                // down as BOTTOM does. Integer division means a px below 3 gives no shift at all.
                rectF.left = px * 2
                rectF.right = px * 2
                rectF.top = px * 2
                rectF.bottom = px * 2
                offsetY = px / 3
            }
        }

        val shapeDrawable = ShapeDrawable()
        shapeDrawable.setPadding(rectF)

        // set desired shadow parameters
        shapeDrawable.paint.color = backgroundColorValue
        // The blur radius is a third of the corner radius, so a 9 px corner gives a 3 px blur.
        // This paint is then handed to setLayerType because on older API levels shadow layers on
        // shapes are drawn only in software.
        shapeDrawable.paint.setShadowLayer(cornerRadiusValue / 3, 0f, offsetY.toFloat(), shadowColorValue)

        // draw the view on a software layer
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
        // set rounded rectangle as shape
        shapeDrawable.shape = RoundRectShape(sides, null, null)

        // build the layer
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(shapeDrawable))

        // indicate the padding around the layer
        layerDrawable.setLayerInset(0, px * 2, px * 2, px * 2, px * 2)

        // The single layer is inset by px * 2 on every side, so with px = 6 the shape sits 12 px
        // inside the bounds, leaving that margin for the shadow.
        return layerDrawable
    }

    /**
     * Gives the yes button a light blue fill with primary-blue text and the no button a red fill
     * with accent-red text. Colours are resolved from the given context.
     */
    fun setInverseButtonsOnConfirmationSheet(context: Context, binding: ConfirmationBottomSheetBinding) {
        // Specific settings to inverse colors
        binding.buttonYes.setBackgroundColor(
            ContextCompat.getColor(context, R.color.facebookLightBlue)
        )
        binding.buttonYes.setTextColor(ContextCompat.getColor(context, R.color.primaryBlue))

        binding.buttonNo.setBackgroundColor(
            ContextCompat.getColor(context, R.color.uploadStoplightRed)
        )
        binding.buttonNo.setTextColor(ContextCompat.getColor(context, R.color.accentRed))
    }

    fun updateBoxBackground(
        cardContainer: MaterialCardView,
        textInputEditText: TextInputEditText,
        hasFocus: Boolean,
        errorEnabled: Boolean,
        errorText: AppCompatTextView
    ) {
        // States are chosen by priority: focus, then error when errorEnabled is set and errorText
        // is not blank, then filled, then idle. An unfocused field with text and a visible error
        // therefore shows ERROR, not FILL.
        if (hasFocus) {
            // Set Focus background
            updateInputFieldsState(cardContainer, textInputEditText, GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_FOCUS)
        } else {
            if (errorEnabled && !errorText.text.isNullOrBlank()) {
                updateInputFieldsState(cardContainer, textInputEditText, GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_ERROR)
                // Returning here stops the filled or idle branch below from overwriting the error
                // look.
                return
            }
            // Whitespace counts as content here, unlike in the error check, so a field holding
            // only spaces shows FILL.
            if (textInputEditText.text.toString().isNotEmpty()) {
                updateInputFieldsState(cardContainer, textInputEditText, GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_FILL)
            } else {
                updateInputFieldsState(cardContainer, textInputEditText, GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_NONE)
            }
        }
    }

    /**
     * errorEnabled is captured when the listener is built, so later changes to it go unseen, while
     * errorText's content is reread on each focus change. Setting this listener replaces any focus
     * listener already on the field.
     */
    fun updateInputFieldAppearances(cardContainer: MaterialCardView, textInput: TextInputEditText, errorEnabled: Boolean, errorText: AppCompatTextView) {
        // Apply initial inactive state
        updateInputFieldsState(cardContainer, textInput, GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_NONE)

        // Add whether the user has focus on this
        textInput.setOnFocusChangeListener { view, hasFocus ->
            updateBoxBackground(cardContainer, textInput, hasFocus, errorEnabled, errorText)
        }
    }

    /**
     * Every listed state resets the translations to zero. FOCUS lifts the card with elevation 4
     * and translationZ 40. Stroke widths are 2, 4 and 5 pixels for NONE, FOCUS and FILL, while
     * ERROR sets only a red stroke colour and keeps the previous width.
     */
    fun updateInputFieldsState(
        cardContainer: MaterialCardView,
        textInput: TextInputEditText,
        inputState: GarvoviaTextLayout.GarvoviaTextLayoutState
    ) {
        when (inputState) {
            GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_NONE -> {
                textInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.slightGrey))
                cardContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.strokeColor = ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)
                cardContainer.strokeWidth = 2
                cardContainer.cardElevation = 0F
                cardContainer.translationZ = 0F
                cardContainer.translationY = 0F
                cardContainer.translationX = 0F
            }
            GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_FOCUS -> {
                textInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.strokeColor = ContextCompat.getColor(GarvoviaApp.instance, R.color.slightGrey)
                cardContainer.strokeWidth = 4
                cardContainer.strokeColor = ContextCompat.getColor(GarvoviaApp.instance, android.R.color.transparent)
                cardContainer.cardElevation = 4F
                cardContainer.translationZ = 40F
                cardContainer.translationY = 0F
                cardContainer.translationX = 0F
            }
            GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_FILL -> {
                textInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.strokeColor = ContextCompat.getColor(GarvoviaApp.instance, R.color.slightGrey)
                cardContainer.strokeWidth = 5
                cardContainer.cardElevation = 0F
                cardContainer.translationZ = 0F
                cardContainer.translationY = 0F
                cardContainer.translationX = 0F
            }
            GarvoviaTextLayout.GarvoviaTextLayoutState.INPUT_STATE_ERROR -> {
                textInput.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.setBackgroundColor(ContextCompat.getColor(GarvoviaApp.instance, R.color.white))
                cardContainer.strokeColor = ContextCompat.getColor(GarvoviaApp.instance, R.color.accentRed)
                cardContainer.cardElevation = 0F
                cardContainer.translationZ = 0F
                cardContainer.translationY = 0F
                cardContainer.translationX = 0F
            }
            else -> {}
        }
    }
}
