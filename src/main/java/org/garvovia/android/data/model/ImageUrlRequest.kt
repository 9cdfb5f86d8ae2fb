/*
 * Request body for an image URL upload; Gson writes the annotated names, so litterType is sent as
 * classification.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * The transient rmGalleryItemId is left out of the JSON by Gson.
 */
data class ImageUrlRequest(
    @Transient
    var rmGalleryItemId: String,
    @SerializedName("photoLocation")
    var photoLocation: PhotoLocation,
    @SerializedName("photoUrl")
    var photoUrl: String?,
    @SerializedName("photoTimestamp")
    var photoTimestamp: String?,
    @SerializedName("classification")
    var litterType: String?,
    @SerializedName("activityId")
    var activityId: Int? = null
)
