/*
 * Names the tagging sheet's states, each with a fixed integer code.
 */
package org.garvovia.android.ui.home.tagging

enum class TaggingSheetState(val state: Int) {
    HIDDEN(0),
    EXPANDED(1),
    DRAGGING(2),
    DESTROYED(3),
    COLLAPSED(4),
    ITEM_UPDATE(5)
}
