/*
 * Holds one task record parsed from JSON by Gson, with each JSON key mapped through
 * @SerializedName, and lets it be passed between Android components as a Parcelable. Every
 * JSON-backed property is nullable and defaults to null, so a missing key leaves null rather than
 * failing.
 */
package org.garvovia.android.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TasksResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("researchProjectId")
    val researchProjectId: Int? = null,
    @SerializedName("researchProjectName")
    val researchProjectName: String? = null,
    @SerializedName("location")
    val location: LitterLocation? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("postalCode")
    val postalCode: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("userId")
    val userId: Int? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("isAssigned")
    val isAssigned: Boolean? = null,
    @SerializedName("partnername")
    val partnername: String? = null,
    @SerializedName("partnerid")
    val partnerid: Int? = null,
    @SerializedName("partnerprofilepicture")
    val partnerprofilepicture: String? = null,
    @SerializedName("notes")
    var notes: String? = null,
    val isLoader:Boolean = false

):Parcelable
