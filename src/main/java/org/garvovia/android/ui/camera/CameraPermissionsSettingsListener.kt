package org.garvovia.android.ui.camera

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.utils.ui.PermissionDialog

/**
 * Permission Dialog Handler for the permissions request; cancelling closes the camera
 */
class CameraPermissionsSettingsListener(private val req: QuickPermissionsRequest, private val activity: CameraActivity):
    PermissionDialog.PermissionClickListener {
    override fun onAllowClick() {
        req.openAppSettings()
    }
    /**
     * Every cancel click both cancels the request and then finishes the camera activity.
     */
    override fun onCancelClick() {
        req.cancel()
        activity.finish() // Close the camera if permissions are not granted
    }
}
