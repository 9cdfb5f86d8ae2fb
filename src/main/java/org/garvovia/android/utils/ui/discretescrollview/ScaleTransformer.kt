package org.garvovia.android.utils.ui.discretescrollview

import android.view.View
import kotlin.math.abs
import kotlin.math.min

/** Scales an item down from full size at the centre to [minScale] one item away from it. */
class ScaleTransformer private constructor(private val minScale: Float) {

    /** [position] is the item's distance from the centre in item sizes. */
    fun transformItem(item: View, position: Float) {
        val scale = 1f - (1f - minScale) * min(abs(position), 1f)
        item.scaleX = scale
        item.scaleY = scale
    }

    class Builder {
        private var minScale = 0.8f

        fun setMinScale(scale: Float) = apply { minScale = scale }

        fun build() = ScaleTransformer(minScale)
    }
}
