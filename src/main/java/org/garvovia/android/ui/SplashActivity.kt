/*
 * Shows a full-screen splash and, after a fixed delay, decides where the app goes next. Logged-out
 * users go to MainActivity. A pending logout flag triggers logout handling, and being offline goes
 * straight to HomeActivity. Otherwise user permissions are fetched from ProfileRepository, and a
 * role change may trigger a role switch call before HomeActivity opens. The dismiss Runnable must
 * be built before the Handler posts it, and onDestroy removes it so it cannot fire after the
 * activity is gone.
 */
package org.garvovia.android.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.LiveData
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import org.garvovia.android.MainActivity
import org.garvovia.android.data.model.PermissionResponse
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.database.fetchUserRolesFromDB
import org.garvovia.android.database.insertRolePermissionsInDB
import org.garvovia.android.database.insertUserRolesInDB
import org.garvovia.android.database.model.RmRolePermissions
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import org.garvovia.android.databinding.ActivitySplashBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.constants.AppConstants
import org.garvovia.android.utils.deletePreviouslyDownloadedNotificationImages
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.handleUserLogout
import org.garvovia.android.utils.extension.startStopTimerService

class SplashActivity : MvvmBaseActivity<ActivitySplashBinding>() {

    @Inject
    lateinit var profileRepo: ProfileRepository

    private var delayHandler: Handler? = null
    private var liveDataReceiverForPermission: LiveData<Resource<PermissionResponse>>? = null
    private var runnable: Runnable? = null
    /**
     * Never read by any code in this class.
     */
    private val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()

    /**
     * setupAppScreen must run before setupHandler: setupHandler only posts when runnable is
     * non-null, so reversing them would leave the splash on screen with nothing scheduled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAppScreen()
        setupHandler()
    }

    override fun onDestroy() {
        removeHandler()
        super.onDestroy()
    }

    override val bindingInflater: (inflater: LayoutInflater) -> ActivitySplashBinding
        get() = ActivitySplashBinding::inflate

    /**
     * A missing token keeps the current access token. When role permissions arrive, the timer
     * service, any ongoing segment and location tracking are stopped before the new permissions
     * are stored. Every status except LOADING ends on HomeActivity, so a failed switch still moves
     * on.
     */
    private fun handleUserRoleSwitchResponse(roleSwitchResponse: Resource<SwitchUserRoleResponse>) {
        when (roleSwitchResponse.status) {
            Status.SUCCESS -> {
                roleSwitchResponse.data?.data?.let { data ->
                    GarvoviaManager.appManager.accessToken =
                        data.token ?: GarvoviaManager.appManager.accessToken
                    data.rolePermissions?.let {
                        startStopTimerService(
                            context = this, timerAction = TimerServiceAction.STOP
                        )
                        stopOnGoingSegmentIfAnyInDB()
                        FetchUserLocationService.stopService(this@SplashActivity)
                        insertPermissionsInLocalDB(it)
                    }
                }
                navigateToHomeActivity()
            }

            Status.LOADING -> {}

            else -> {
                navigateToHomeActivity()
            }
        }

    }

    /**
     * Both role lists are sorted by roleId before comparing, so server [3, 1] equals stored [1, 3]
     * and no switch happens. A null result from the database never equals a non-null list, so it
     * counts as changed. On a change, the first role in server order is requested as the switch
     * target.
     */
    private fun handleUserProfileResponse(userProfileResponse: Resource<PermissionResponse>) {

        when (userProfileResponse.status) {
            Status.SUCCESS -> {
                userProfileResponse.data?.data?.roles?.let { roles ->
                    if (roles.sortedBy { it.roleId } != fetchUserRolesFromDB()?.sortedBy { it.roleId }) {
                        val switchRoleId = roles.firstOrNull()?.roleId
                        if (switchRoleId != null) {
                            switchUserRoleServerCall(switchRoleId)
                        }
                        // Roles are stored even when the list is empty and no switch call was
                        // made.
                        insertUserRolesInDB(roles)
                        if (switchRoleId != null) {
                            return  // return because api call is pending above. We will call navigateToHomeActivity()
                            // from handleUserRoleSwitchResponse()
                        }
                    }
                }
                // Reached when roles are unchanged, roles are null, or the new list has no first
                // role; permissions are then stored from this response instead of the switch
                // response.
                userProfileResponse.data?.data?.permissions?.let { insertPermissionsInLocalDB(it) }
                navigateToHomeActivity()
            }

            Status.LOADING -> {}

            else -> {
                navigateToHomeActivity()
            }
        }

    }

    /**
     * Null or empty permission lists are skipped, so previously stored permissions stay in place.
     */
    private fun insertPermissionsInLocalDB(rolePermissions: RmRolePermissions) {
        if (!rolePermissions.permissions.isNullOrEmpty()) {
            insertRolePermissionsInDB(rolePermissions)
        }
    }

    private fun makeActivityFullScreen() {
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    private fun navigateToHomeActivity() {
        // A notification "payload" extra is handed to the app manager before leaving. finish()
        // keeps the splash out of the back stack.
        this.intent?.extras?.getString("payload")?.let {
            GarvoviaManager.appManager.latestNotificationPayload = it
        }

        val intent = Intent(applicationContext, HomeActivity::class.java)
        this@SplashActivity.startActivity(intent)
        finish()
    }

    private fun removeHandler() {
        // Both the Runnable and the Handler must exist; either is null if onDestroy runs before
        // they are set up.
        if (runnable != null && delayHandler != null) {
            delayHandler?.removeCallbacks(runnable!!)
        }
    }

    private fun setupAppScreen() {
        makeActivityFullScreen()
        setupRunnableForSplashDismiss()
    }

    private fun setupHandler() {
        delayHandler = Handler()

        if (runnable != null && delayHandler != null) {
            delayHandler!!.postDelayed(runnable!!, AppConstants.SPLASH_SCREEN_DISPLAY_TIMER)
        }
    }

    private fun setupRunnableForSplashDismiss() {
        // Notification images are deleted on every run, whatever branch follows.
        runnable = Runnable {
            deletePreviouslyDownloadedNotificationImages()
            // Skips routing if the activity is already closing, avoiding a second navigation.
            if (!isFinishing) {
                if (GarvoviaManager.appManager.isLogin) {

                    if (shouldLogout) {
                        // The flag is cleared before logging out, so the next splash does not log
                        // out again.
                        updateSplashLogout(false)

                        handleUserLogout(context = this@SplashActivity)

                    } else if (checkNetworkStatus()) {
                        updateUserPermissions()
                    } else {
                        navigateToHomeActivity()
                    }
                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun switchUserRoleServerCall(roleId: Long) {
        // Observing with this activity as owner ties the callback to its lifecycle, so it stops
        // after finish().
        profileRepo.switchUserRole(roleId).observe(this) {
            handleUserRoleSwitchResponse(roleSwitchResponse = it)
        }
    }

    private fun updateUserPermissions() {
        liveDataReceiverForPermission = profileRepo.actionGetUserPermissions()

        // LOADING emissions are ignored by the handler; only a later final status navigates.
        liveDataReceiverForPermission?.observe(this) {
            handleUserProfileResponse(it)
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared across splash instances and can be set before
         * this activity starts. It is read only by the dismiss Runnable.
         */
        private var shouldLogout: Boolean = false
        fun updateSplashLogout(logout: Boolean) {
            shouldLogout = logout
        }
    }
}
