/*
 * Stores one nullable tagged flag in Realm, so null stays distinct from false.
 */
package org.garvovia.android.database.model

import io.realm.RealmObject

open class RmFilterOption(
    isTagged: Boolean? = null
): RealmObject() {
    open var isTagged: Boolean? = null

    init {
        this.isTagged = isTagged
    }
}
