package org.garvovia.android.ui.camera

import com.afollestad.materialdialogs.MaterialDialog
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

/**
 * Action of the Goto Settings button when location permission wasn't granted:
 * dismisses the dialog and opens the app settings.
 */
internal class LocationPermissionDismissAction(private val dialog: MaterialDialog, private val req: QuickPermissionsRequest): Function1<MaterialDialog, Unit> {
    /**
     * Dismisses the captured dialog rather than the one passed in, then leaves for the app
     * settings screen.
     */
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        req.openAppSettings()
    }
}
