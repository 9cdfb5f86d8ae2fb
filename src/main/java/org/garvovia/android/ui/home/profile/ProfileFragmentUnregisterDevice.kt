/*
 * Asks the server to unregister this device, using the id read through the host activity's content
 * resolver.
 */
package org.garvovia.android.ui.home.profile

import org.garvovia.android.data.model.UnRegisterDeviceResponse
import org.garvovia.android.utils.getDeviceId

internal suspend fun ProfileFragment.unregisterDevice(): UnRegisterDeviceResponse? {
    // Returns null without a server call when the fragment has no activity or no device id is
    // found.
    return activity?.let {
        getDeviceId(it.contentResolver)?.let { id ->
            firebaseRepository.unregisterDeviceFromServer(id)
        }
    }
}

internal suspend fun unregisterDeviceCall(fragment: ProfileFragment): UnRegisterDeviceResponse? = fragment.unregisterDevice()
