/*
 * Keeps a postal address (street, city, state, postal code, country and country code) as a Realm
 * object that can also travel through a Parcel. The parcel constructor passes six readString calls
 * to the six-argument constructor. It reads them in the same order writeToParcel writes them, so
 * each field, including a null one, comes back in its own slot.
 */
package org.garvovia.android.data.model

import android.os.Parcel
import android.os.Parcelable

import io.realm.RealmObject

import kotlin.jvm.JvmField

open class LitterLocationSummary : RealmObject, Parcelable {
    open var address:String? = null;
    open var city:String? = null;
    open var state:String? = null;
    open var postalCode:String? = null;
    open var country:String? = null;
    open var countryCode:String? = null;


    //region boilerplate

    constructor() {
    }

    constructor(address: String?, city: String?, state: String?, postalCode: String?, country: String?, countryCode: String?) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
        this.countryCode = countryCode;
    }


    //region Parcelable

    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * This write order must match the read order in the parcel constructor. A new field has to go
     * in at the same position on both sides, or every later field shifts into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(city)
        writeString(state)
        writeString(postalCode)
        writeString(country)
        writeString(countryCode)

    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LitterLocationSummary> = object : Parcelable.Creator<LitterLocationSummary> {
            override fun createFromParcel(source: Parcel): LitterLocationSummary = LitterLocationSummary(source)
            override fun newArray(size: Int): Array<LitterLocationSummary?> = arrayOfNulls(size)
        }
    }


    //endregion


    //endregion

}
