/*
 * Shows a user's challenges in a pull-to-refresh list and lets the user join a challenge by typing
 * a code. onViewCreated reads the arguments written by newInstance, configures the recycler views
 * and adapters, then requests either the participating or the created list from
 * ChallengeRepository and observes the returned LiveData, whose Resource states drive the loading,
 * data and empty layouts. The join flow runs from a bottom sheet through joinChallenge to either a
 * challenge detail screen or a role switch on ProfileRepository. A successful role switch resets
 * session services, stores new permissions and shows a congratulations sheet built from the saved
 * join response. Bookmark taps toggle server state and the local database, then redraw one row.
 */
package org.garvovia.android.ui.home.challenge

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.text.Editable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.garvovia.android.R
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.JoinChallengeMainResponse
import org.garvovia.android.data.model.JoinChallengeResponse
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentMyChallengesBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
import org.garvovia.android.databinding.LayoutBottomSheetDialogWithActionButtonsBinding
import org.garvovia.android.interfaces.LitterChallengeItemClickListener
import org.garvovia.android.interfaces.LitterChallengeItemNotificationClickListener
import org.garvovia.android.network.base.Resource
import org.garvovia.android.network.base.Status
import org.garvovia.android.network.repository.ChallengeRepository
import org.garvovia.android.network.repository.ProfileRepository
import org.garvovia.android.services.location.FetchUserLocationService
import org.garvovia.android.services.timer.TimerServiceAction
import org.garvovia.android.ui.adapters.ChallengesAdapter
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challenge.AboutChallengeActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.home.HomeActivity
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.validateChallengeCode
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.ChallengeDisplayType
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.extension.startStopTimerService
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.insertRolePermissionsInDB
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import pl.droidsonroids.gif.GifDrawable
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

/**
 * BaseFragment inflates the binding through bindingInflater; every view access here goes through
 * dataBinding with safe calls, so those steps are skipped whenever the binding is null.
 */
class ChallengesDisplayListFragment : BaseFragment<FragmentMyChallengesBinding>() {

    /**
     * lateinit, so any use before injection throws; getBundle reaches populateProfileChallenges
     * during onViewCreated, which needs this repository to be injected by then.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * Read only by switchUserRoleServerCall, which runs after a join-by-code response carries a
     * roleId.
     */
    @Inject
    lateinit var profileRepo: ProfileRepository

    /**
     * Handed to both adapters as their starting list; populateChallengeList takes its own
     * parameter of the same name and gives that list to the adapter instead.
     */
    private var dataList: List<ChallengeModel> = emptyList()

    /**
     * Created once in setupLitterGalleryAdapter and attached to challengeList;
     * populateChallengeList replaces its data on every successful response.
     */
    private var challengesAdapter: ChallengesAdapter?=null
    /**
     * Created once with the same arguments and listeners as challengesAdapter; its bookmark taps
     * redraw rows of this adapter.
     */
    private var completedAdapter: ChallengesAdapter?=null

    /**
     * Filled from the bundle; when true, list requests carry the viewed user's id and the empty
     * state uses the layout without the join controls.
     */
    private var isComingFromProfileView: Boolean = false
    private var isProfileClickable = true
    /**
     * Bundle.getInt returns 0 when the key is absent. This id is sent as the profile id only from
     * a profile screen, and it is compared with challenge creators when filtering and deciding
     * clickability.
     */
    private var currentViewingUserID: Int = 0
    /**
     * Forwarded as the role argument of both list requests; falls back to the individual role when
     * the bundle holds no string.
     */
    private var userRole: String = UserRole.INDIVIDUAL.roleType
    /**
     * Assigned only inside the join button's click listener; the join success path dismisses it,
     * and that path starts from the sheet the same click opened.
     */
    private lateinit var bottomSheetDialogJoinChallenge: BottomSheetDialog

    /**
     * getBundle overwrites this with getInt, so a missing key gives 0, which does not match
     * PARTICIPATE_VIEW and therefore leads to the created list request.
     */
    private var displayType: Int = ChallengeDisplayType.PARTICIPATE_VIEW.displayType
    /**
     * Set in checkRolePermissions before getBundle builds the adapters, so the adapters receive
     * the permission-checked value.
     */
    private var showBookmark = true
    private var displayChallengeFromNetworkOnly = false

    private var gifProgressDrawable: GifDrawable? = null
    /**
     * Kept so the previous request's observers can be removed before the next request; without
     * that each pull-to-refresh would add one more observer still reacting to an older LiveData.
     */
    private var liveDataReceiverForChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    /**
     * Held for the same reason as the challenge receiver: a later role switch first detaches
     * observers from the earlier LiveData.
     */
    private var liveDataReceiverForRoleSwitch: LiveData<Resource<SwitchUserRoleResponse>>? = null
    /**
     * Saved when a join succeeds; handleUserRoleSwitchResponse runs later and reads challengeName
     * and roleName from it to choose the congratulations text.
     */
    private var joinChallengeResponse: JoinChallengeResponse? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyChallengesBinding get() = FragmentMyChallengesBinding::inflate

    /**
     * Order matters: the permission check must run before getBundle, because getBundle goes on to
     * setupScreenUI, which creates the adapters with showBookmark. The pull-to-refresh and join
     * setup only attach listeners, so they can follow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checkRolePermissions()

        getBundle()

        setupPullToRefresh()

        setupJoinChallengeUI()

        // Uses the host activity to start the info screen; if the fragment is detached, activity
        // is null and the tap does nothing.
        dataBinding?.learnMoreJoinChallenge?.setOnClickListener {
            val intent = Intent(activity, AboutChallengeActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * Check role permissions
     */
    private fun checkRolePermissions() {
        // The result is cached in the field; a permission change after the view is created takes
        // effect only when the view is created again.
        showBookmark = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
    }

    /**
     * Filter the challenges according to the display type, keeping only active ones
     */
    private fun filterDataAccordingToViewType(challengeCollection: List<ChallengeModel>): List<ChallengeModel> {
        // Builds a new list. Every branch keeps only challenges whose expiresAt lies after a Date
        // created at filtering time. For a partner role read from the database (the logged-in
        // user, not the viewed userRole) every active challenge stays; for other roles, in the
        // participating view, challenges whose creatorId equals currentViewingUserID are dropped.
        // Example: viewing user 42, an active challenge with creatorId 42 is removed and one with
        // creatorId 7 is kept.
        val filteredData: MutableList<ChallengeModel> = ArrayList()

        if (displayType == ChallengeDisplayType.PARTICIPATE_VIEW.displayType) {
            if(getUserRoleTypeFromDB()  == UserRole.PARTNER.roleType){
                // Partner user, display only active challenges
                filteredData.addAll(challengeCollection.filter {
                    // A fresh Date is made for each element, so a challenge expiring one minute
                    // ago is dropped while one expiring tomorrow stays.
                    it.expiresAt.after(Date())
                })
            }else{
                // Display only active challenges not created by the viewed user
                filteredData.addAll(challengeCollection.filter {
                    // With currentViewingUserID at its default of 0, only challenges whose
                    // creatorId is 0 are excluded here.
                    it.creatorId != currentViewingUserID &&
                            it.expiresAt.after(Date())
                })
            }

        } else if (displayType == ChallengeDisplayType.CREATED_VIEW.displayType) {
            // User viewing any profile, display only active challenges
            filteredData.addAll(challengeCollection.filter {
                // The created view and every other display type apply the same expiry-only rule as
                // partner users.
                it.expiresAt.after(Date())
            })
        } else {
            // User viewing any profile, display only active challenges
            filteredData.addAll(challengeCollection.filter {
                it.expiresAt.after(Date())
            })
        }

        // Empty input, or input where every challenge has expired, yields an empty list.
        return filteredData
    }

    /**
     * Get bundle data and show the UI accordingly
     */
    private fun getBundle() {
        // When arguments is null, no field is set and setupScreenUI never runs, so no adapter is
        // created and no list is requested.
        arguments?.let {
            // Missing boolean keys read as false and missing int keys as 0 under the Bundle
            // defaults.
            isProfileClickable = it.getBoolean("profile_clickable")
            isComingFromProfileView = it.getBoolean("is_coming_from_profile_screen")
            currentViewingUserID = it.getInt("user_profile_id")
            userRole = it.getString("user_role_type") ?: UserRole.INDIVIDUAL.roleType
            displayType = it.getInt("display_type_challenge_list")
            displayChallengeFromNetworkOnly =
                it.getBoolean("display_challenge_from_network_only")


            // Runs only after every field above is set, because the recycler setup, the adapters
            // and the list requests all read them.
            setupScreenUI()
        }
    }

    /**
     * Handle the challenge list response according to its status
     */
    private fun handleProfileChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        // LOADING with the loading flag set shows the progress state and hides the lists; LOADING
        // without it shows the list again. SUCCESS stops the refresh spinner and fills the list
        // when data is present; null data leaves the current rows untouched. ERROR and HOST_ERROR
        // stop the spinner and show the message as an error toast.
        when (litterGalleryResponse.status) {
            Status.LOADING -> {
                Timber.d("Display Loader $litterGalleryResponse")
                if (litterGalleryResponse.loading) {
                    showProgressBar()
                    hideDataLayout()
                } else {
                    hideProgressBar()
                    showDataLayout()
                }
            }
            Status.SUCCESS -> {
                // The spinner is turned off in every branch except LOADING, so a pull-to-refresh
                // ends however the request finishes.
                dataBinding?.pullToRefresh?.isRefreshing = false
                litterGalleryResponse.data?.let {
                    populateChallengeList(it)
                }
            }

            Status.ERROR,
            Status.HOST_ERROR -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                CustomToast().error(litterGalleryResponse.message)
                hideProgressBar()
            }

            else -> {
                dataBinding?.pullToRefresh?.isRefreshing = false
                Timber.d("Profile Challenge Get had error")
            }
        }
    }

    /**
     * Handle Profile Page Click
     */
    private fun handleProfilePressClick(profileID: Int, partnerID: Int?, profileRoleType: String) {
        // Every branch calls openProfileView with the same three arguments, so the profile opens
        // the same way whatever isComingFromProfileView and the clickability check return.
        if (isComingFromProfileView) {
            if (shouldChallengeProfileBeClickable(profileID)) {
                openProfileView(profileID,partnerID, profileRoleType)
            } else {
                openProfileView(profileID,partnerID, profileRoleType)
            }
        } else {
            openProfileView(profileID,partnerID, profileRoleType)
        }
    }

    /**
     * Open the challenge detail screen
     */
    private fun handleProfilePressClickForDetailScreen(profileID: Int, model: ChallengeModel) {
        // Every branch makes the same call, openChallengeDetail(model, true), on a HomeActivity or
        // MyChallengeListActivity host; with any other host, or none, the tap has no effect.
        if (isComingFromProfileView) {
            if (shouldChallengeProfileBeClickable(profileID)) {
                when (val host = activity) {
                    is HomeActivity -> {
                        host.openChallengeDetail(model, true)
                    }
                    is MyChallengeListActivity -> {
                        host.openChallengeDetail(model, true)
                    }
                }
            } else {
                when (val host = activity) {
                    is HomeActivity -> {
                        host.openChallengeDetail(model, true)
                    }
                    is MyChallengeListActivity -> {
                        host.openChallengeDetail(model, true)
                    }
                }
            }
        } else {
            when (val host = activity) {
                is HomeActivity -> {
                    host.openChallengeDetail(model, true)
                }
                is MyChallengeListActivity -> {
                    host.openChallengeDetail(model, true)
                }
            }
        }
    }

    /**
     * Hide the challenge lists
     */
    private fun hideDataLayout() {
        // Hides the active list, the completed heading and the completed list together, so a
        // loading or empty state never shows stale rows in either list.
        dataBinding?.apply {
            challengeList.visibility = View.GONE
            completedHeading.visibility = View.GONE
            completedList.visibility = View.GONE
        }
    }

    /**
     * Hide the no data found layout
     */
    private fun hideEmptyLayout() {
        // Picks the empty layout by the same flag showEmptyLayout uses, so the layout hidden here
        // is the one that may have been shown.
        if (isComingFromProfileView) {
            dataBinding?.noRecordLayoutWithoutJoin?.root?.visibility = View.GONE
        } else {
            dataBinding?.noRecordLayout?.visibility = View.GONE
        }
    }

    private fun hideProgressBar() {
    }

    /**
     * Without a network connection the field shows the network error and the action button is
     * disabled; typing again re-enables it as soon as validateChallengeCode accepts the text.
     */
    private fun joinChallenge(challengeCode:String, binding: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding?) {
        if (!checkNetworkStatus()) {
            binding?.edtChallengeCode?.setErrorMessage(getString(R.string.networkError))
            binding?.btnAction?.isEnabled = false
            return
        }

        // Clears observers left by earlier attempts so that one tap is handled by exactly one
        // observer.
        challengesRepo.joinChallengeLiveData.removeObservers(viewLifecycleOwner)
        // The repository LiveData is shared and keeps its last value, which a new observer
        // receives at once; comparing by identity against this snapshot skips a result from an
        // earlier join and reacts only to emissions made after this call.
        val previousResponse = challengesRepo.joinChallengeLiveData.value
        challengesRepo.joinChallengeLiveData.observe(viewLifecycleOwner, { challengeResponse ->
            if (challengeResponse != null && challengeResponse !== previousResponse) {
                when (challengeResponse.status) {
                    Status.LOADING -> {
                        Timber.d("Display Loader $challengeResponse")
                        if (challengeResponse.loading) {
                            showProgressDialog()
                        } else {
                            hideProgressDialog()
                        }
                    }
                    Status.SUCCESS -> {
                        // The payload is cast to JoinChallengeMainResponse?, and the join details
                        // sit one level deeper in its data field.
                        val data = challengeResponse.data as JoinChallengeMainResponse?
                        data?.let { mainData ->
                            mainData.data?.let { response ->
                                joinChallengeResponse = response

                                // The analytics event is sent before the branching below, so it
                                // fires for every successful join with a payload.
                                sendJoinChallengeViaCodeFirebaseEvent(challengeCode)

                                binding?.edtChallengeCode?.setErrorMessage("")
                                // The sheet is closed before the next screen or the role switch
                                // starts; the field was assigned by the click that opened this
                                // sheet.
                                bottomSheetDialogJoinChallenge.dismiss()

                                // Both challengeId and roleId present: only the role switch runs,
                                // and the later congratulations sheet names the challenge and the
                                // role. Only challengeId: the detail screen opens. Only roleId:
                                // the role switch runs. Example: challengeId "15" with an empty
                                // roleId opens the detail screen for challenge 15. toInt and
                                // toLong throw NumberFormatException on non-numeric text.
                                if (!response.challengeId.isNullOrEmpty() && !response.roleId.isNullOrEmpty()) {
                                    switchUserRoleServerCall(response.roleId.toLong())
                                } else if (!response.challengeId.isNullOrEmpty()) {

                                    openChallengeActivity(response.challengeId.toInt())
                                    // The repository is told about the join after the detail
                                    // screen is started; this does not happen on the role-switch
                                    // paths.
                                    challengesRepo.challengeJoinedSuccessfully()
                                } else if (!response.roleId.isNullOrEmpty()) {
                                    switchUserRoleServerCall(response.roleId.toLong())
                                }
                            }
                        }
                    }
                    Status.ERROR -> {
                        when (challengeResponse.code) {
                            // Status code 406 maps to the upgrade-account message; any other code
                            // shows the server message, or the generic unknown error when the
                            // message is null.
                            406 -> {
                                binding?.edtChallengeCode?.setErrorMessage(
                                    getString(R.string.upgrade_account_error_on_claim)
                                )
                            }
                            else -> {
                                binding?.edtChallengeCode?.setErrorMessage(
                                    challengeResponse.message ?: getString(R.string.unknownError)
                                )
                            }
                        }

                        // The button stays disabled until the text changes to a code that
                        // validates again.
                        binding?.btnAction?.isEnabled = false
                        hideProgressDialog()
                    }
                    Status.HOST_ERROR -> {
                        binding?.edtChallengeCode?.setErrorMessage(
                            challengeResponse.message ?: getString(R.string.unknownError)
                        )

                        binding?.btnAction?.isEnabled = false
                        hideProgressDialog()
                    }
                    else -> {
                        // Any other status is only logged.
                        Timber.d("Line Delete had error")
                    }
                }
            }
        })

        // The request is issued after the observer is attached, so its LOADING and SUCCESS
        // emissions reach the handler above.
        challengesRepo.joinChallengeViaCode(challengeCode)
    }


    /**
     * Starts the detail screen from the fragment's context with the challenge id;
     * profile_clickable is always true here, regardless of the isProfileClickable field.
     */
    private fun openChallengeActivity(challengeId: Int) {
        val intent = Intent(context, ChallengeDetailActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
        intent.putExtra("profile_clickable", true)
        startActivity(intent)
    }


    /**
     * A non-empty list shows challengeList, hides the empty layout and replaces the adapter's
     * whole list, and notifyDataSetChanged rebinds every row. An empty list shows the empty layout
     * and hides both lists and the heading.
     */
    private fun populateChallengeList(dataList: List<ChallengeModel>) {
        hideProgressBar()

        if (dataList.size > 0) {
            // If there is some data then make it visible
            showDataLayout()
            hideEmptyLayout()

            // The adapter exists whenever setupScreenUI has run, which happens before the first
            // request; if it were null only the visibility would change.
            challengesAdapter?.let { adapter ->
                adapter.challengeList = dataList
                adapter.notifyDataSetChanged()
            }
        } else {
            // No data available
            showEmptyLayout()
            hideDataLayout()
        }
    }

    /**
     * Fetch the challenge list and observe it
     */
    private fun populateProfileChallenges() {
        // Stays null unless the screen was opened from a profile, so the viewed user's id is
        // passed only in that case.
        var profileID: Int? = null
        if (isComingFromProfileView) {
            profileID = currentViewingUserID
        }

        // Only PARTICIPATE_VIEW requests the participating list; CREATED_VIEW, 0 and any other
        // value request the created list.
        if (displayType == ChallengeDisplayType.PARTICIPATE_VIEW.displayType) {
            // Remove existing observer first
            liveDataReceiverForChallenge?.removeObservers(viewLifecycleOwner)
            // Positional arguments follow the repository's signature; the quoted string orders by
            // createdAt, newest first, while profileID and userRole come from this fragment's
            // state.
            liveDataReceiverForChallenge =
                challengesRepo.getParticipatingChallengeList(
                    profileID,
                    null,
                    null,
                    true,
                    null,
                    true,
                    null,
                    "\"createdAt\" DESC",
                    100,
                    0,
                    userRole,
                    true,
                    true
                )
        } else {
            // Remove existing observer first
            liveDataReceiverForChallenge?.removeObservers(viewLifecycleOwner)
            // The created-list request passes no ordering text, unlike the participating request.
            liveDataReceiverForChallenge =
                challengesRepo.getCreatedChallengeList(
                    profileID,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    100,
                    0,
                    userRole,
                    false,
                    true
                )
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and stale responses cannot touch a released binding.
        liveDataReceiverForChallenge?.observe(viewLifecycleOwner, {
            handleProfileChallengesResponse(it)
        })
    }

    /**
     * Decides from the model's current flag: not bookmarked leads to a bookmark request,
     * bookmarked to an unbookmark request. On success the in-memory flag is flipped, the database
     * is updated and only that row is redrawn. The observers use the fragment itself as owner, not
     * the view lifecycle, and stay attached after the call finishes.
     */
    private fun sendBookmarkActionToServer(
        challenge: ChallengeModel,
        position: Int = 0,
        challengeAdapter: ChallengesAdapter
    ) {
        if (!challenge.isBookmark) {
            challengesRepo.bookmarkChallenge(challenge.id)
                .observe(this) { bookmarkResponse ->
                    when (bookmarkResponse.status) {
                        Status.LOADING -> {
                            Timber.d("Display Loader $bookmarkResponse")
                        }
                        Status.SUCCESS -> {
                            // Mark as true and start showing the appropriate icon
                            challenge.isBookmark = true

                            //Update Bookmark status to the Database
                            saveChallengeBookmarkToDB(challenge.id, true)

                            // Redraws just the tapped row at the position the adapter reported;
                            // the default of 0 applies only when a caller omits it.
                            challengeAdapter.notifyItemChanged(position)
                        }
                        Status.ERROR,
                        Status.HOST_ERROR -> {
                            CustomToast().error(bookmarkResponse.message)
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("bookmarkChallenge API had error")
                        }
                    }
                }
        } else {
            challengesRepo.unBookmarkChallenge(challenge.id)
                .observe(this) { unBookmarkResponse ->
                    when (unBookmarkResponse.status) {
                        Status.LOADING -> {
                            Timber.d("Display Loader $unBookmarkResponse")
                        }
                        Status.SUCCESS -> {
                            // Mark as false and start showing the appropriate icon
                            challenge.isBookmark = false

                            //Update Bookmark status to the Database
                            saveChallengeBookmarkToDB(challenge.id, false)

                            challengeAdapter.notifyItemChanged(position)
                        }
                        Status.ERROR,
                        Status.HOST_ERROR -> {
                            CustomToast().error(unBookmarkResponse.message)
                            hideProgressDialog()
                        }
                        else -> {
                            Timber.d("UnBookmark challenge had error")
                        }
                    }
                }
        }
    }

    /**
     * Chooses the anonymous or regular analytics event from the role stored in the database and
     * sends the logged-in user id with the code; any exception is caught and printed, so an
     * analytics failure does not interrupt the join success path.
     */
    private fun sendJoinChallengeViaCodeFirebaseEvent(challengeCode: String) {
        try {
            if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                AppEventLogs.sendJoinChallengeViaCodeAnonymousUserEvent(
                    getLoggedInUserIDFromDB(), challengeCode
                )
            } else {
                AppEventLogs.sendJoinChallengeViaCodeRegularUserEvent(
                    getLoggedInUserIDFromDB(), challengeCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each tap on the join button inflates a new layout and builds a new BottomSheetDialog,
     * replacing the field's reference, so the sheet always starts with an empty field and a fresh
     * listener set.
     */
    private fun setupJoinChallengeUI() {
        dataBinding?.txtJoinChallengeDesc?.applySpan(R.string.join_challenge_desc)

        dataBinding?.btnJoinChallengeViaCode?.setOnClickListener {
            context?.let { context ->
                val joinChallengeBinding = LayoutBottomSheetDialogJoinCreateChallengeCodeBinding.inflate(layoutInflater)
                bottomSheetDialogJoinChallenge = BottomSheetDialog(context, R.style.BaseBottomSheetDialog)
                bottomSheetDialogJoinChallenge.setContentView(joinChallengeBinding.root)

                bottomSheetDialogJoinChallenge.makeBottomSheetDialogToShowFullLayout()

                joinChallengeBinding.txtHeading?.text = getString(R.string.enter_code_to_join)

                bottomSheetDialogJoinChallenge.show()

                joinChallengeBinding.edtChallengeCode?.inputField?.hint = getString(R.string.type_code_here)
                // Assigning with += builds a new filter array holding the existing filters plus
                // AllCaps, so typed codes arrive uppercase without losing filters set in the
                // layout.
                joinChallengeBinding.edtChallengeCode?.inputField?.filters += InputFilter.AllCaps()


                joinChallengeBinding.edtChallengeCode?.inputField?.addTextChangedListener(object  : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    // Each keystroke re-checks the code to enable or disable the action button and
                    // clears any error left by a previous attempt.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        joinChallengeBinding.btnAction?.let { actionButton ->
                            actionButton.isEnabled = validateChallengeCode(s.toString())

                            joinChallengeBinding.edtChallengeCode?.setErrorMessage("")
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}

                })


                joinChallengeBinding.btnAction?.setOnClickListener {
                    // If inputField is null, toString on the null text gives the string "null",
                    // which validateChallengeCode then judges.
                    val challengeCodeFromEditText = joinChallengeBinding.edtChallengeCode?.inputField?.text.toString()

                    // The code is checked again on tap; an invalid code shows the invalid-code
                    // message and no request is made.
                    if (validateChallengeCode(challengeCodeFromEditText)) {
                        joinChallenge(challengeCodeFromEditText,joinChallengeBinding)
                    } else {
                        joinChallengeBinding.edtChallengeCode?.setErrorMessage(resources.getString(R.string.invalid_code))
                    }
                }
            }
        }
    }

    /**
     * Each adapter is built only while still null, so running the setup again keeps the existing
     * adapters and their listeners. itemClick handles profile and detail taps; bookmarkClick
     * reuses the same listener type, where displayItemPressed means a bookmark tap;
     * notificationsClick opens the notification listing for the tapped challenge.
     */
    private fun setupLitterGalleryAdapter() {
        if (challengesAdapter == null) {
            /*****************************
             * Create Active Challenge Adapter
             * *****************************/
            challengesAdapter = ChallengesAdapter(
                dataList,
                showBookmark,
                false,
                isProfileClickable,
                itemClick = object : LitterChallengeItemClickListener {
                    // creatorId and partnerId are converted with toInt, and the tap is handled
                    // only when the parent challenge has a userType.
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let { roleType ->
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), roleType)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // The detail screen opens only when the challenge has a user with an id;
                        // otherwise the tap is ignored.
                        item.user?.id?.let {
                            handleProfilePressClickForDetailScreen(it, item)
                        }
                    }

                    override fun profilePressed(item: ChallengeModel,position: Int) {
                        item.user?.let {
                            // Both fields are checked for null first, so the !! below cannot throw
                            // unless another thread changes them in between.
                            if (it.id != null && it.userType != null) {
                                handleProfilePressClick(it.id!!, item.partnerId, it.userType!!)
                            }
                        }
                    }
                },
                bookmarkClick = object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let { roleType ->
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), roleType)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // challengesAdapter is non-null here because this listener belongs to the
                        // adapter assigned just above.
                        sendBookmarkActionToServer(item, position, challengesAdapter!!)
                    }

                    override fun profilePressed(item: ChallengeModel,position: Int) {
                        item.user?.let {
                            if (it.id != null && it.userType != null) {
                                handleProfilePressClick(it.id!!, item.partnerId, it.userType!!)
                            }
                        }
                    }
                },
                notificationsClick = object : LitterChallengeItemNotificationClickListener{
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        activity?.let {
                            // Opens the notification listing for this challenge's id only while
                            // the fragment is attached to an activity.
                            NotificationListingActivity.startActivity(it, false, item.id)
                        }
                    }
                }
            )

            // Only the active-challenge adapter is attached to a view in this method.
            dataBinding?.challengeList?.adapter = challengesAdapter
        }

        if (completedAdapter == null) {
            /*****************************
             * Create Completed Challenge Adapter
             * *****************************/
            completedAdapter = ChallengesAdapter(
                dataList,
                showBookmark,
                false,
                isProfileClickable,
                itemClick = object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let { roleType ->
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), roleType)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        item.user?.id?.let {
                            handleProfilePressClickForDetailScreen(it, item)
                        }
                    }

                    override fun profilePressed(item: ChallengeModel,position: Int) {
                        item.user?.let {
                            if (it.id != null && it.userType != null) {
                                handleProfilePressClick(it.id!!, item.partnerId, it.userType!!)
                            }
                        }
                    }

                },
                bookmarkClick = object : LitterChallengeItemClickListener {
                    override fun connectedProfilePressed(parentChallenge: ParentChallenge, position: Int) {
                        parentChallenge.userType?.let { roleType ->
                            handleProfilePressClick(parentChallenge.creatorId.toInt(), parentChallenge.partnerId.toInt(), roleType)
                        }
                    }

                    override fun displayItemPressed(item: ChallengeModel, position: Int) {
                        // completedAdapter is non-null here because this listener belongs to that
                        // adapter, assigned just above.
                        sendBookmarkActionToServer(item, position, completedAdapter!!)
                    }

                    override fun profilePressed(item: ChallengeModel,position: Int) {
                        item.user?.let {
                            if (it.id != null && it.userType != null) {
                                handleProfilePressClick(it.id!!, item.partnerId, it.userType!!)
                            }
                        }
                    }
                },
                notificationsClick = object : LitterChallengeItemNotificationClickListener{
                    override fun notificationsIconPressed(item: ChallengeModel, position: Int) {
                        activity?.let {
                            NotificationListingActivity.startActivity(it, false, item.id)
                        }
                    }
                }
            )

        }
    }




    private fun setupProgressBar() {
    }

    /**
     * Both lists get the same setup: a vertical LinearLayoutManager, default item animations,
     * nested scrolling off, 20 cached item views, and setHasFixedSize(false) because their size
     * follows the content.
     */
    private fun setupRecycleView() {
        dataBinding?.challengeList?.apply {
            isVerticalScrollBarEnabled = true

            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)

            isNestedScrollingEnabled = false
            setItemViewCacheSize(20)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        dataBinding?.completedList?.apply {
            isVerticalScrollBarEnabled = true

            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)

            isNestedScrollingEnabled = false
            setItemViewCacheSize(20)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    /**
     * The spinner offsets come from dimension resources. A pull turns the spinner on and
     * re-requests the list; handleProfileChallengesResponse turns it off when the request ends.
     */
    private fun setupPullToRefresh() {
        dataBinding?.pullToRefresh?.apply {
            setProgressViewOffset(false,
                this@ChallengesDisplayListFragment.resources.getDimensionPixelSize(R.dimen.refresher_offset),
                this@ChallengesDisplayListFragment.resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
            )

            setColorSchemeResources(R.color.primaryBlue)

            // Inside apply, dataBinding?.pullToRefresh is the same view as the receiver, so these
            // calls act on it directly.
            dataBinding?.pullToRefresh?.isRefreshing = false
            dataBinding?.pullToRefresh?.setOnRefreshListener {
                dataBinding?.pullToRefresh?.isRefreshing = true

                populateProfileChallenges()
            }
        }
    }

    /**
     * Populate UI and its data
     */
    private fun setupScreenUI() {
        // Recycler views are configured and adapters created before the first request, so the
        // first successful response finds an adapter to fill.
        setupProgressBar()

        setupRecycleView()

        setupLitterGalleryAdapter()

        populateProfileChallenges()
    }

    private fun shouldChallengeProfileBeClickable(userIDFromChallenge: Int): Boolean {
        // Example: viewing profile 42, a challenge by user 7 returns true and one by user 42
        // returns false.
        return userIDFromChallenge != currentViewingUserID
    }

    /**
     * Show Bottomsheet dialog with single button only.
     *
     * @param headingTextResID
     * @param descRegularTextString
     * @param buttonTextResID
     *
     */
    private fun showBottomSheetDialogSingleButton(
        headingTextResID: Int,
        descRegularTextString: String?,
        descRegularTextResId: Int,
        descBoldTextResID: Int?,
        buttonTextResID: Int
    ) {
        // Builds a new dialog on every call. The heading comes from a resource. A null text string
        // uses the regular description resource with spans; a non-null string is shown literally
        // in bold black at a fixed size. The bold description appears only when its resource id is
        // given. Only the submit button is visible, and it dismisses the dialog.
        context?.let {
            val bottomSheetLayoutBinding =
                LayoutBottomSheetDialogWithActionButtonsBinding.inflate(layoutInflater)
            val bottomSheetDialog = BottomSheetDialog(it, R.style.BaseBottomSheetDialog)
            bottomSheetDialog.setContentView(bottomSheetLayoutBinding.root)

            //Set Heading Text
            bottomSheetLayoutBinding.txtHeading.applySpan(headingTextResID)

            if (descRegularTextString == null) {
                //Set Regular Desc
                bottomSheetLayoutBinding.txtDescRegular.applySpan(descRegularTextResId)
            } else {
                bottomSheetLayoutBinding.txtDescRegular.text = descRegularTextString
                // getDimension returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX.
                bottomSheetLayoutBinding.txtDescRegular.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.tab_bar_text_selected)
                )
                bottomSheetLayoutBinding.txtDescRegular.typeface =
                    ResourcesCompat.getFont(it, R.font.proxima_nova_bold)
                bottomSheetLayoutBinding.txtDescRegular.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.black
                    )
                )
            }
            //Set Bold desc text
            if (descBoldTextResID != null) {
                bottomSheetLayoutBinding.txtDescBold.visibility = View.VISIBLE
                bottomSheetLayoutBinding.txtDescBold.applySpan(descBoldTextResID)
            }

            //Show a single action button, hide Yes and No
            bottomSheetLayoutBinding.btnSubmit.text = getString(buttonTextResID)

            bottomSheetLayoutBinding.btnSubmit.visibility = View.VISIBLE
            bottomSheetLayoutBinding.btnSubmit.setOnClickListener {
                bottomSheetDialog.dismiss()
            }

            bottomSheetLayoutBinding.btnYes.visibility = View.GONE
            bottomSheetLayoutBinding.btnNo.visibility = View.GONE

            if (!bottomSheetDialog.isShowing) {
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Show the data layout
     */
    private fun showDataLayout() {
        // Only the active list is made visible; the completed heading and list keep whatever
        // visibility they had.
        dataBinding?.challengeList?.visibility = View.VISIBLE
    }

    /**
     * Show No data found layout
     */
    private fun showEmptyLayout() {
        // From a profile screen, the layout without join controls is shown with a message picked
        // by display type, and other display types keep the layout's existing text; otherwise the
        // layout holding the join controls is shown.
        if (isComingFromProfileView) {
            dataBinding?.noRecordLayoutWithoutJoin?.root?.visibility = View.VISIBLE

            if (displayType == ChallengeDisplayType.PARTICIPATE_VIEW.displayType) {
                dataBinding?.noRecordLayoutWithoutJoin?.tvEmpty?.setText(R.string.no_participating)
            } else if (displayType == ChallengeDisplayType.CREATED_VIEW.displayType) {
                dataBinding?.noRecordLayoutWithoutJoin?.tvEmpty?.setText(R.string.no_created_challenge)
            }
        } else {
            dataBinding?.noRecordLayout?.visibility = View.VISIBLE
        }
    }

    private fun showProgressBar() {
    }


    /**
     * Switch user role call here
     */
    private fun switchUserRoleServerCall(roleId: Long) {
        // Both branches start a new role switch; the second one first detaches observers from the
        // previous LiveData, so only the newest request is observed.
        liveDataReceiverForRoleSwitch = if (liveDataReceiverForRoleSwitch == null) {
            profileRepo.switchUserRole(roleId)
        } else {
            liveDataReceiverForRoleSwitch?.removeObservers(viewLifecycleOwner)
            profileRepo.switchUserRole(roleId)
        }

        liveDataReceiverForRoleSwitch?.observe(viewLifecycleOwner, {
            handleUserRoleSwitchResponse(it)
        })
    }

    /**
     * Handle the response result when switching the user role
     */
    private fun handleUserRoleSwitchResponse(roleSwitchResponse: Resource<SwitchUserRoleResponse>) {
        // LOADING with the flag set shows the progress dialog. SUCCESS hides it, updates the
        // access token, and when role permissions are present resets session state, stores the
        // permissions, announces the change and shows the congratulations sheet. ERROR and
        // HOST_ERROR hide the dialog and show the message as an error toast.
        when (roleSwitchResponse.status) {
            Status.LOADING -> {
                if (roleSwitchResponse.loading) {
                    showProgressDialog()
                }
            }
            Status.SUCCESS -> {
                hideProgressDialog()

                roleSwitchResponse.data?.let { switchUserRoleResponse ->
                    switchUserRoleResponse.data?.let { userData ->

                        userData.token.let { userToken ->
                            GarvoviaManager.appManager.apply {
                                // A null token keeps the existing access token.
                                accessToken = userToken ?: accessToken
                            }
                        }

                        // The whole reset runs only when rolePermissions is non-null; otherwise
                        // only the token is updated and no sheet is shown.
                        userData.rolePermissions?.let { rolePermissions ->

                            // If user changed its role, remove the previous session data
                            context?.let {
                                // First Remove previous session data here
                                it.startStopTimerService(TimerServiceAction.STOP)
                                // These stop steps need a context; if the fragment is detached
                                // they are skipped, but the flags and permissions below are still
                                // applied.
                                stopOnGoingSegmentIfAnyInDB()

                                /****************************************
                                 * Stop User Location fetching
                                 * *************************************/
                                FetchUserLocationService.stopService(it)
                            }

                            // Set the Flags to true
                            GarvoviaManager.appManager.apply {
                                fetchUserProfileOnAppLaunch = true
                                isOpenedForFirstTime = true
                            }

                            insertRolePermissionsInDB(rolePermissions)
                            // Setting value is allowed here because LiveData observers run on the
                            // main thread; the change is posted to the shared AppEvents LiveData
                            // so that its observers can react.
                            AppEvents.userRoleChangedLiveData.value = Event(true)

                            // With both names present the text is the challenge name, a blank
                            // line, the role-updated text and the role name; with only one present
                            // it shows that one under the matching heading; with neither, no sheet
                            // appears. Example: challengeName "Beach" with an empty roleName shows
                            // only "Beach".
                            if (!joinChallengeResponse?.challengeName.isNullOrEmpty() && !joinChallengeResponse?.roleName.isNullOrEmpty()) {
                                showBottomSheetDialogSingleButton(
                                    R.string.congrat_join_guest,
                                    "${joinChallengeResponse?.challengeName ?: ""}\n\n" +
                                            "${getString(R.string.congrats_role_updated)}\n" +
                                            "${joinChallengeResponse?.roleName ?: ""}",
                                    0, null,
                                    R.string.okay
                                )

                            } else if (!joinChallengeResponse?.challengeName.isNullOrEmpty()) {
                                showBottomSheetDialogSingleButton(
                                    R.string.congrat_join_guest,
                                    joinChallengeResponse?.challengeName ?: "",
                                    0, null,
                                    R.string.okay
                                )

                            } else if (!joinChallengeResponse?.roleName.isNullOrEmpty()) {
                                showBottomSheetDialogSingleButton(
                                    R.string.congrats_role_updated,
                                    joinChallengeResponse?.roleName ?: "",
                                    0, null,
                                    R.string.okay
                                )
                            }
                        }
                    }
                }
            }
            Status.ERROR,
            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(roleSwitchResponse.message)
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Writes every key getBundle reads, so a fragment made here always has its arguments set;
         * isComingFromProfileView defaults to false.
         */
        fun newInstance(
            userID: Int,
            userType: String,
            profileClickable: Boolean,
            displayType: Int,
            displayChallengeFromNetworkOnly: Boolean,
            isComingFromProfileView: Boolean = false
        ) = ChallengesDisplayListFragment().apply {
            arguments = Bundle().apply {
                putInt("user_profile_id", userID)
                putString("user_role_type", userType)
                putBoolean("is_coming_from_profile_screen", isComingFromProfileView)
                putBoolean("profile_clickable", profileClickable)
                putInt("display_type_challenge_list", displayType)
                putBoolean(
                    "display_challenge_from_network_only",
                    displayChallengeFromNetworkOnly
                )

            }
        }
    }



}
