package org.garvovia.android.ui.camera

import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

import org.garvovia.android.databinding.ActivityCameraBinding

/**
 * Cancel action of the Cancel button when location permission wasn't granted.
 *
 * This action closes the dialog, cancels the request, hides the location permission UI
 * and shows the good picture UI.
 * */
internal class LocationPermissionCancelAction(private val dialog: MaterialDialog, private val req: QuickPermissionsRequest, private val dataBinding: () -> ActivityCameraBinding?): Function1<MaterialDialog, Unit> {
    /**
     * The binding is fetched through a provider at click time, and a null binding skips both
     * visibility changes. The dialog is still dismissed and the request still cancelled.
     */
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        req.cancel()

        // hide the location permission UI
        dataBinding()?.constraintLayoutLocationPermission?.scrollViewParent?.visibility = View.GONE

        // show the good picture UI
        dataBinding()?.constraintLayoutGoodPicture?.scrollViewParent?.visibility = View.VISIBLE
    }
}
