/*
 * Land use categories. Each one carries its own name as its type string.
 */
package org.garvovia.android.ui.camera.segment

enum class SegmentLandUseType(val type: String) {
    INLAND("INLAND"), RIVER("RIVER"), COASTAL("COASTAL")
}
