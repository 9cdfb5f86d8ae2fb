/*
 * Callbacks for taps on the gallery's filter type and filter segment controls.
 */
package org.garvovia.android.interfaces

interface GalleryFilterClickListener {
    fun onFilterTypeClicked()

    fun onFilterSegmentClicked()
}
