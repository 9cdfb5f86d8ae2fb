package org.garvovia.android.ui.camera

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.utils.ui.PermissionDialog

/**
* Permission Dialog Handler for the camera permission request
 * that is made before the location permission request
*/
class CameraPermissionFirstThenLocationListener(private val req: QuickPermissionsRequest, private val activity: CameraActivity):
    PermissionDialog.PermissionClickListener {
    /**
     * Going to settings leaves the camera activity open behind the settings screen.
     */
    override fun onAllowClick() {
        req.openAppSettings()
    }

    override fun onCancelClick() {
        // The request is cancelled before its owning activity finishes, because this denial blocks
        // the later location request.
        req.cancel()
        activity.finish() // Close the camera if permissions are not granted
    }
}
