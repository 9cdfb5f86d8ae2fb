/*
 * A dialog click handler that dismisses its stored dialog, ignoring the argument, then opens app
 * settings through the pending permission request.
 */
package org.garvovia.android.ui.home.challenge

import com.afollestad.materialdialogs.MaterialDialog
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

internal class ChallengesPermissionOpenSettings(
    private val dialog: MaterialDialog,
    private val request: QuickPermissionsRequest
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        request.openAppSettings()
    }
}
