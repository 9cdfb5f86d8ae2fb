/*
 * Persists a total and a nullable list of monthly RmGraphData in Realm; init copies the
 * constructor arguments into the stored fields.
 */
package org.garvovia.android.database.model

import io.realm.RealmList
import io.realm.RealmObject

open class RmCommunityStats (
    monthly: RealmList<RmGraphData>? = null,
    total: Int = 0): RealmObject() {
    open var monthly: RealmList<RmGraphData>? = null
    open var total: Int = 0

    init {
        this.monthly = monthly
        this.total = total
    }
}
