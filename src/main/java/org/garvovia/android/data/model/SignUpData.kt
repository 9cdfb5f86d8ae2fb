/*
 * Gson model of a user account returned by sign-up, with each JSON key mapped to one field.
 * Private fields are reached only through explicit get and set methods, while the rest are public
 * Kotlin properties. The four Boolean flags keep Java accessor names of the form getIsX and
 * setIsX. Any getter can return null when the JSON lacked that key.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SignUpData {

    @SerializedName("bio")
    @Expose
    private var bio: Any? = null
    @SerializedName("birthday")
    @Expose
    private var birthday: Any? = null
    @SerializedName("createdAt")
    @Expose
    var createdAt: Long? = null
    @SerializedName("email")
    @Expose
    private var email: String? = null
    @SerializedName("firstName")
    @Expose
    private var firstName: String? = null
    @SerializedName("flagged")
    @Expose
    private var flagged: Any? = null
    @SerializedName("gender")
    @Expose
    private var gender: Any? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    /**
     * Without these JvmName annotations Kotlin would give Java callers isActive() and setActive();
     * here they become getIsActive() and setIsActive().
     */
    @SerializedName("isActive")
    @Expose
    @get:JvmName("getIsActive")
    @set:JvmName("setIsActive")
    var isActive: Boolean? = null
    @SerializedName("isEmailVerified")
    @Expose
    @get:JvmName("getIsEmailVerified")
    @set:JvmName("setIsEmailVerified")
    var isEmailVerified: Boolean? = null
    @SerializedName("isSocial")
    @Expose
    @get:JvmName("getIsSocial")
    @set:JvmName("setIsSocial")
    var isSocial: Boolean? = null
    @SerializedName("isStaff")
    @Expose
    @get:JvmName("getIsStaff")
    @set:JvmName("setIsStaff")
    var isStaff: Boolean? = null
    @SerializedName("lastName")
    @Expose
    private var lastName: String? = null
    @SerializedName("location")
    @Expose
    private var location: Any? = null
    @SerializedName("profilePicture")
    @Expose
    private var profilePicture: Any? = null
    @SerializedName("role")
    @Expose
    var role: Int? = null
    @SerializedName("updatedAt")
    @Expose
    var updatedAt: Long? = null
    @SerializedName("username")
    @Expose
    private var username: String? = null

    /**
     * The setters take non-null arguments, so these methods cannot reset a private field to null
     * once it holds a value.
     */
    fun getBio(): Any? = bio

    fun setBio(bio: Any) {
        this.bio = bio
    }

    fun getBirthday(): Any? = birthday

    fun setBirthday(birthday: Any) {
        this.birthday = birthday
    }

    fun getEmail(): String? = email

    fun setEmail(email: String) {
        this.email = email
    }

    fun getFirstName(): String? = firstName

    fun setFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun getFlagged(): Any? = flagged

    fun setFlagged(flagged: Any) {
        this.flagged = flagged
    }

    fun getGender(): Any? = gender

    fun setGender(gender: Any) {
        this.gender = gender
    }

    fun getLastName(): String? = lastName

    fun setLastName(lastName: String) {
        this.lastName = lastName
    }

    fun getLocation(): Any? = location

    fun setLocation(location: Any) {
        this.location = location
    }

    fun getProfilePicture(): Any? = profilePicture

    fun setProfilePicture(profilePicture: Any) {
        this.profilePicture = profilePicture
    }

    fun getUsername(): String? = username

    fun setUsername(username: String) {
        this.username = username
    }

}
