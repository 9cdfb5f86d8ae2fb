/*
 * Stores a role as a Realm record keyed by roleId, parsed from JSON, where two roles are equal
 * whenever their roleId matches.
 */
package org.garvovia.android.database.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RmUserRole (
    @SerializedName("roleId")
    @PrimaryKey
    var roleId: Long = 0L,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("name")
    var name: String? = null
): RealmObject() {
    override fun equals(other: Any?): Boolean {
        // Null or a non-role object gives false.
        val otherRole: RmUserRole = other as? RmUserRole ?: return false
        return this.roleId == otherRole.roleId
    }

    /**
     * Uses only roleId, so it agrees with equals.
     */
    override fun hashCode(): Int = roleId.hashCode()
}
