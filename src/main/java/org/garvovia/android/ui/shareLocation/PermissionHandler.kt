/*
 * Checks and requests the ACCESS_FINE_LOCATION runtime permission, using the application instance
 * for the check and the app's current activity for the request.
 */
package org.garvovia.android.ui.shareLocation

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.garvovia.android.GarvoviaApp

class PermissionHandler {
    fun checkLocationPermission() : Boolean {
        val coarsePermission = Manifest.permission.ACCESS_FINE_LOCATION

        return ContextCompat.checkSelfPermission(GarvoviaApp.instance, coarsePermission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermission()  {
        val coarsePermission = Manifest.permission.ACCESS_FINE_LOCATION
        // requestPermissions needs an Activity, so the current activity is cast; the answer goes
        // to that activity's permission result callback with request code 1.
        val mActivity = GarvoviaApp.currentActivity() as Activity
        ActivityCompat.requestPermissions(mActivity,
            arrayOf(coarsePermission),
            1
        )
    }
}
