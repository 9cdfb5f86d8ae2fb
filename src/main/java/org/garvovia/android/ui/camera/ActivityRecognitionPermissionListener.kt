/*
 * Handles the activity recognition permission dialog: allowing opens the app settings through the
 * pending request, and cancelling drops the request and closes the camera activity.
 */
package org.garvovia.android.ui.camera

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.utils.ui.PermissionDialog

/**
 * Permission Dialog Handler for Activity Recognition permission
 */
class ActivityRecognitionPermissionListener(private val req: QuickPermissionsRequest, private val activity: CameraActivity):
    PermissionDialog.PermissionClickListener {
    override fun onAllowClick() {
        req.openAppSettings()
    }
    override fun onCancelClick() {
        req.cancel()
        activity.finish()
    }
}
