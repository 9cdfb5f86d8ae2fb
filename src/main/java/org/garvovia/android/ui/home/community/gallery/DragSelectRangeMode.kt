/*
 * Applied as a configuration block, it sets a drag-select touch listener's mode to range
 * selection.
 */
package org.garvovia.android.ui.home.community.gallery

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener
import com.afollestad.dragselectrecyclerview.Mode

internal object DragSelectRangeMode : (DragSelectTouchListener) -> Unit {

    override fun invoke(withListener: DragSelectTouchListener) {
        withListener.mode = Mode.RANGE
    }
}
