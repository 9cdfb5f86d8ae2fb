package org.garvovia.android.ui.camera

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.utils.ui.PermissionDialog

/**
 * Permission Dialog Handler for the permissions request.
 * The listener is used to handle the user's action (Go to Settings or Cancel);
 * cancelling keeps the camera open.
 */
class CameraPermissionsRequestListener(private val req: QuickPermissionsRequest): PermissionDialog.PermissionClickListener {
    override fun onAllowClick() {
        req.openAppSettings()
    }

    /**
     * Only the request is cancelled and the camera activity stays open, unlike
     * CameraPermissionsSettingsListener.
     */
    override fun onCancelClick() {
        req.cancel()
    }
}
