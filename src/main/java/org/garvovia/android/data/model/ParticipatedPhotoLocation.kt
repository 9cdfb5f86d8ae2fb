/*
 * Realm-storable point whose x and y are nullable doubles read from JSON keys x and y.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class ParticipatedPhotoLocation(
        @SerializedName("x")
        var x: Double? = null,
        @SerializedName("y")
        var y: Double? = null
) : RealmObject()
