/*
 * Sends device registration and unregistration requests to the server through the injected
 * GarvoviaService. Each request is built from the device type and a model string combined with the
 * given device id; registration also adds the Firebase token, app version and build version.
 */
package org.garvovia.android.network.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.garvovia.android.data.model.RegisterDeviceRequest
import org.garvovia.android.data.model.UnRegisterDeviceRequest
import org.garvovia.android.data.model.UnRegisterDeviceResponse
import org.garvovia.android.network.services.GarvoviaService
import org.garvovia.android.utils.getAppBuildVersion
import org.garvovia.android.utils.getAppVersion
import org.garvovia.android.utils.getDeviceModelAppendedWithDeviceId
import org.garvovia.android.utils.getDeviceType

class FirebaseRepository @Inject constructor(internal val service: GarvoviaService) {

    //Register device on server
    suspend fun registerDeviceOnServer(firebaseToken: String, deviceId: String) {
        // Arguments are positional and must follow RegisterDeviceRequest's constructor order:
        // token, device type, app version, build version, then model with device id.
        val request = RegisterDeviceRequest(
            firebaseToken,
            getDeviceType(),
            getAppVersion(),
            getAppBuildVersion(),
            getDeviceModelAppendedWithDeviceId(deviceId)
        )
        service.registerDevice(request)
    }

    //UnRegister device on server
    suspend fun unregisterDeviceFromServer(deviceId:String): UnRegisterDeviceResponse?  = withContext(Dispatchers.IO){
            val request = UnRegisterDeviceRequest(
                getDeviceType(),
                getDeviceModelAppendedWithDeviceId(deviceId)
            )
       service.unregisterDevice(request)

    }
}
