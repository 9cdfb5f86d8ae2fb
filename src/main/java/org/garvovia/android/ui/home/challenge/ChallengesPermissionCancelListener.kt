/*
 * A dialog click handler that dismisses its stored dialog rather than the one passed in, then
 * cancels the pending permission request.
 */
package org.garvovia.android.ui.home.challenge

import com.afollestad.materialdialogs.MaterialDialog
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

internal class ChallengesPermissionCancelListener(
    private val dialog: MaterialDialog,
    private val request: QuickPermissionsRequest
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        dialog.dismiss()
        request.cancel()
    }
}
