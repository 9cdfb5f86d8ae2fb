/*
 * Holds litter map settings, made Parcelable by @Parcelize so they can be put in a Bundle.
 */
package org.garvovia.android.data.model.litter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LitterMapDisplayConfig (
    var disableGestures: Boolean,
    var showUserLocation: Boolean,
    var displayState: Int = 1,
    var challengeId: Int = 0,
    var profileUserID : Long = 0,
    var fetchLitterForCurrentLocation: Boolean = false
) : Parcelable
