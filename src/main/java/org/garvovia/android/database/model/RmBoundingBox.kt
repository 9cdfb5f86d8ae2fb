/*
 * Stores a box as two x bounds and two y bounds, as floats in Realm, with all four defaulting to
 * zero.
 */
package org.garvovia.android.database.model

import io.realm.RealmObject

open class RmBoundingBox(x1: Float = 0f, x2: Float = 0f, y1: Float = 0f, y2: Float = 0f) : RealmObject() {
    var x1: Float = 0f
    var x2: Float = 0f
    var y1: Float = 0f
    var y2: Float = 0f

    init {
        this.x1 = x1
        this.x2 = x2
        this.y1 = y1
        this.y2 = y2
    }
}
