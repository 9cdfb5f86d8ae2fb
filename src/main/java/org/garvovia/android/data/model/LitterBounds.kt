/*
 * Holds a zoom level and four corner LatLng values, with a multi-line text form for logging.
 */
package org.garvovia.android.data.model

import com.google.android.gms.maps.model.LatLng
import org.garvovia.android.utils.extension.logValues

data class LitterBounds(
    var currentZoomLevel: Float,
    var topRight: LatLng,
    var topLeft: LatLng,
    var bottomLeft: LatLng,
    var bottomRight: LatLng
) {

    /**
     * Writes the zoom, then the corners from top right round to bottom right, each through
     * logValues; only the zoom is followed by a newline.
     */
    override fun toString(): String {
        val builder: StringBuilder = StringBuilder()
            .append("Zoom Level:")
            .append(currentZoomLevel).append(",\nTop Right ").append(topRight.logValues())
            .append(", Top Left ").append(topLeft.logValues()).append(",Bottom Left ")
            .append(bottomLeft.logValues())
            .append(",Bottom Right ").append(bottomRight.logValues())
        return builder.toString()
    }

}
