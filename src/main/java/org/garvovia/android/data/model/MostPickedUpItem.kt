/*
 * Realm-stored record pairing a text with its tagCount, also filled by Gson from JSON.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Realm needs this class open with a no-argument constructor, which the all-default parameters
 * provide.
 */
open class MostPickedUpItem(
        @SerializedName("tagCount") var tagCount: String? = null,
        @SerializedName("text") var text: String? = null
) : RealmObject()
