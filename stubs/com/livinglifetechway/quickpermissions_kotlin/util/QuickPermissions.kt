// Stands in for QuickPermissions-Kotlin's options and request (not served): what to do when permissions are denied.
package com.livinglifetechway.quickpermissions_kotlin.util

class QuickPermissionsOptions(
    val handleRationale: Boolean = true,
    val rationaleMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    val permanentDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null,
    val permissionsDeniedMethod: ((QuickPermissionsRequest) -> Unit)? = null
)

class QuickPermissionsRequest(
    val deniedPermissions: Array<String>,
    private val onOpenAppSettings: () -> Unit,
    private val onCancel: () -> Unit
) {
    fun openAppSettings() = onOpenAppSettings()

    fun cancel() = onCancel()
}
