/*
 * Stores one graph point (month label, count, difference, selection flag) as a Realm object that
 * is also Parcelable.
 */
package org.garvovia.android.database.model

import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.android.parcel.Parcelize

@Parcelize
open class RmGraphData(
        var month: String = "",
        var count: Int = 0,
        var difference: Double = 0.0,
        var isSelected: Boolean = false
) : RealmObject(), Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }
}
