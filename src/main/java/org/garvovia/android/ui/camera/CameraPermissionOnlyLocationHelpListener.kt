package org.garvovia.android.ui.camera

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.utils.ui.PermissionDialog

/**
 * Permission Dialog Handler for the camera permission request
 * made before proceeding to the location help.
 * The listener is used to handle the user's action (Go to Settings or Cancel)
 * for camera permission only.
 */
class CameraPermissionOnlyLocationHelpListener(private val req: QuickPermissionsRequest, private val activity: CameraActivity) : PermissionDialog.PermissionClickListener {
    /**
     * Going to app settings neither cancels the request nor finishes the activity.
     */
    override fun onAllowClick() {
        req.openAppSettings()
    }

    /**
     * Cancelling here ends the camera screen altogether, so the location help step is never shown.
     */
    override fun onCancelClick() {
        req.cancel()
        activity.finish() // Close the camera if permissions are not granted
    }
}
