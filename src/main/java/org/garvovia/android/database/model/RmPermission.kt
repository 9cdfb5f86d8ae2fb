/*
 * Holds one permission as a Realm row, mapped from the JSON fields id, name and key.
 */
package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open and every field has a default, so Realm can subclass it and build it without
 * arguments.
 */
open class RmPermission(
        @PrimaryKey
        @SerializedName("id")
        open var id: Int = 0,
        @SerializedName("name")
        open var name: String? = null,
        @SerializedName("key")
        open var key: String? = null
) : RealmObject()
