/*
 * Holds one user's profile and sign-in strings and lets Android pass them between components as a
 * Parcel, written field by field in declaration order and rebuilt through CREATOR.
 */
package org.garvovia.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var id: String? = "",
    var firstName: String? = "",
    var lastName: String? = "",
    var name: String? = "",
    var fullname: String? = "",
    var email: String? = "",
    var username: String? = "",
    var profilePicURL: String? = "",
    var password: String? = "",
    var platform: String? = ""
) : Parcelable {
    /**
     * Reads the strings by position, so adding or reordering a field needs the same change in
     * writeToParcel, or values shift into the wrong properties.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel,flags: Int) = with(dest) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(name)
        writeString(fullname)
        writeString(email)
        writeString(username)
        writeString(profilePicURL)
        writeString(password)
        writeString(platform)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(source: Parcel): UserInfo =
                UserInfo(source)

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
