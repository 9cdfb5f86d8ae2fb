package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Role with the permissions attached to it.
 */
open class RmRolePermissions(
        /**
         * The unique key within Realm DB.
         */
        @PrimaryKey
        open var serialId: Int = 0,
        @SerializedName("key")
        open var key: String? = null,
        @SerializedName("name")
        open var name: String? = null,
        @SerializedName("permissions")
        open var permissions: RealmList<RmPermission>? = null,
        @SerializedName("roleId")
        open var roleId: Long = 0L
) : RealmObject()
