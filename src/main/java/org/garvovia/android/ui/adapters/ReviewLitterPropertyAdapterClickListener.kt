/*
 * Callbacks for add-icon taps and chip close-icon taps, with the row position.
 */
package org.garvovia.android.ui.adapters

interface ReviewLitterPropertyAdapterClickListener {
    fun onAddPropertyValue(reviewLitterPropertyItem: ReviewLitterPropertyItem,position: Int)
    fun onRemovePropertyValue(position: Int)
}
