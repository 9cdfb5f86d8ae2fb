/*
 * Profile tab fragment that shows the logged-in user's or partner's profile from the local
 * database and refreshes it from the server through LiveData returned by the repositories. Resume
 * and visibility together gate fetchUserData. It redraws from the database first, then uses the
 * stored role type to start either a partner-profile fetch or a user-profile plus litter-count
 * fetch. Those response handlers write back to the database and redraw. Locally stored role
 * permissions decide which buttons appear, and the role selector, logout sheets and upgrade-code
 * sheet all end in server calls whose responses update the database, the shared app manager flags
 * or the access token. The Realm instance lives from onViewCreated to onDestroyView, while the
 * coroutine scope tied to job lasts until onDestroy.
 */
package org.garvovia.android.ui.home.profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.helpers.GeneralHelpers

import io.realm.Realm

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.garvovia.android.GarvoviaApp
import org.garvovia.android.R
import org.garvovia.android.data.model.FaqAndResource
import org.garvovia.android.data.model.FaqAndResourcesResponse
import org.garvovia.android.data.model.JoinChallengeMainResponse
import org.garvovia.android.data.model.JoinChallengeResponse
import org.garvovia.android.data.model.PartnerProfileResponse
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.data.model.UserData
import org.garvovia.android.data.model.UserLitterCountMainResponse
import org.garvovia.android.data.model.litter.LitterMapDisplayConfig
import org.garvovia.android.database.fetchUserCurrentRole
import org.garvovia.android.database.fetchUserRolesFromDB
import org.garvovia.android.database.getLoggedInUserFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getPartnerProfileFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.insertPartnerProfileInDB
import org.garvovia.android.database.insertRolePermissionsInDB
import org.garvovia.android.database.insertUserRolesInDB
import org.garvovia.android.database.isLocationStoredWithoutZeroValues
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import org.garvovia.android.database.updateUserLitterCount
import org.garvovia.android.database.updateUserProfileInDB
import org.garvovia.android.database.model.LitterType
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.database.model.RmGalleryItem
import org.garvovia.android.database.model.RmPartnerProfile
import org.garvovia.android.database.model.RmUserProfile
import org.garvovia.android.database.model.RmUserRole
import org.garvovia.android.databinding.ConfirmationBottomSheetBinding
import org.garvovia.android.databinding.FragmentHomeProfileBinding
import org.garvovia.android.databinding.ItemUserRoleBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogWithActionButtonsBinding
import org.garvovia.android.databinding.UserRoleSelectionBottomSheetBinding
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.FirebaseRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.gettingStarted.onboarding.OnboardingActivity
import org.garvovia.android.ui.home.challenge.MyChallengeListActivity
import org.garvovia.android.ui.home.faqAndResources.FaqAndResourcesActivity
import org.garvovia.android.ui.home.litter.LitterMapActivity
import org.garvovia.android.ui.home.litter.LitterMapFragment
import org.garvovia.android.ui.home.profile.tasks.TasksActivity
import org.garvovia.android.ui.home.setting.SettingActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.ui.partner.EditPartnerProfileActivity
import org.garvovia.android.ui.terms.PrivacyPolicyActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.checkNetworkConnectivity
import org.garvovia.android.utils.constants.GalleryUploadStatus
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.displayContributionSinceText
import org.garvovia.android.utils.extension.fetchUserSettingsFromSharedPrefs
import org.garvovia.android.utils.extension.handleUserLogout
import org.garvovia.android.utils.extension.hasLocationPermission
import org.garvovia.android.utils.extension.startStopTimerService
import org.garvovia.android.utils.extension.validateUserCacheDataIntegrity
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.openWebViewActivity
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.validateChallengeCode
import org.garvovia.android.utils.ui.CustomToast

import timber.log.Timber

class ProfileFragment : BaseFragment<FragmentHomeProfileBinding>() {

    @Inject
    lateinit var profileRepo: ProfileRepository

    @Inject
    lateinit var challengesRepo: ChallengeRepository

    @Inject
    lateinit var firebaseRepository: FirebaseRepository

    /**
     * Opened at the end of onViewCreated and closed in onDestroyView. The logout click uses it to
     * count pending gallery items, and while it is null that query and the confirmation sheet are
     * skipped.
     */
    private var realm: Realm? = null
    /**
     * Reloaded from the database by setUIData for non-partner roles.
     * fetchUserLitterCountFromServer and fetchUserProfileFromServer do nothing while it is null,
     * which is why fetchUserData redraws the UI before starting them.
     */
    private var userProfile: RmUserProfile? = null
    /**
     * Reloaded by setUIData for the partner role. loadPhoto reads its updatedAt as the image cache
     * signature.
     */
    private var partnerProfile: RmPartnerProfile? = null
    /**
     * Each LiveData holder keeps the last request so its observers can be removed before a new
     * request replaces it. Without this, repeated resumes would leave several handlers attached to
     * older requests.
     */
    private var liveDataReceiverForUserLitterCount: LiveData<Resource<UserLitterCountMainResponse>>? = null
    private var liveDataReceiverForSilentProfile: LiveData<Resource<UserData>>? = null
    private var liveDataReceiverForRoleSwitch: LiveData<Resource<SwitchUserRoleResponse>>? =
        null

    /**
     * Stores the multiple-litter view permission, read from the database in checkRolePermissions.
     */
    private var viewGalleryPermission: Boolean = false
    /**
     * Assigned only when fetchUserRolesFromDB returns a list. The role selection sheet reads it,
     * and the container that opens that sheet becomes visible only after the list was assigned
     * with more than one role.
     */
    private lateinit var userRoles: List<RmUserRole>
    /**
     * Id of the active role, 0 until fetchUserRoles finds a current role. The selection sheet
     * compares each row against it to mark the checked row and to ignore taps on the active role.
     */
    private var roleId: Long = 0
    /**
     * State marker for showConfirmationSheet. Only this value wires the Yes button to logoutUser
     * and relabels both buttons.
     */
    private val logoutConfirmationState: Int = 2
    /**
     * Kept from the last successful join so that handleUserRoleSwitchResponse can build the
     * congratulation text once the follow-up role switch succeeds.
     */
    private var joinChallengeResponse: JoinChallengeResponse? = null
    /**
     * Created anew each time the upgrade button is tapped. joinChallenge dismisses it on success,
     * so the join flow must start from that sheet.
     */
    private lateinit var bottomSheetDialogJoinChallenge: BottomSheetDialog

    /**
     * Parent job of uiScope. Cancelling it in onDestroy also cancels a logout coroutine that is
     * still running.
     */
    private val job = Job()
    /**
     * Uses the main dispatcher, so the progress dialog and logout handling in logoutUser run on
     * the UI thread.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeProfileBinding get() {
        return FragmentHomeProfileBinding::inflate
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume called")
        // Together with setUserVisibleHint, this fetches data once the fragment is both resumed
        // and the visible page, whichever of the two happens last.
        if (!userVisibleHint) {
            return
        }
        Timber.d("onResume setUIData called")
        fetchUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val impactStatsHeading = view.findViewById<AppCompatTextView>(R.id.impactStatsHeading)

        setImpactHeadingFont(impactStatsHeading)
        setupGoogleMap()
        setupClickEvent()
        // The scroll listener reads scrollY in pixels, so scrollY 130 gives a ratio of 0.5.
        dataBinding?.nestedscroll?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // Scroll progress relative to the header height; the result is not applied
            val scrollRatio = scrollY / 260.0
            scrollRatio.compareTo(1.0)
        })

        // The cache check, permission-driven visibility and role label are set once per view. The
        // profile content itself loads later, from onResume or setUserVisibleHint.
        validateUserCacheDataIntegrity()
        checkRolePermissions()
        fetchUserRoles()

        // Pushes the locally stored settings only when the shared flag says they have not yet
        // reached the server.
        updateUserSettingsIfNotSycned()

        // Opened last and closed in onDestroyView, so its lifetime matches the view.
        realm = Realm.getDefaultInstance()
    }

    override fun onDestroyView() {
        // Setting the field to null after closing stops the logout listener from querying a closed
        // instance.
        realm?.close()
        realm = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in uiScope.
        job.cancel()
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.d("setUserVisibleHint called")
        // Covers the case where the page becomes visible after resume. If it is not yet resumed,
        // onResume performs the fetch instead.
        if (isVisibleToUser && isResumed) {
            fetchUserData()
        }
    }

    private fun setImpactHeadingFont(textView: TextView) {
        // applySpan formats the heading text from the string resource.
        textView.applySpan(R.string.impactStats)
    }

    private fun setupGoogleMap() {
        val litterMapDisplayConfig =
            LitterMapDisplayConfig(true, true, 1, fetchLitterForCurrentLocation = true)
        // The "profile_map" tag is the name refreshMap looks the fragment up by. replace, rather
        // than add, keeps one map fragment in the container when the view is recreated.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.profile_map,
                LitterMapFragment.newInstance(litterMapDisplayConfig),
                "profile_map"
            ).commit()
    }

    /**
     * Draws the cached data at once, then updates map visibility, then starts the network refresh
     * that matches the stored role type.
     */
    private fun fetchUserData() {
        updateProfileScreenUI()
        checkLocationPermission()
        // Partners refresh only their partner profile, because their total is set from the partner
        // profile record. Other roles refresh the user profile and the litter count separately.
        if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
            fetchPartnerProfileSilently()
        } else {
            fetchUserProfileSilently()
            fetchUserLitterCountFromServer()
        }
    }

    /**
     * Shows the map and the stats details link only when location permission is granted
     * and a non-zero location is stored.
     */
    private fun checkLocationPermission() {
        // Uses the application context, so the permission check does not depend on the fragment
        // being attached.
        val context = GarvoviaApp.instance

        // The map and the view-details link are shown or hidden together. If either the permission
        // or a non-zero stored location is missing, both are hidden.
        if (hasLocationPermission(context) && isLocationStoredWithoutZeroValues()) {
            requireView().findViewById<FrameLayout>(R.id.profile_map).isVisible = true
            dataBinding?.stats?.viewDetails?.visibility = View.VISIBLE
            refreshMap()
        } else {
            requireView().findViewById<FrameLayout>(R.id.profile_map).isVisible = false
            dataBinding?.stats?.viewDetails?.visibility = View.GONE
        }
    }

    private fun refreshMap() {
        val fragmentFromTag =
            childFragmentManager.findFragmentByTag("profile_map")
        // commit in setupGoogleMap runs asynchronously. Until that transaction executes, the
        // lookup returns null and the refresh is skipped.
        if (null != fragmentFromTag && fragmentFromTag is LitterMapFragment) {
            Timber.d(" fragmentFromTag.loadUserLocation() called")
            fragmentFromTag.loadUserLocation()
        }
    }

    private fun checkRolePermissions() {
        // Each visibility below follows a permission stored locally for the current role. A role
        // switch therefore needs checkRolePermissions to run again before the buttons change.
        viewGalleryPermission = userHasPermission(PermissionType.VIEW_MULTIPLE_LITTER)
        if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
            // The edit button checks a different permission for partners than for all other roles.
            dataBinding?.info?.editBtn?.isVisible =
                userHasPermission(PermissionType.PARTNER_PROFILE_EDIT)
        } else {
            dataBinding?.info?.editBtn?.isVisible =
                userHasPermission(PermissionType.USER_PROFILE_EDIT)
        }

        dataBinding?.info?.btnClaimYourAccount?.isVisible =
            userHasPermission(PermissionType.CLAIM_PROFILE)
        // Anonymous users have no username, so the field is hidden. It is not shown again here for
        // other roles.
        if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
            dataBinding?.info?.userName?.isVisible = false
        }

        dataBinding?.resourcesss?.isVisible = userHasPermission(PermissionType.VIEW_RESOURCES)
        dataBinding?.notifications?.isVisible =
            userHasPermission(PermissionType.NOTIFICATION_LIST)
        dataBinding?.info?.btnUpgradeAccount?.isVisible =
            userHasPermission(PermissionType.UPGRADE_ACCOUNT)

    }

    private fun fetchPartnerProfileSilently() {
        // fetchUserProfileOnAppLaunch works as a one-shot flag: success clears it, and later
        // resumes skip the call until a role switch sets it back to true.
        if (GarvoviaManager.appManager.fetchUserProfileOnAppLaunch &&
            checkNetworkStatus()
        ) {
            // On success the profile is stored, the flag is cleared, and the roles and UI are
            // reloaded from the database. Errors are only logged and leave the flag set, so the
            // next visible resume retries.
            profileRepo.actionGetPartnerProfile()?.observe(this, {
                when (it.status) {
                    Status.SUCCESS -> {
                        val data = it.data as PartnerProfileResponse?
                        data?.data?.let { profile ->
                            GarvoviaManager.appManager.fetchUserProfileOnAppLaunch = false
                            insertPartnerProfileInDB(profile)
                            fetchUserRoles()
                            updateProfileScreenUI()
                        }
                    }
                    Status.ERROR -> {
                        Timber.d("Unable to fetch user")
                    }
                    Status.LOADING -> {
                    }
                    else -> {
                        Timber.d("Unable to fetch user")
                    }
                }
            })

        }
    }

    /**
     * Uses the same one-shot flag as the partner fetch. fetchUserProfileFromServer also needs
     * userProfile to be loaded.
     */
    private fun fetchUserProfileSilently() {
        if (GarvoviaManager.appManager.fetchUserProfileOnAppLaunch &&
            checkNetworkStatus()
        ) {
            fetchUserProfileFromServer()
        }
    }

    private fun updateProfileScreenUI() {
        setUIData()
    }

    private fun fetchUserLitterCountFromServer() {
        // Does nothing offline or before setUIData has loaded a user profile. The previous
        // request's observers are removed first, so only the newest response is handled.
        if (!checkNetworkStatus()) return
        if (null != userProfile) {
            liveDataReceiverForUserLitterCount?.removeObservers(viewLifecycleOwner)
            liveDataReceiverForUserLitterCount = profileRepo.actionGetUserLitterCount()
            liveDataReceiverForUserLitterCount?.observe(
                viewLifecycleOwner,
                Observer(this::handleUserLitterCountResponse)
            )
        }
    }

    private fun handleUserLitterCountResponse(userLitterCountMainResponse: Resource<UserLitterCountMainResponse>) {
        when (userLitterCountMainResponse.status) {
            Status.LOADING -> {
            }
            Status.SUCCESS -> {
                userLitterCountMainResponse.data?.data?.run {
                    // Both counts are stored, but only one is shown. For litterCount 12 and
                    // partnerLitterCount 40, a partner sees 40 and anyone else sees 12.
                    updateUserLitterCount(this.litterCount, this.partnerLitterCount)
                    if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                        setTotalStats(this.partnerLitterCount)
                    } else {
                        setTotalStats(this.litterCount)
                    }
                }

            }
            Status.ERROR -> {
            }
            Status.HOST_ERROR -> {
            }
            else -> {
                Timber.d("Unable to fetch user litter count")
            }
        }
    }

    private fun fetchUserProfileFromServer() {
        // Requests the profile by the id of the locally cached user.
        userProfile?.let { userProfile ->
            val profileId = userProfile.id
            liveDataReceiverForSilentProfile?.removeObservers(viewLifecycleOwner)
            liveDataReceiverForSilentProfile = profileRepo.actionGetUserProfile(profileId)
            liveDataReceiverForSilentProfile?.observe(
                viewLifecycleOwner,
                Observer(this::handleUserProfileResponse)
            )
        }
    }

    private fun handleUserProfileResponse(userProfileResponse: Resource<UserData>) {
        when (userProfileResponse.status) {
            Status.LOADING -> {
            }
            Status.SUCCESS -> {
                // The flag is cleared on any SUCCESS, even when the response carries no data.
                GarvoviaManager.appManager.fetchUserProfileOnAppLaunch = false
                userProfileResponse.data?.data?.run {
                    updateUserProfileInDB(this)
                    // Stored roles are replaced only when the response includes a roles list. The
                    // role label is then rebuilt from the database.
                    roles?.let {
                        insertUserRolesInDB(it)
                        fetchUserRoles()
                    }
                }
                // Redraws from the database after the update, so the screen shows the stored copy
                // rather than the raw response.
                updateProfileScreenUI()
            }
            Status.ERROR -> {
                CustomToast().error(userProfileResponse.message)
            }
            Status.HOST_ERROR -> {
                CustomToast().error(userProfileResponse.message)
            }
            else -> {
                Timber.d("Unable to fetch user")
            }
        }
    }

    private fun setupClickEvent() {
        dataBinding?.cardViewSetting?.setOnClickListener {
            startActivity(Intent(activity, SettingActivity::class.java))
        }

        dataBinding?.cardViewPrivacyPolicy?.setOnClickListener {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            // The privacy screen gets its page address and title as intent extras.
            intent.putExtra("webViewUrl", "https://www.project.example/privacy-policy")
            intent.putExtra("webviewTitle", getString(R.string.privacyPolicy))
            startActivity(intent)
        }
        dataBinding?.cardViewPrivacyPolicy?.setOnClickListener {
            val intent = Intent(activity, PrivacyPolicyActivity::class.java)
            intent.putExtra("webViewUrl", "https://www.project.example/privacy-policy")
            intent.putExtra("webviewTitle", getString(R.string.privacyPolicy))
            startActivity(intent)
        }
        dataBinding?.info?.editBtn?.setOnClickListener {
            // The edit screen is chosen by the stored role type, matching the permission check
            // used for the button's visibility.
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                startActivity(
                    Intent(
                        activity,
                        EditPartnerProfileActivity::class.java
                    )
                )
            } else {
                startActivity(
                    Intent(
                        activity,
                        EditProfileActivity::class.java
                    )
                )
            }
        }
        // Attaches the upgrade button's listener, which builds the code sheet each time it is
        // tapped.
        setupUpgradeAccountUI()

        dataBinding?.gallery?.setOnClickListener {
        }

        dataBinding?.challenges?.setOnClickListener {
            // Passes the logged-in user's id and role to the challenge list. If no user is stored,
            // the tap does nothing.
            val user = getLoggedInUserFromDB()
            user?.let {
                val intent = Intent(activity, MyChallengeListActivity::class.java)
                val bundle = Bundle().apply {
                    putBoolean("profile_clickable", true)
                    putBoolean("should_open_profile", true)
                    putBoolean("is_coming_from_profile_screen", false)
                    putInt("user_profile_id", it.id)
                    putInt("user_role_id", it.role)
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        dataBinding?.tasks?.setOnClickListener {
            startActivity(Intent(activity, TasksActivity::class.java))
        }

        dataBinding?.helpAction?.setOnClickListener {
            // Logs the help request with the logged-in user id before opening the help page.
            AppEventLogs.sendHelpRequestEvent(getLoggedInUserIDFromDB())
            openWebViewActivity(context, "https://help.project.example/en", getString(R.string.help))
        }
        dataBinding?.stats?.viewDetails?.setOnClickListener {
            val intent = Intent(activity, LitterMapActivity::class.java)
            // The full-screen map gets the same display state and current-location fetch as the
            // embedded map, but with gestures enabled.
            val bundle = Bundle().apply {
                putParcelable(
                    "litter_map_display_config_tag",
                    LitterMapDisplayConfig(
                        disableGestures = false,
                        showUserLocation = true,
                        displayState = 1,
                        fetchLitterForCurrentLocation = true
                    )
                )
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }

        dataBinding?.info?.btnClaimYourAccount?.setOnClickListener {
            // Launch Onboarding activity
            activity?.let {
                OnboardingActivity.startActivity(it, true)
            }
        }

        // The container is visible only when fetchUserRoles found more than one role, so userRoles
        // is assigned before this sheet can open.
        dataBinding?.info?.containerUserRole?.setOnClickListener {
            showUserRoleSelectionSheet()
        }

        dataBinding?.resourcesss?.setOnClickListener {
            // The FAQ and resources list is fetched on each tap. handleResourcesResponse opens the
            // screen when the list arrives.
            if (checkNetworkStatus()) {
                fetchFaqAndResourcesServerCall()
            } else {
                GeneralHelpers.showNoInternetToast()
            }
        }

        dataBinding?.notifications?.setOnClickListener {
            activity?.let {
                NotificationListingActivity.startActivity(it)
            }
        }

        setUserLogoutClick()
        dataBinding?.toolbar?.setNavigationOnClickListener {
            // The toolbar's navigation button behaves like the system back press.
            activity?.onBackPressed()
        }
    }

    private fun fetchUserRoles() {
        // Example: with two stored roles, the current role's id and name are taken and the
        // container is shown. With one role, userRoles is set but the container's visibility is
        // left untouched.
        val roles = fetchUserRolesFromDB()
        roles?.let {
            userRoles = roles
            if (userRoles.size > 1) {
                val currentRole = fetchUserCurrentRole()
                currentRole?.let {
                    roleId = currentRole.roleId
                    dataBinding?.info?.tvUserRole?.text = it.name
                }
                dataBinding?.info?.containerUserRole?.isVisible = true
            }
        }
    }

    private fun setUserLogoutClick() {
        dataBinding?.logoutAction?.setOnClickListener {
            // Anonymous users get a sheet that offers claiming the account instead of waiting.
            // Other users get a message chosen by whether pending gallery items exist.
            if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                showConfirmationSheetForAnonymousUserLogout()

            } else {
                // The query counts gallery items still in INITIALIZED status, excluding the
                // segment-intro and baggage litter types. Zero items selects the simple message;
                // any other count selects the other message.
                realm?.executeTransaction {
                    val searchResults =
                        it.where(RmGalleryItem::class.java)
                            .equalTo("status", GalleryUploadStatus.INITIALIZED.status)
                            .notEqualTo("litterType", LitterType.SEGMENT_INTRO.ordinal)
                            .notEqualTo("litterType", LitterType.BAGGAGE.ordinal)
                            .findAll()

                    searchResults?.let { cache ->
                        if (cache.size == 0) {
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

    /**
     * Only logoutConfirmationState wires Yes to logout and sets the logout and wait labels. Any
     * other state leaves the default labels, and both buttons just dismiss.
     */
    private fun showConfirmationSheet(messageResourceID: Int, state: Int) {
        context?.let {
            val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val binding = ConfirmationBottomSheetBinding.inflate(layoutInflater)
            binding.textviewMessage.text = getString(messageResourceID)

            // logoutUser runs before the dismiss, while the sheet is still attached.
            binding.buttonYes.setOnClickListener {
                if (state == logoutConfirmationState) {
                    logoutUser()
                }
                dialog.dismiss()
            }

            binding.buttonNo.setOnClickListener {
                dialog.dismiss()
            }

            if (state == logoutConfirmationState) {
                binding.buttonYes.text = getString(R.string.logoout)
                binding.buttonNo.text = getString(R.string.wait)
            }

            dialog.setContentView(binding.root)
            dialog.show()
        }

    }

    /**
     * Here the No button is repurposed: it dismisses the sheet and opens onboarding in claim mode
     * instead of cancelling.
     */
    private fun showConfirmationSheetForAnonymousUserLogout() {
        context?.let { context ->
            val dialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            val binding = ConfirmationBottomSheetBinding.inflate(layoutInflater)
            binding.textviewMessage.text =
                getString(R.string.anonymous_user_logout_message)

            binding.buttonYes.text = getString(R.string.logoout)
            binding.buttonNo.text = getString(R.string.claim_account)

            binding.buttonYes.setOnClickListener {
                dialog.dismiss()
                logoutUser()
            }

            binding.buttonNo.setOnClickListener {
                dialog.dismiss()
                OnboardingActivity.startActivity(context, true)
            }

            dialog.setContentView(binding.root)
            dialog.show()
        }

    }

    /**
     * Nothing happens if the fragment has no context. Otherwise the session always ends in
     * handleUserLogout, with or without the server calls.
     */
    private fun logoutUser() {
        context?.let {
            // With a network connection, unregister the device in the background before logging out;
            // otherwise log the user out directly without any api call
            if (checkNetworkConnectivity(it)) {
                // The finally block makes sure the progress dialog is hidden and the logout
                // completes whether the server calls succeed or throw.
                uiScope.launch {
                    try {
                        showProgressDialog()
                        val responseUnregisterTask =
                            async { unregisterDeviceCall(this@ProfileFragment) }
                        // Each async call is awaited right away, so device unregistration finishes
                        // before the settings update starts.
                        val response = responseUnregisterTask.await()
                        // Settings are pushed only if still unsynced. The flag is set true only
                        // when that call returns status code 200, the usual HTTP success code.
                        if (!GarvoviaManager.appManager.userSettingsUpdatedOnServer) {
                            val settingsResponse = async { updateUserSettingsCall(this@ProfileFragment) }
                            GarvoviaManager.appManager.userSettingsUpdatedOnServer = settingsResponse.await()?.code == 200
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        hideProgressDialog()
                        activity.handleUserLogout()
                    }
                }
            } else {
                // With no connection, the user is logged out locally without any server call.
                activity.handleUserLogout()
            }
        }
    }

    private fun fetchFaqAndResourcesServerCall() {
        // Each tap starts a new request and attaches a new observer, bound to the view lifecycle.
        profileRepo.fetchFaqAndResources().observe(viewLifecycleOwner, {
            handleResourcesResponse(it)
        })
    }

    private fun handleResourcesResponse(response: Resource<FaqAndResourcesResponse>) {
        when (response.status) {
            Status.LOADING -> {
                // Only LOADING shows the progress dialog. Every other status hides it before
                // acting.
                showProgressDialog()
            }
            Status.SUCCESS -> {
                hideProgressDialog()
                val intent = Intent(activity, FaqAndResourcesActivity::class.java)
                response.data?.resourcesList?.let {
                    // putParcelableArrayListExtra needs an ArrayList. The screen opens only when
                    // the response carries a list.
                    intent.putParcelableArrayListExtra("faqAndResources", it as ArrayList<FaqAndResource>)
                    startActivity(intent)
                }
            }
            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(response.message)
            }
            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(response.message)
            }
            else -> {
                hideProgressDialog()
            }
        }

    }

    /**
     * Builds one row per stored role. Tapping a non-current role switches to it when online and
     * dismisses the sheet; tapping the current role does nothing and leaves the sheet open.
     */
    private fun showUserRoleSelectionSheet() {
        context?.let {
            val dialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            val binding = UserRoleSelectionBottomSheetBinding.inflate(layoutInflater)
            for (i in userRoles.indices) {
                val currentRole = ItemUserRoleBinding.inflate(layoutInflater)
                currentRole.tvUserRole.text = userRoles[i].name
                currentRole.root.setOnClickListener {
                    if (roleId != userRoles[i].roleId) {
                        if (checkNetworkStatus()) {
                            switchUserRoleServerCall(userRoles[i].roleId)
                        } else {
                            GeneralHelpers.showNoInternetToast()
                        }
                        dialog.dismiss()
                    }
                }
                if (roleId == userRoles[i].roleId) {
                    currentRole.ivSelected.setImageResource(R.drawable.ic_gallery_checked)
                } else {
                    currentRole.ivSelected.setImageResource(R.drawable.bg_news_letter_checkbox)
                }
                // Example: with three roles, only the row at index 2 hides its separator, so no
                // line is drawn under the last entry.
                if (i == userRoles.size - 1) {
                    currentRole.itemSeperator.visibility = View.INVISIBLE
                }
                binding.containerUserRole.addView(currentRole.root)
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * isFromJoinChallengeAPI is passed through to the handler so that a switch triggered by a join
     * code also shows the congratulation sheet.
     */
    private fun switchUserRoleServerCall(
        roleId: Long, isFromJoinChallengeAPI: Boolean = false
    ) {
        // Removing the old observers stops an earlier switch response from being handled again
        // alongside the new one.
        liveDataReceiverForRoleSwitch?.removeObservers(viewLifecycleOwner)
        liveDataReceiverForRoleSwitch = profileRepo.switchUserRole(roleId)
        liveDataReceiverForRoleSwitch?.observe(
            viewLifecycleOwner,
            {
                handleUserRoleSwitchResponse(it, isFromJoinChallengeAPI)
            })
    }

    private fun handleUserRoleSwitchResponse(
        roleSwitchResponse: Resource<SwitchUserRoleResponse>, isFromJoinChallengeAPI: Boolean = false
    ) {
        when (roleSwitchResponse.status) {
            Status.LOADING -> {
                // The progress dialog is shown only when the repository marks the LOADING state as
                // actually loading.
                if (roleSwitchResponse.loading) {
                    showProgressDialog()
                }
            }
            Status.SUCCESS -> {
                hideProgressDialog()
                val result = roleSwitchResponse.data?.data
                result?.let {
                    // A missing token in the response keeps the current access token.
                    GarvoviaManager.appManager.accessToken =
                        it.token ?: GarvoviaManager.appManager.accessToken
                    val rolePermissions = it.rolePermissions
                    // The role-change teardown runs only when permissions arrive. It stops the
                    // timer service, any ongoing segment and the location service before the new
                    // permissions are stored.
                    rolePermissions?.let {
                        context?.let { context ->
                            startStopTimerService(context, TimerServiceAction.STOP)
                            stopOnGoingSegmentIfAnyInDB()
                            FetchUserLocationService.stopService(context)
                        }
                        // Setting both flags to true makes the next fetch reload the profile for
                        // the new role and treats the next open as a first open.
                        GarvoviaManager.appManager.fetchUserProfileOnAppLaunch = true
                        GarvoviaManager.appManager.isOpenedForFirstTime = true
                        insertRolePermissionsInDB(rolePermissions)
                        (activity as ProfileActivity).addFragment()
                        AppEvents.userRoleChangedLiveData.value = Event(true)
                        if (isFromJoinChallengeAPI) {
                            // Example: for challenge "A" and role "B" the text is A, a blank line,
                            // the role-updated string, a line break and B. If only one name is
                            // present, the sheet shows just that one; if neither is present, no
                            // sheet is shown.
                            if (!joinChallengeResponse?.challengeName.isNullOrEmpty() &&
                                !joinChallengeResponse?.roleName.isNullOrEmpty()
                            ) {
                                val challengeName = joinChallengeResponse?.challengeName.orEmpty()
                                val roleName = joinChallengeResponse?.roleName.orEmpty()

                                showBottomSheetDialogSingleButton(
                                    R.string.congrat_join_guest,
                                    challengeName + "\n\n" + getString(R.string.congrats_role_updated) + '\n' + roleName,
                                    0, null, R.string.okay
                                )


                            } else {
                                if (!joinChallengeResponse?.challengeName.isNullOrEmpty()) {
                                    showBottomSheetDialogSingleButton(
                                        R.string.congrat_join_guest,
                                        joinChallengeResponse?.challengeName.orEmpty(),
                                        0, null, R.string.okay
                                    )

                                } else if (!joinChallengeResponse?.roleName.isNullOrEmpty()) {
                                    showBottomSheetDialogSingleButton(
                                        R.string.congrats_role_updated,
                                        joinChallengeResponse?.roleName.orEmpty(), 0, null, R.string.okay
                                    )
                                }
                            }

                        }
                    }
                }
            }
            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(roleSwitchResponse.message)
            }
            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(roleSwitchResponse.message)
            }
            else -> {}
        }
    }

    private fun setTotalStats(statsCount: Long?) {
        // A null count is shown as "0".
        dataBinding?.stats?.totalStats?.text = statsCount?.toString() ?: "0"
    }

    private fun setUIData() {
        // The stored role type selects which database record fills the shared name, stats,
        // username, bio and photo views.
        if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
            partnerProfile = getPartnerProfileFromDB()
            partnerProfile?.let {
                dataBinding?.info?.name?.text = it.name
                setTotalStats(it.partnerLitterCount)

                // The username text is set only when the value is non-blank. Otherwise the earlier
                // text stays in the view.
                if (!it.slug.isNullOrBlank()) {
                    dataBinding?.info?.userName?.text =
                        "@%s".format(it.slug)
                }
                // The bio and its quote mark are hidden or shown together, and the bio text is
                // cleared when hidden.
                if (it.description.isNullOrBlank()) {
                    dataBinding?.info?.bio?.text = ""
                    dataBinding?.info?.bio?.isVisible = false
                    dataBinding?.info?.quote?.isVisible = false
                } else {
                    dataBinding?.info?.bio?.text = it.description
                    dataBinding?.info?.bio?.isVisible = true
                    dataBinding?.info?.quote?.isVisible = true
                }
                // The join date line is built from the record's createdAt using the "contributing
                // since" resource string.
                requireView().findViewById<AppCompatTextView>(R.id.joiningDate).text =
                    displayContributionSinceText(
                        resources.getString(R.string.contributing_since),
                        it.createdAt
                    )
                loadPhoto(it.profilePicture)
            }
        } else {
            userProfile = getLoggedInUserFromDB()
            userProfile?.let {
                dataBinding?.info?.name?.text = it.fullName
                setTotalStats(it.litterCount)

                if (!it.userName.isNullOrBlank()) {
                    dataBinding?.info?.userName?.text =
                        "@%s".format(it.userName)
                }
                if (it.bio.isNullOrBlank()) {
                    dataBinding?.info?.bio?.text = ""
                    dataBinding?.info?.bio?.isVisible = false
                    dataBinding?.info?.quote?.isVisible = false
                } else {
                    dataBinding?.info?.bio?.text = it.bio
                    dataBinding?.info?.bio?.isVisible = true
                    dataBinding?.info?.quote?.isVisible = true
                }
                requireView().findViewById<AppCompatTextView>(R.id.joiningDate).text =
                    displayContributionSinceText(
                        resources.getString(R.string.contributing_since),
                        it.createdAt
                    )
                loadPhoto(it.profilePicture)
            }
        }
    }

    /**
     * Opens the joined challenge's detail screen, marking profiles there as clickable.
     */
    private fun openChallengeActivity(challengeId: Int) {
        val intent = Intent(context, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", true)
        startActivity(intent)
    }

    private fun loadPhoto(url: String?) {
        // The same light-grey drawable covers both loading and failure, and the image is cropped
        // to a circle.
        val options = RequestOptions().apply {
            placeholder(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            error(ColorDrawable(ContextCompat.getColor(GarvoviaApp.instance, R.color.lightGrey)))
            circleCrop()
            // For partners, updatedAt becomes part of Glide's cache key, so a changed profile
            // reloads the image even when the URL is unchanged. Other roles are cached by URL
            // alone.
            if (getUserRoleTypeFromDB() == UserRole.PARTNER.roleType) {
                signature(ObjectKey(partnerProfile?.updatedAt ?: ""))
            }
        }

        Glide.with(this)
            .load(url)
            .apply(options)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<AppCompatImageView>(R.id.profilePicture))
    }

    private fun setupUpgradeAccountUI() {
        // The sheet reuses the join-challenge code layout, relabelled for upgrading, and is
        // recreated with a new binding on every tap.
        dataBinding?.info?.btnUpgradeAccount?.setOnClickListener {
            context?.let { context ->
                val binding =
                    LayoutBottomSheetDialogJoinCreateChallengeCodeBinding.inflate(layoutInflater)
                bottomSheetDialogJoinChallenge =
                    BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
                bottomSheetDialogJoinChallenge.setContentView(binding.root)
                makeBottomSheetDialogToShowFullLayout(bottomSheetDialogJoinChallenge)
                binding.txtHeading.text = getString(R.string.upgrade_account_notes)
                binding.btnAction.text = getString(R.string.upgrade)
                bottomSheetDialogJoinChallenge.show()
                binding.edtChallengeCode?.getInputField()?.hint = getString(R.string.enter_code_here)
                // The AllCaps filter is appended to the existing filters, so typed codes become
                // upper case without removing earlier filters.
                binding.edtChallengeCode?.getInputField()?.filters += InputFilter.AllCaps()
                binding.edtChallengeCode?.getInputField()?.addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Enables the action only while the current text passes
                        // validateChallengeCode, and clears any previous error on each edit.
                        binding.btnAction?.isEnabled = validateChallengeCode(s.toString())
                        binding.edtChallengeCode?.setErrorMessage("")
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }
                })
                binding.btnAction.setOnClickListener {
                    val code = binding.edtChallengeCode.getInputField().text.toString()
                    // The code is checked again on click before any request is made.
                    if (validateChallengeCode(code)) {
                        joinChallenge(code, binding)
                    } else {
                        binding.edtChallengeCode.setErrorMessage(resources.getString(R.string.invalid_code))
                    }
                }
            }
        }
    }

    private fun joinChallenge(
        challengeCode: String, binding: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
    ) {
        // Offline, the error is shown and the action disabled until the text changes again.
        if (!checkNetworkStatus()) {
            binding.edtChallengeCode?.setErrorMessage(getString(R.string.networkError))
            binding.btnAction?.isEnabled = false
        } else {
            challengesRepo.joinChallengeLiveData.removeObservers(viewLifecycleOwner)
            // LiveData delivers its current value to a new observer right away. Capturing that
            // value first lets the observer skip a result left over from an earlier join.
            val previousResult = challengesRepo.joinChallengeLiveData.value
            challengesRepo.joinChallengeLiveData.observe(viewLifecycleOwner, {
                it?.takeIf { current -> current !== previousResult }?.let {
                    when (it.status) {
                        Status.SUCCESS -> {
                            val result = it.data as JoinChallengeMainResponse?
                            result?.data?.let { joinChallengeResponse ->
                                this.joinChallengeResponse = joinChallengeResponse
                                // Sending firebase Event
                                sendJoinChallengeViaCodeFirebaseEvent(challengeCode)
                                binding.edtChallengeCode?.setErrorMessage("")
                                bottomSheetDialogJoinChallenge.dismiss()

                                // Challenge and role: the role is switched and the congratulation
                                // follows the switch. Only challenge: its detail screen opens and
                                // the repository is told the join succeeded. Only role: the role
                                // is switched.
                                if (!joinChallengeResponse.challengeId.isNullOrEmpty() && !joinChallengeResponse.roleId.isNullOrEmpty()) {
                                    switchUserRoleServerCall(joinChallengeResponse.roleId.toLong(),true)
                                } else if (!joinChallengeResponse.challengeId.isNullOrEmpty()) {
                                    openChallengeActivity(joinChallengeResponse.challengeId.toInt())
                                    challengesRepo.challengeJoinedSuccessfully()
                                } else if (!joinChallengeResponse.roleId.isNullOrEmpty()) {
                                    switchUserRoleServerCall(joinChallengeResponse.roleId.toLong(),true)
                                }

                            }
                        }
                        Status.ERROR -> {
                            // Error code 406 gets the claim-specific message; every other error
                            // shows the server message or a generic one.
                            if (it.code == 406) {
                                binding.edtChallengeCode?.setErrorMessage(
                                    getString(R.string.upgrade_account_error_on_claim)
                                )
                            } else {
                                binding.edtChallengeCode?.setErrorMessage(
                                    it.message ?: getString(R.string.unknownError)
                                )
                            }
                            // Disabling the button after an error forces an edit, which the
                            // watcher uses to re-validate and re-enable it.
                            binding.btnAction?.isEnabled = false
                            hideProgressDialog()
                        }
                        Status.LOADING -> {
                            Timber.d(GeneralHelpers.appendLoading(it, "Display Loader "))
                            if (it.loading) {
                                showProgressDialog()
                            } else {
                                hideProgressDialog()
                            }
                        }
                        Status.HOST_ERROR -> {
                            binding.edtChallengeCode?.setErrorMessage(
                                it.message ?: getString(R.string.unknownError)
                            )
                            binding.btnAction?.isEnabled = false
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("Line Delete had error")
                        }
                    }
                }
            })
            // The request is sent only after the observer is attached, so its LOADING state is not
            // missed.
            challengesRepo.joinChallengeViaCode(challengeCode)
        }
    }

    private fun sendJoinChallengeViaCodeFirebaseEvent(code: String) {
        // Logs the join with the code under an anonymous or regular user event. Any exception is
        // printed and swallowed, so the join flow continues.
        try {
            if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                AppEventLogs.sendJoinChallengeViaCodeAnonymousUserEvent(getLoggedInUserIDFromDB(),code)
            } else {
                AppEventLogs.sendJoinChallengeViaCodeRegularUserEvent(getLoggedInUserIDFromDB(),code)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * The descRegularText string takes precedence over descRegularTextId. The bold line appears
     * only when descBoldTextId is non-null.
     */
    private fun showBottomSheetDialogSingleButton(
        headingText: Int,
        descRegularText: String?,
        descRegularTextId: Int,
        descBoldTextId: Int?,
        buttonText: Int
    ) {
        context?.let { context ->
            val layoutBinding =
                LayoutBottomSheetDialogWithActionButtonsBinding.inflate(layoutInflater)
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
            bottomSheetDialog.setContentView(layoutBinding.root)
            layoutBinding.txtHeading.applySpan(headingText)

            // A null string falls back to the resource id. Non-null text is styled directly as
            // bold black at the selected tab text size.
            if (descRegularText == null) {
                layoutBinding.txtDescRegular.applySpan(descRegularTextId)
            } else {
                layoutBinding.txtDescRegular.text = descRegularText
                layoutBinding.txtDescRegular.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tab_bar_text_selected)
                )
                layoutBinding.txtDescRegular.typeface =
                    ResourcesCompat.getFont(context, R.font.proxima_nova_bold)
                layoutBinding.txtDescRegular.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.black
                    )
                )
            }
            descBoldTextId?.let {
                layoutBinding.txtDescBold.isVisible = true
                layoutBinding.txtDescBold.applySpan(it)
            }
            layoutBinding.btnSubmit.text = getString(buttonText)
            layoutBinding.btnSubmit.isVisible = true
            layoutBinding.btnSubmit.setOnClickListener {
                bottomSheetDialog.dismiss()

            }
            // Only the single submit button stays visible. Both yes and no buttons are hidden.
            layoutBinding.btnYes.isVisible = false
            layoutBinding.btnNo.isVisible = false
            // The sheet is shown only if it is not already showing.
            if (!bottomSheetDialog.isShowing) {
                bottomSheetDialog.show()
            }
        }
    }

    private fun updateUserSettingOnServer() {
        // The flag is set true on SUCCESS and false on every other status except LOADING, so a
        // later view creation retries the update.
        profileRepo.updateUserSettings(fetchUserSettingsFromSharedPrefs())
            .observe(viewLifecycleOwner, {
                when (it.status) {
                    Status.SUCCESS -> {
                        GarvoviaManager.appManager.userSettingsUpdatedOnServer = true
                    }
                    Status.LOADING -> {
                        Timber.i("Loading")
                    }
                    else -> {
                        GarvoviaManager.appManager.userSettingsUpdatedOnServer = false
                    }
                }
            })
    }

    private fun updateUserSettingsIfNotSycned() {
        // Runs once per view creation, from onViewCreated.
        if (!GarvoviaManager.appManager.userSettingsUpdatedOnServer) {
            updateUserSettingOnServer()
        }
    }

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
