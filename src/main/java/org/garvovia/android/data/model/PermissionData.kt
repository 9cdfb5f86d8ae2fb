/*
 * Gson target for a list of RmUserRole roles and one RmRolePermissions object; the JSON key
 * rolePermissions fills the field named permissions.
 */
package org.garvovia.android.data.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import org.garvovia.android.database.model.RmRolePermissions
import org.garvovia.android.database.model.RmUserRole

class PermissionData {

    @SerializedName("roles")
    var roles: RealmList<RmUserRole>? = null

    @SerializedName("rolePermissions")
    var permissions: RmRolePermissions? = null
}
