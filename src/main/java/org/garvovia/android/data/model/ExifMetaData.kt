/*
 * Holds a position and a timestamp, which default to 0.0, 0.0 and construction time.
 */
package org.garvovia.android.data.model

import java.util.Date

data class ExifMetaData(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var dateTime: Date = Date()
)
