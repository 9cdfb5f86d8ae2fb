/*
 * Receives the chosen filter segment's id and label; either may be null.
 */
package org.garvovia.android.interfaces

interface FilterSegmentSelectionListener {
    fun onFilterSelected(segmentId: Long?, selectedSegment: String?)
}
