/*
 * Shows and edits the app's preferences held on GarvoviaManager.appManager: high-accuracy
 * location, Wi-Fi-only upload, AI litter suggestions and open data access. It also runs the logout
 * flow. Each switch is first set from appManager, and only afterwards do the listeners get
 * attached. A row click flips its switch, and the switch's checked-change listener then writes the
 * new value back. Logout always passes through a bottom-sheet confirmation and ends in logoutUser,
 * which runs network cleanup in a main-thread coroutine scope. That scope and the Realm instance
 * both live from onCreate to onDestroy.
 */
package org.garvovia.android.ui.home.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.realm.Realm

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.garvovia.android.R
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.SettingActivityBinding
import org.garvovia.android.network.repository.FirebaseRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.ui.base.MvvmBaseActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.getDeviceId
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.fetchUserSettingsFromSharedPrefs
import org.garvovia.android.utils.extension.generateAppVersionDisplayText
import org.garvovia.android.utils.extension.handleUserLogout

class SettingActivity : MvvmBaseActivity<SettingActivityBinding>() {
    /**
     * Stays null until the end of onCreate and is nulled again in onDestroy. While it is null, a
     * logout click from a non-anonymous user shows no sheet, because the safe call skips the
     * transaction.
     */
    private var realm: Realm? = null

    @Inject
    lateinit var firebaseRepository: FirebaseRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Codes passed to showConfirmationSheet that decide what its "yes" button does, so the three
     * values must stay distinct.
     */
    private val wifiConfirmationState = 1
    private val logoutConfirmationState = 2
    private val aiConfirmationState = 0
    /**
     * Parent of uiScope, so cancelling it in onDestroy cancels an in-flight logout coroutine.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override val bindingInflater: (inflater: LayoutInflater) -> SettingActivityBinding get() {
        return SettingActivityBinding::inflate
    }

    /**
     * The screen is populated before the listeners are attached, so setting isChecked here neither
     * writes back to appManager nor sends the AI analytics event.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        populateSettingScreen()
        setupClickListeners()
        realm = Realm.getDefaultInstance()
    }

    override fun onDestroy() {
        // The coroutine job is cancelled before the Realm is closed.
        job.cancel()
        realm?.close()
        realm = null
        super.onDestroy()
    }

    /**
     * Makes the toolbar up arrow behave like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupToolbar() {
        setSupportActionBar(dataBinding?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun populateSettingScreen() {
        displayAppVersion()
        displayServerURL()
        dataBinding?.locationSwitch?.isChecked =
            (GarvoviaManager.appManager.useHighAccuracyLocation)
        dataBinding?.wifiSwitch?.isChecked = (GarvoviaManager.appManager.wifiOnlyUpload)
        dataBinding?.aiSwitch?.isChecked = (GarvoviaManager.appManager.isAIEnabled)
        dataBinding?.openDataSwitch?.isChecked = (GarvoviaManager.appManager.openDataAccess)

        // These two switches start disabled, so the user cannot flip them directly and only the
        // row click paths change them. Each of their listeners disables the switch again after a
        // change.
        dataBinding?.aiSwitch?.isEnabled = false
        dataBinding?.wifiSwitch?.isEnabled = false

        // Rows the user has no permission for are hidden, which also removes their click paths.
        if (!(userHasPermission(PermissionType.VIEW_LITTER_SUGGESTIONS)))
            dataBinding?.flSuggestionAi?.visibility = View.GONE

        if (!(userHasPermission(PermissionType.LOGOUT)))
            dataBinding?.flLogout?.visibility = View.GONE

        if (!(userHasPermission(PermissionType.UPDATE_OPEN_DATA_SETTINGS)))
            dataBinding?.flopenDataAccess?.visibility = View.GONE
    }

    private fun displayServerURL() {
    }

    private fun displayAppVersion() {
        dataBinding?.tvAppVersion?.text = generateAppVersionDisplayText()
    }

    private fun setupClickListeners() {
        setHighAccuracyToggleClick()
        setAiLitterToggleClick()
        setWifiToggleClick()
        setUserLogoutClick()
        setOpenDataAccessToggleClick()
    }

    private fun setOpenDataAccessToggleClick() {
        // The open data switch is never disabled, so a direct tap on the switch and a row tap both
        // reach the listener below.
        dataBinding?.flopenDataAccess?.setOnClickListener {
            dataBinding?.openDataSwitch?.toggle(true)
        }

        dataBinding?.openDataSwitch?.setOnCheckedChangeListener { view, isChecked ->
            GarvoviaManager.appManager.openDataAccess = isChecked
        }
    }

    private fun setAiLitterToggleClick() {
        dataBinding?.flSuggestionAi?.setOnClickListener {
            // The switch is enabled just long enough to toggle it, and its listener disables it
            // again.
            dataBinding?.aiSwitch?.isEnabled = true
            dataBinding?.aiSwitch?.toggle(true)
        }

        dataBinding?.aiSwitch?.setOnCheckedChangeListener { view, isChecked ->
            dataBinding?.aiSwitch?.isEnabled = false
            // Each change is stored and also sent as an analytics event tagged with the logged-in
            // user ID.
            GarvoviaManager.appManager.isAIEnabled = isChecked
            AppEventLogs.sendLitterAIEvent(
                userId = getLoggedInUserIDFromDB(),
                isAIOn = isChecked
            )
        }
    }

    private fun setUserLogoutClick() {
        dataBinding?.flLogout?.setOnClickListener {
            // Anonymous users get a sheet that offers to claim the account instead of logging out.
            // Everyone else gets a logout message chosen by whether any uploads are still pending.
            if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                showConfirmationSheetForAnonymousUserLogout()
            } else {
                realm?.executeTransaction { realm ->
                    // Pending items, excluding segment intro (3) and baggage (4) litter types
                    realm.where(RmGalleryItem::class.java).equalTo(
                        "status",
                        GalleryUploadStatus.INITIALIZED.status
                    )
                        .notEqualTo("litterType", 3)
                        .notEqualTo("litterType", 4).findAll()
                        ?.let {
                            // With zero matching items the simpler message is shown. With one or
                            // more items the other message is used, so the user is told about
                            // unsent items.
                            if (it.size == 0) {
                                showConfirmationSheet(
                                    R.string.user_logout_message_simple,
                                    logoutConfirmationState
                                )
                            } else {
                                showConfirmationSheet(
                                    R.string.user_logout_message,
                                    logoutConfirmationState
                                )
                            }
                        }
                }
            }
        }
    }

    private fun setWifiToggleClick() {
        dataBinding?.flWifi?.setOnClickListener {
            // Turning Wi-Fi-only upload off needs a confirmation, while turning it on happens at
            // once. For example, when the switch is checked, a tap opens the sheet, "yes" toggles
            // the switch to false, and the listener stores false.
            if (dataBinding?.wifiSwitch?.isChecked == true) {
                handleWifiToggle()
            }else {
                dataBinding?.wifiSwitch?.isEnabled = true
                dataBinding?.wifiSwitch?.toggle(true)
            }

        }

        // Any change of the switch, whether from the row or from the sheet, lands here and is
        // persisted to appManager.
        dataBinding?.wifiSwitch?.setOnCheckedChangeListener { view, isChecked ->
            dataBinding?.wifiSwitch?.isEnabled = false
            GarvoviaManager.appManager.wifiOnlyUpload = isChecked
        }
    }

    private fun handleWifiToggle() {
        // The sheet only appears while Wi-Fi-only upload is on.
        if (dataBinding?.wifiSwitch?.isChecked == true)
            showConfirmationSheet(
                R.string.setting_wifi_disable_message,
                wifiConfirmationState
            )
    }

    private fun setHighAccuracyToggleClick() {
        dataBinding?.flLocationHighAccuracy?.setOnClickListener {
            // The switch is enabled just before it is toggled, because its listener switches it
            // off again after persisting the value.
            dataBinding?.locationSwitch?.isEnabled = true
            dataBinding?.locationSwitch?.toggle(true)
        }

        dataBinding?.locationSwitch?.setOnCheckedChangeListener { view, isChecked ->
            dataBinding?.locationSwitch?.isEnabled = false
            GarvoviaManager.appManager.useHighAccuracyLocation = isChecked
        }
    }

    /**
     * continueAction picks what the "yes" button does. For aiConfirmationState it does nothing,
     * for wifiConfirmationState it flips the Wi-Fi switch, and for logoutConfirmationState it logs
     * out. The sheet is dismissed after any choice.
     */
    private fun showConfirmationSheet(messageResourceID: Int, continueAction: Int) {
        val dialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val dialogBinding = ConfirmationBottomSheetBinding.inflate(layoutInflater)

        dialogBinding.textviewMessage.text = getString(messageResourceID)

        dialogBinding.buttonYes.setOnClickListener {
            when (continueAction) {
                aiConfirmationState -> {
                    // no action for the AI confirmation
                }

                wifiConfirmationState -> {
                    dataBinding?.wifiSwitch?.isEnabled = true
                    dataBinding?.wifiSwitch?.toggle(true)
                }

                logoutConfirmationState -> {
                    logoutUser()
                }
            }
            dialog.dismiss()
        }

        dialogBinding.buttonNo.setOnClickListener {
            dialog.dismiss()
        }

        // Only the logout sheet relabels its buttons. The other sheets keep the layout's default
        // labels.
        if (continueAction == logoutConfirmationState) {
            dialogBinding.buttonYes.text = getString(R.string.logoout)
            dialogBinding.buttonNo.text = getString(R.string.wait)
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    private fun showConfirmationSheetForAnonymousUserLogout() {
        val dialog = BottomSheetDialog(this, R.style.BaseBottomSheetDialog)
        val dialogBinding = ConfirmationBottomSheetBinding.inflate(layoutInflater)

        dialogBinding.textviewMessage.text =
            getString(R.string.anonymous_user_logout_message)

        dialogBinding.buttonYes.text = getString(R.string.logoout)
        dialogBinding.buttonNo.text = getString(R.string.claim_account)

        // The sheet is dismissed before logoutUser starts its progress dialog.
        dialogBinding.buttonYes.setOnClickListener {
            dialog.dismiss()
            logoutUser()
        }

        dialogBinding.buttonNo.setOnClickListener {
            dialog.dismiss()
            // The "no" button, relabelled as claim account, opens onboarding instead of logging
            // out.
            OnboardingActivity.startActivity(this, true)
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }


    private fun logoutUser() {
        // When offline, the server calls are skipped and the local logout runs straight away.
        if (checkNetworkConnectivity(this)) {
            uiScope.launch {

                try {
                    showProgressDialog()

                    // The device is unregistered first, and the await makes the settings sync
                    // below wait for it to finish.
                    val unregisterDeviceResponse = async {
                        val deviceID = getDeviceId(contentResolver)
                        firebaseRepository.unregisterDeviceFromServer(deviceId = deviceID)
                    }.await()


                    // update user settings to server if not updated earlier
                    if (!GarvoviaManager.appManager.userSettingsUpdatedOnServer) {
                        val updateUserSettingsResponse = async {
                            profileRepository.updateUserSettingsSuspendedVersion(
                                fetchUserSettingsFromSharedPrefs()
                            )
                        }.await()
                        // The flag is set to true only on an HTTP 200 response. A null response or
                        // any other code leaves it false.
                        GarvoviaManager.appManager.userSettingsUpdatedOnServer =
                            updateUserSettingsResponse?.code == 200
                    }
                } catch (ex: Exception) {
                    // Errors are printed and swallowed, so a failed server call never blocks the
                    // logout.
                    ex.printStackTrace()
                } finally {
                    // The finally block hides the progress dialog and completes the local logout,
                    // whether the server calls succeed or throw.
                    hideProgressDialog()
                    handleUserLogout(this@SettingActivity)
                }
            }
        } else {
            handleUserLogout(this)
        }
    }
}
