/*
 * Album with a name, numeric type and mutable photo count defaulting to zero.
 */
package org.garvovia.android.data.model

class LitterAlbum(val albumName: String, val albumType: Int, var photoCount: Int = 0)
