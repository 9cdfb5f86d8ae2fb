/*
 * Receives taps and multi-selection presses on gallery items of any type, with position.
 */
package org.garvovia.android.interfaces

interface LitterGalleryItemClickListener{
    fun displayItemPressed(item: Any, position: Int)
    fun multiSelectionPressed(item: Any, position: Int)
}
