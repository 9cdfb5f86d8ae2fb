/*
 * Groups a required device type, device model and AppPermissionsRequest, none with defaults.
 */
package org.garvovia.android.data.model

data class UpdateDeviceAppPermissionsRequest(
        val deviceType: String,
        val deviceModel: String,
        val permissions: AppPermissionsRequest)
