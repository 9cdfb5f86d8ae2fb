package org.garvovia.android.utils.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView whose flings are slowed to a fraction of their speed.
 */
class FlingControlledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val flingFactor = 0.5

    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        super.fling((velocityX * flingFactor).toInt(), (velocityY * flingFactor).toInt())
}
