/*
 * Carries a user's profile and token, as read from JSON by Gson, and can be passed between Android
 * components as a Parcelable. Gson fills each annotated field by its serialized name, while the
 * parcel path writes and reads back only a subset of the fields, in one fixed order. Most fields
 * are private and are reached through explicit get, set and isIs accessors, whose setters accept
 * only non-null values.
 */
package org.garvovia.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginData() : Parcelable {

    /**
     * Timestamps are plain longs, so a missing JSON key leaves them at zero.
     */
    @SerializedName("createdAt")
    @Expose
    var createdAt: Long = 0

    @SerializedName("updatedAt")
    @Expose
    var updatedAt: Long = 0

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("fullName")
    @Expose
    private var fullName: String? = null

    @SerializedName("username")
    @Expose
    private var username: String? = null

    @SerializedName("email")
    @Expose
    private var email: String? = null

    @SerializedName("bio")
    @Expose
    private var bio: String? = null

    @SerializedName("isActive")
    @Expose
    private var isActive: Boolean = false

    @SerializedName("isStaff")
    @Expose
    private var isStaff: Boolean = false

    @SerializedName("isSocial")
    @Expose
    private var isSocial: Boolean = false

    @SerializedName("isEmailVerified")
    @Expose
    private var isEmailVerified: Boolean = false

    @SerializedName("role")
    @Expose
    var role: Int = 0

    @SerializedName("address")
    @Expose
    var address: String = ""

    @SerializedName("profilePicture")
    @Expose
    private var profilePicture: String? = null

    @SerializedName("token")
    @Expose
    private var token: String? = null

    /**
     * Because this field is typed Any, Gson fills it with its generic JSON types, such as a map,
     * list, number or string, depending on the payload.
     */
    @SerializedName("location")
    @Expose
    private var location: Any? = null

    @SerializedName("birthday")
    @Expose
    private var birthday: String? = null

    @SerializedName("flagged")
    @Expose
    private var flagged: Any? = null

    @SerializedName("socialPlatform")
    @Expose
    private var socialPlatform: String? = null

    /**
     * Unlike role, this field is nullable, so an absent gender stays null rather than zero.
     */
    @SerializedName("gender")
    @Expose
    private var gender: Int? = null

    fun getFullName(): String? {
        return fullName
    }

    /**
     * Setters take non-null arguments, so these accessors can replace a value but never clear it
     * back to null.
     */
    fun setFullName(fullName: String) {
        this.fullName = fullName
    }

    fun getUsername(): String? {
        return username
    }

    fun setUsername(username: String) {
        this.username = username
    }

    fun getEmail(): String? {
        return email
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun getBio(): String? {
        return bio
    }

    fun setBio(bio: String) {
        this.bio = bio
    }

    fun isIsActive(): Boolean {
        return isActive
    }

    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    fun isIsStaff(): Boolean {
        return isStaff
    }

    fun setIsStaff(isStaff: Boolean) {
        this.isStaff = isStaff
    }

    fun isIsSocial(): Boolean {
        return isSocial
    }

    fun setIsSocial(isSocial: Boolean) {
        this.isSocial = isSocial
    }

    fun isIsEmailVerified(): Boolean {
        return isEmailVerified
    }

    fun setIsEmailVerified(isEmailVerified: Boolean) {
        this.isEmailVerified = isEmailVerified
    }

    fun getProfilePicture(): String? {
        return profilePicture
    }

    fun setProfilePicture(profilePicture: String) {
        this.profilePicture = profilePicture
    }

    fun getToken(): String? {
        return token
    }

    fun setToken(token: String) {
        this.token = token
    }

    fun getLocation(): Any? {
        return location
    }

    fun setLocation(location: Any) {
        this.location = location
    }

    fun getBirthday(): String? {
        return birthday
    }

    fun setBirthday(birthday: String) {
        this.birthday = birthday
    }

    fun getFlagged(): Any? {
        return flagged
    }

    fun setFlagged(flagged: Any) {
        this.flagged = flagged
    }

    fun getSocialPlatform(): String? {
        return socialPlatform
    }

    fun setSocialPlatform(socialPlatform: String) {
        this.socialPlatform = socialPlatform
    }

    fun getGender(): Int? {
        return gender
    }

    fun setGender(gender: Int) {
        this.gender = gender
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later value. bio, address, profilePicture, location, birthday, flagged and
     * gender are not carried, so after a round trip they hold their defaults: null, or an empty
     * address.
     */
    constructor(parcel: Parcel) : this() {
        createdAt = parcel.readLong()
        updatedAt = parcel.readLong()
        id = parcel.readInt()
        fullName = parcel.readString()
        username = parcel.readString()
        email = parcel.readString()
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isActive = parcel.readByte() != 0.toByte()
        isStaff = parcel.readByte() != 0.toByte()
        isSocial = parcel.readByte() != 0.toByte()
        isEmailVerified = parcel.readByte() != 0.toByte()
        role = parcel.readInt()
        token = parcel.readString()
        socialPlatform = parcel.readString()
    }

    /**
     * Writes thirteen values: two longs, an int, three strings, four boolean bytes, an int and two
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        parcel.writeInt(id)
        parcel.writeString(fullName)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isStaff) 1 else 0)
        parcel.writeByte(if (isSocial) 1 else 0)
        parcel.writeByte(if (isEmailVerified) 1 else 0)
        parcel.writeInt(role)
        parcel.writeString(token)
        parcel.writeString(socialPlatform)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild instances, and naming the companion
     * CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        /**
         * Returns an array of the given size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
