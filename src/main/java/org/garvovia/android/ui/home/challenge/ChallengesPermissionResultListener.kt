/*
 * A permission-request callback whose invoke body is empty, so calling it has no effect.
 */
package org.garvovia.android.ui.home.challenge

import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest

internal object ChallengesPermissionResultListener : (QuickPermissionsRequest) -> Unit {
    override fun invoke(it: QuickPermissionsRequest) {
    }
}
