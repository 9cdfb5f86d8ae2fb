/*
 * Four permission flags, all false by default, serialized under their property names.
 */
package org.garvovia.android.data.model

data class AppPermissionsRequest(
        val location: Boolean = false,
        val gallery: Boolean = false,
        val camera: Boolean = false,
        val notifications: Boolean = false
)
