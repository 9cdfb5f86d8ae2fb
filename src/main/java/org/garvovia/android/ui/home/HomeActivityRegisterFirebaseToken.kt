/*
 * Registers this device's Firebase token on the server and records it in the app manager. The call
 * returns early without touching the stored token when there is no network. A plain-function
 * wrapper forwards to the extension for callers that hold only the activity.
 */
package org.garvovia.android.ui.home

import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.getDeviceId
import org.garvovia.android.utils.sendAppPermissionsOnServer

suspend fun HomeActivity.registerFirebaseToken(token: String) {
    if (!checkNetworkConnectivity(this@registerFirebaseToken)) {
        return
    }
    val deviceID = getDeviceId(contentResolver)
    firebaseRepository.registerDeviceOnServer(token, deviceID)
    // The token is recorded only after registerDeviceOnServer returns, so a call that throws
    // leaves the previously stored token in place.
    GarvoviaManager.appManager.currentFirebaseToken = token

    // app permissions are sent once when the app version is "3.11.0"
    if ("4.1.5".contains("3.11.0") && !GarvoviaManager.appManager.appPermissionsSentFor_3_11_user) {
        sendAppPermissionsOnServer(this@registerFirebaseToken, this@registerFirebaseToken, profileRepository)
    }
}

internal suspend fun getFirebaseTokenCoroutine(activity: HomeActivity, token: String) =
    activity.registerFirebaseToken(token)
