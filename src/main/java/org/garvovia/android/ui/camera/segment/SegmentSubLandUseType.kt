package org.garvovia.android.ui.camera.segment

// Sub land use type of the land a segment lies in.
enum class SegmentSubLandUseType(val type: String) {
    /**
     * type holds each value's fixed text, spaces and punctuation included.
     */
    ROAD_RURAL("ROAD (RURAL)"),
    CITY_TOWN("CITY/TOWN (CENTER/RESIDENTIAL)"),
    INDUSTRIAL("INDUSTRIAL"),
    PARK_URBAN("PARK (URBAN)"),
    PARK_AGRICULTURAL("PARKLAND OR AGRICULTURAL"),
    OTHER("OTHER")
}
