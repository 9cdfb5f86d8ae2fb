/*
 * Connects the permission dialog's buttons to a pending permission request: allow opens the app
 * settings screen, and cancel cancels the request.
 */
package org.garvovia.android.ui.home.community.gallery

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest
import org.garvovia.android.utils.ui.PermissionDialog

internal class UploadGalleryPermissionListener(
    private val request: QuickPermissionsRequest
) : PermissionDialog.PermissionClickListener {

    override fun onAllowClick() = request.openAppSettings()

    override fun onCancelClick() = request.cancel()
}
