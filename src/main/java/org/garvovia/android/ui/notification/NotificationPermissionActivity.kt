/*
 * Shows a screen asking the user to turn on push notifications, then sends them to the home screen
 * or to the challenge code decision screen, depending on an intent extra. The allow button opens
 * the system notification settings and raises a flag. On a later resume, onResume checks that flag
 * and moves on only if notifications are now enabled. The maybe later link moves on at once. A
 * separate method collects permission grant states, sends them through a profile repository and
 * moves on once its LiveData emits.
 */
package org.garvovia.android.ui.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import org.garvovia.android.R
import org.garvovia.android.data.model.AppPermissionsRequest
import org.garvovia.android.data.model.UpdateDeviceAppPermissionsRequest
import org.garvovia.android.databinding.ActivityNotificationPermissionBinding
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.challengeCode.ChallengeCodeDecisionActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.areNotificationsEnabled
import org.garvovia.android.utils.getDeviceId
import org.garvovia.android.utils.getDeviceModelAppendedWithDeviceId
import org.garvovia.android.utils.getDeviceType
import org.garvovia.android.utils.openAppNotificationSettings
import org.garvovia.android.utils.extension.applySpan

class NotificationPermissionActivity :
    MvvmBaseActivity<ActivityNotificationPermissionBinding>() {

    /**
     * Chooses the destination in gotoNextScreen; it stays false when the intent has no such extra.
     */
    private var didUserComeFromLoginScreen = false
    @Inject
    lateinit var profileRepository: ProfileRepository
    /**
     * Lets onResume skip the resume that follows onCreate, because the user cannot have visited
     * the settings screen yet.
     */
    private var isScreenShownFirstTime = true
    /**
     * Set when the user opens notification settings and cleared on the next later resume, so only
     * that return is checked.
     */
    private var isReturningFromNotificationSettings = false

    override val bindingInflater: (inflater: LayoutInflater) -> ActivityNotificationPermissionBinding
        get() = ActivityNotificationPermissionBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            didUserComeFromLoginScreen = intent.getBooleanExtra(
                "org.garvovia.android.DID_USER_COME_FROM_LOGIN_SCREEN",
                false
            )
        }

        dataBinding?.txtHeading?.applySpan(
            R.string.allow_push_notifications
        )
        dataBinding?.btnAllowNotifications?.setOnClickListener {
            isReturningFromNotificationSettings = true
            // The flag is set before leaving, so the resume on return knows to check the
            // notification state.
            openAppNotificationSettings()
        }
        dataBinding?.tvMaybeLaterText?.setOnClickListener {
            gotoNextScreen()
        }
    }

    /**
     * Home is started with CLEAR_TASK and NEW_TASK, which removes every activity beneath it, this
     * one included. The other branch pushes the challenge code screen and leaves this activity on
     * the back stack.
     */
    private fun gotoNextScreen() {
        if (didUserComeFromLoginScreen) {
            val homeActivityIntent = Intent(this, HomeActivity::class.java)
            homeActivityIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(homeActivityIntent)
        } else {
            val challengeCodeDecisionActivityIntent = Intent(this, ChallengeCodeDecisionActivity::class.java)
            startActivity(challengeCodeDecisionActivityIntent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the notification settings screen: continue once notifications are on
        if (!isScreenShownFirstTime && isReturningFromNotificationSettings) {
            // Cleared whether or not notifications were turned on, so a later unrelated resume
            // does not navigate; if they are still off, the user stays here.
            isReturningFromNotificationSettings = false
            if (areNotificationsEnabled()) {
                gotoNextScreen()
            }
        }
        isScreenShownFirstTime = false
    }

    /**
     * Uses the repository passed in as a parameter, not the injected field.
     */
    fun sendAppPermissionsOnServer(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        profileRepository: ProfileRepository
    ) {
        showProgressDialog()
        val isCameraPermissionGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        val isLocationPermissionGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // The storage write grant is reported to the server as the gallery permission.
        val isStoragePermissionGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val isNotificationPermissionGranted = context.areNotificationsEnabled()
        val deviceType = getDeviceType()
        val deviceId = getDeviceId(context.contentResolver)
        val deviceModel = deviceId.getDeviceModelAppendedWithDeviceId()
        profileRepository.updateDeviceAppPermissions(
            UpdateDeviceAppPermissionsRequest(
                deviceType = deviceType,
                deviceModel = deviceModel,
                permissions = AppPermissionsRequest(
                    location = isLocationPermissionGranted,
                    gallery = isStoragePermissionGranted,
                    camera = isCameraPermissionGranted,
                    notifications = isNotificationPermissionGranted
                )
            )
        ).observe(lifecycleOwner) {
            // Every status, LOADING included, hides the progress dialog and navigates. The first
            // value the LiveData emits therefore ends the wait, whatever the outcome.
            when (it.status) {
                Status.SUCCESS -> {
                    hideProgressDialog()
                    gotoNextScreen()
                }
                Status.LOADING -> {
                    hideProgressDialog()
                    gotoNextScreen()
                }
                Status.ERROR -> {
                    hideProgressDialog()
                    gotoNextScreen()
                }
                Status.HOST_ERROR -> {
                    hideProgressDialog()
                    gotoNextScreen()
                }
                else -> {
                    hideProgressDialog()
                    gotoNextScreen()
                }
            }
        }
    }
}
