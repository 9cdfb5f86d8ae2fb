/*
 * Litter kinds, each paired with a fixed integer code in type.
 */
package org.garvovia.android.database.model

enum class LitterType(val type: Int) {
    DEFAULT(0),
    BIN(1),
    HOTSPOT(2),
    SEGMENT_INTRO(3),
    BAGGAGE(4)
}
