/*
 * Stores a latitude/longitude pair for Realm and Gson and passes it between Android components as
 * a Parcelable. The parcel constructor reads the two doubles back in the same order writeToParcel
 * writes them.
 */
package org.garvovia.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class LitterLocation : RealmObject, Parcelable {

    @SerializedName("lat")
    open var lat:Double = 0.0;

    /**
     * The JSON key long fills lng. Both coordinates default to 0.0 when their key is absent.
     */
    @SerializedName("long")
    open var lng:Double = 0.0;

    //region boilerplate

    constructor() {
    }

    constructor(lat: Double, lng:Double) {
        this.lat = lat;
        this.lng = lng;
    }


    //region Parcelable

    constructor(`in`: Parcel) {
        // Lat must be read before lng to match writeToParcel, or the coordinates come back
        // swapped.
        lat = `in`.readDouble();
        lng = `in`.readDouble();
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);

    }

    companion object CREATOR : Parcelable.Creator<LitterLocation> {
        override fun createFromParcel(parcel: Parcel): LitterLocation {
            return LitterLocation(parcel)
        }

        override fun newArray(size: Int): Array<LitterLocation?> {
            return arrayOfNulls(size)
        }
    }


    //endregion


    //endregion

}
