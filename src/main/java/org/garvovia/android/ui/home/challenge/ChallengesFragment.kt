/*
 * Shows the home challenges screen as sliders for my created, participating, saved, global and
 * nearby local challenges. Each slider is fed by a repository LiveData that is observed on the
 * view lifecycle and routed to its own response handler. Role permissions read in onViewCreated
 * decide which sliders and create actions appear. onResume reloads the lists, using the last
 * location delivered by a broadcast receiver for the global and nearby requests. A join-by-code
 * bottom sheet calls the repository and, depending on the returned challenge and role ids, opens
 * the challenge or switches role, then shows a congratulation sheet built from the stored join
 * response.
 */
package org.garvovia.android.ui.home.challenge

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsRequest
import app.helpers.GeneralHelpers
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.garvovia.android.R
import org.garvovia.android.data.LocationModel
import org.garvovia.android.data.model.ChallengeModel
import org.garvovia.android.data.model.JoinChallengeMainResponse
import org.garvovia.android.data.model.JoinChallengeResponse
import org.garvovia.android.data.model.ParentChallenge
import org.garvovia.android.data.model.SwitchUserRoleResponse
import org.garvovia.android.database.getLoggedInUserIDFromDB
import org.garvovia.android.database.getUserRoleTypeFromDB
import org.garvovia.android.database.insertRolePermissionsInDB
import org.garvovia.android.database.isAnySegmentInRunningState
import org.garvovia.android.database.saveChallengeBookmarkToDB
import org.garvovia.android.database.stopOnGoingSegmentIfAnyInDB
import org.garvovia.android.database.model.PermissionType
import org.garvovia.android.databinding.FragmentHomeChallengesBinding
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
import org.garvovia.android.ui.base.BaseFragment
import org.garvovia.android.ui.challenge.AboutChallengeActivity
import org.garvovia.android.ui.challenge.ChallengeDetailActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeActivity
import org.garvovia.android.ui.challengeBuilder.CreateChallengeState
import org.garvovia.android.ui.notification.NotificationListingActivity
import org.garvovia.android.ui.shareLocation.PermissionHandler
import org.garvovia.android.ui.shareLocation.ShareLocationDisclosureActivity
import org.garvovia.android.utils.AppEvents
import org.garvovia.android.utils.Event
import org.garvovia.android.utils.GarvoviaManager
import org.garvovia.android.utils.makeBottomSheetDialogToShowFullLayout
import org.garvovia.android.utils.sendAppPermissionsOnServer
import org.garvovia.android.utils.userHasPermission
import org.garvovia.android.utils.validateChallengeCode
import org.garvovia.android.utils.analytics.AppEventLogs
import org.garvovia.android.utils.constants.UserRole
import org.garvovia.android.utils.extension.applySpan
import org.garvovia.android.utils.extension.checkNetworkStatus
import org.garvovia.android.utils.extension.openProfileView
import org.garvovia.android.utils.extension.startStopTimerService
import org.garvovia.android.utils.ui.CustomToast
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider
import org.garvovia.android.utils.ui.GarvoviaChallengesSlider.CreateButtonState
import timber.log.Timber

private const val TAG = "ChallengesFragment"

class ChallengesFragment : BaseFragment<FragmentHomeChallengesBinding>(), CoroutineScope {

    /**
     * Each list LiveData is kept in a field so the next request can detach its observers before
     * the field is replaced; without that, an older request could keep driving the same handler.
     */
    private var liveDataForMyLocalCreatedChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    private var liveDataForGlobalChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    private var liveDataForNearByLocalChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    private var liveDataForParticipatingChallenge: LiveData<Resource<List<ChallengeModel>>>? = null
    private var liveDataReceiverForRoleSwitch: LiveData<Resource<SwitchUserRoleResponse>>? = null

    /**
     * Each list is assigned only inside its matching SUCCESS handler and read only after that
     * assignment in the same block, so none is read while uninitialized.
     */
    private lateinit var globalChallengeList: List<ChallengeModel>
    private lateinit var localChallengeList: List<ChallengeModel>
    private lateinit var participatingChallengeList: List<ChallengeModel>
    private lateinit var savedChallengeList: List<ChallengeModel>


    /**
     * The scope runs on Dispatchers.Main, so coroutines launched from the fragment, such as the
     * pull-to-refresh job, run on the main thread and may touch views directly.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    private fun checkLocationPermission() {
        val permissionRejectListener: (QuickPermissionsRequest) -> Unit = { request ->
            context?.let {
                MaterialDialog(it).show {
                    title(R.string.permission_denied)
                    message(R.string.permission_denied_setting)
                    positiveButton(R.string.app_setting, click = {
                        dismiss()
                        request.openAppSettings()
                    })
                    negativeButton(R.string.cancel, click = {
                        dismiss()
                        request.cancel()
                    })
                    cancelable(false)
                }
            }
        }
        context?.runWithPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            options = QuickPermissionsOptions(
                handleRationale = false,
                permanentDeniedMethod = permissionRejectListener,
                permissionsDeniedMethod = { }
            ),
            callback = {
                context?.let {
                    FetchUserLocationService.startFetchRequest(it, false, false)
                    sendAppPermissionsOnServer(it, viewLifecycleOwner, profileRepository)
                }
            })
    }

    companion object {
        fun newInstance() = ChallengesFragment()
    }

    /**
     * Field-injected through javax.inject; every fetch, join and bookmark path dereferences
     * challengesRepo, so injection must finish before any of the view callbacks fire.
     */
    @Inject
    lateinit var challengesRepo: ChallengeRepository

    /**
     * profileRepo serves switchUserRoleServerCall, while profileRepository is the instance passed
     * to sendAppPermissionsOnServer.
     */
    @Inject
    lateinit var profileRepo: ProfileRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Permission flags filled by checkRolePermissions; they start false, so nothing is shown or
     * creatable through them until that call runs in onViewCreated.
     */
    private var viewCreatedChallenges: Boolean = false
    private var viewLocalChallenges: Boolean = false
    private var viewFeaturedChallenges: Boolean = false
    private var viewSavedChallenges: Boolean = false
    private var createMultipleChallenge: Boolean = false
    private var createFeaturedChallenge: Boolean = false
    private var createLocalChallenge: Boolean = false
    private var createConnectedChallenge: Boolean = false
    /**
     * Reset from the server list in handleMyResponse, incremented when another screen reports a
     * created challenge, and sent as the challengeCount extra whenever CreateChallengeActivity is
     * opened from here.
     */
    private var myChallengeCount: Int = 0

    /**
     * Cleared and refilled on each successful response rather than replaced, so the same list
     * instance is handed to the my-challenges slider every time.
     */
    private val myChallengeList = mutableListOf<ChallengeModel>()

    /**
     * Reads every permission flag through userHasPermission and sets the starting slider
     * visibility. Local and global follow their view flags, while participating and my sliders
     * start hidden: populateParticipatingChallenges shows the first when permitted, and
     * handleMyResponse shows the second only for a non-empty list. It must run before the populate
     * methods, which consult these flags.
     */
    private fun checkRolePermissions() {
        viewCreatedChallenges = userHasPermission(PermissionType.VIEW_CREATED_CHALLENGE)
        viewLocalChallenges = userHasPermission(PermissionType.VIEW_LOCAL_CHALLENGE)
        viewFeaturedChallenges = userHasPermission(PermissionType.VIEW_FEATURED_CHALLENGE)
        viewSavedChallenges = userHasPermission(PermissionType.VIEW_SAVED_CHALLENGE)
        viewBookmarkIcon = userHasPermission(PermissionType.BOOKMARK_CHALLENGE)
        createMultipleChallenge = userHasPermission(PermissionType.CREATE_MULTIPLE_LOCAL_CHALLENGE)
        createFeaturedChallenge = userHasPermission(PermissionType.CREATE_FEATURED_CHALLENGE)
        createLocalChallenge = userHasPermission(PermissionType.CREATE_LOCAL_CHALLENGE)
        createConnectedChallenge = userHasPermission(PermissionType.CREATE_CONNECTED_CHALLENGE)
        isParticipationAllowed = userHasPermission(PermissionType.PARTICIPATE_CHALLENGE)
        dataBinding?.apply {
            localSliderLayout.visibility = if (viewLocalChallenges) View.VISIBLE else View.GONE
            globalSliderLayout.visibility = if (viewFeaturedChallenges) View.VISIBLE else View.GONE
            participatingSliderLayout.visibility = View.GONE
            mySliderLayout.visibility = View.GONE
        }
    }

    /**
     * Create button state handed to the my-challenges slider and checked by the txtCreate click;
     * only handleMyResponse changes it.
     */
    private var createChallengeButtonState: CreateButtonState = CreateButtonState.DEFAULT
    /**
     * Both default to true and keep that value until checkRolePermissions overwrites them.
     */
    private var viewBookmarkIcon: Boolean = true
    private var isParticipationAllowed = true

    /**
     * Passes the enable flag to the slider's adapter and then rebinds only the row at position, so
     * the bookmark control can be disabled during a request and re-enabled afterwards without
     * reloading the whole list.
     */
    private fun enableBookmark(
        isEnable: Boolean,
        position: Int,
        slider: GarvoviaChallengesSlider
    ) {
        slider.challengeAdapter.enableBookmark(isEnable)
        slider.challengeAdapter.apply {
            notifyItemChanged(position)
        }
    }


    /**
     * Builds, but does not observe, the LiveData for published global challenges: page 0, five
     * items, newest first by createdAt. lat and lng are null when no location is known and are
     * passed through unchanged; the caller attaches the observer.
     */
    private fun fetchGlobalChallenges(lat: Double?, lng: Double?) {
        liveDataForGlobalChallenge = challengesRepo.getRecentChallengeList(
            isPublished = true,
            isGlobal = true,
            sort = """"createdAt" DESC""",
            limit = 5,
            page = 0,
            long = lng,
            lat = lat,
            distance = 100000.0
        )
    }

    /**
     * The user id and role are read from the local database on every call, so a role stored after
     * a switch is used by the next load.
     */
    private fun fetchParticipatingChallenges() {
        val loginUserID = getLoggedInUserIDFromDB()
        val onDeviceUserRole = getUserRoleTypeFromDB()
        liveDataForParticipatingChallenge = challengesRepo.getParticipatingChallengeList(
            isPublished = true,
            isMember = true,
            fetchAsParticipant = false,
            displayFromNetworkOnly = true,
            userId = loginUserID,
            sort = """"createdAt" DESC""",
            limit = 5,
            page = 0, userRole = onDeviceUserRole
        )
    }

    /**
     * Unlike the global fetch, this takes non-null coordinates, so it is reached only once a
     * location has been received; it requests the same five-item, newest-first first page.
     */
    private fun fetchNearestChallenges(lat: Double, lng: Double) {
        val loginUserID = getLoggedInUserIDFromDB()
        liveDataForNearByLocalChallenge = challengesRepo.getRecentNearestChallengeList(
            lat,
            lng,
            100000.0,
            loginUserID,
            true,
            false,
            false,
            sort = """"createdAt" DESC""",
            limit = 5,
            page = 0
        )
    }

    /**
     * Supplies the generated inflate method for the fragment layout. Views are reached through the
     * nullable dataBinding, so every access uses ?. and turns into a no-op when the binding is
     * null.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeChallengesBinding get() =
        FragmentHomeChallengesBinding::inflate

    /**
     * On SUCCESS, stores the list and loads it into the global slider with the create button
     * hidden. The slider takes two item listeners: in the first, displayItemPressed opens
     * challenge detail through the host activity; in the second, it toggles the bookmark via
     * setBookmarkAction on this slider. ERROR and HOST_ERROR show the message as a toast, and
     * LOADING only logs. A SUCCESS with null data leaves the slider as it was.
     */
    private fun handleGlobalChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {

                litterGalleryResponse.data?.let {
                    globalChallengeList = it

                    dataBinding?.globalSliderLayout?.loadData(
                        globalChallengeList,
                        viewBookmarkIcon,
                        CreateButtonState.HIDDEN, false, object : LitterChallengeItemClickListener {
                            // Opens the creator's profile together with the partner id only when
                            // userType is set; a null userType makes the tap do nothing.
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            // The cast requires the host to be ChallengesActivity, and any other
                            // host throws ClassCastException. isParticipationAllowed is forwarded
                            // as last read by checkRolePermissions.
                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                (activity as ChallengesActivity).openChallengeDetail(
                                    item,
                                    isParticipationAllowed
                                )
                            }

                            // Needs the item's user, that user's id and its userType all to be
                            // non-null; if any of them is missing, the tap is ignored.
                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        }, object :
                            LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            // In this second listener, a tap reported through displayItemPressed
                            // toggles the bookmark of the item at position within the global
                            // slider.
                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                dataBinding?.globalSliderLayout?.let {
                                    setBookmarkAction(item, position, it)
                                }
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment,
                                                stringId.toInt(),
                                                item.partnerId,
                                                userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemNotificationClickListener {
                            // Opens the notification list for this challenge id; it is skipped
                            // when the fragment is detached and activity is null.
                            override fun notificationsIconPressed(
                                item: ChallengeModel,
                                position: Int
                            ) {
                                activity?.let {
                                    NotificationListingActivity.startActivity(
                                        it,
                                        false,
                                        item.id
                                    )
                                }
                            }

                        }
                    )
                }
            }
            // A failed request leaves the previously loaded slider content in place and only shows
            // the message.
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(litterGalleryResponse, "Display Loader "))

            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * Assigned each time the join button is tapped in setupJoinChallengeUI, and dismissed by
     * joinChallenge on success. joinChallenge is only called from that sheet's own button, so the
     * field is always set before it is used.
     */
    private lateinit var bottomSheetDialogJoinChallenge: BottomSheetDialog

    /**
     * On SUCCESS, refills myChallengeList, recomputes myChallengeCount and decides the create
     * button. Example: local creation is allowed, featured and multiple are not, and the user owns
     * one challenge. The count is 1 > 0, which gives LIMIT_REACHED with txtCreate still visible,
     * so tapping it shows the upgrade toast. With no create permission at all, the button is
     * hidden. Without VIEW_CREATED_CHALLENGE, the list is cleared after counting: three returned
     * items still give a count of 3, but the slider ends up GONE.
     */
    private fun handleMyResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {

                litterGalleryResponse.data?.let {
                    myChallengeList.clear()
                    myChallengeList.addAll(it)
                    myChallengeCount = 0
                    myChallengeCount += myChallengeList.size
                    var showDefaultCreateButton = true

                    //Allow to create local or connected challenge but they Limit is reached of local and connected
                    if ((createLocalChallenge || createConnectedChallenge) && !createFeaturedChallenge) {
                        // The limit applies only to users who cannot create multiple challenges,
                        // and only once they already own at least one.
                        if (!createMultipleChallenge && myChallengeCount > 0) {
                            showDefaultCreateButton = true
                            createChallengeButtonState = CreateButtonState.LIMIT_REACHED
                        }

                    } else if (!createLocalChallenge && !createFeaturedChallenge && !createConnectedChallenge) {
                        // With no create permission of any kind, both txtCreate and the slider's
                        // own create button are hidden.
                        showDefaultCreateButton = false
                        createChallengeButtonState = CreateButtonState.HIDDEN
                    }

                    // In the limit case txtCreate stays visible; its click handler then shows the
                    // upgrade message instead of opening the builder.
                    dataBinding?.txtCreate?.visibility =
                        if (showDefaultCreateButton) View.VISIBLE else View.GONE
                    //If we do not have the permission to view then remove our created
                    if (!viewCreatedChallenges) {
                        myChallengeList.clear()
                        dataBinding?.mySliderLayout?.binding?.headingMonthly?.visibility =
                            View.GONE
                        dataBinding?.mySliderLayout?.binding?.noDataDesc?.visibility = View.GONE
                    }
                    // This is the only slider given createChallengeButtonState; the other sliders
                    // always receive HIDDEN.
                    dataBinding?.mySliderLayout?.loadData(
                        myChallengeList,
                        viewBookmarkIcon,
                        createChallengeButtonState, false,
                        object : LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                (activity as ChallengesActivity).openChallengeDetail(
                                    item,
                                    isParticipationAllowed
                                )
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        }, object :
                            LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                dataBinding?.mySliderLayout?.let {
                                    setBookmarkAction(item, position, it)
                                }
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemNotificationClickListener {
                            override fun notificationsIconPressed(
                                item: ChallengeModel,
                                position: Int
                            ) {
                                activity?.let {
                                    NotificationListingActivity.startActivity(
                                        it,
                                        false,
                                        item.id
                                    )
                                }
                            }

                        }
                    )
                    if (myChallengeList.isEmpty()) {
                        dataBinding?.mySliderLayout?.visibility = View.GONE
                    }
                }
                // Final visibility for the my slider: GONE for an empty or cleared list, VISIBLE
                // otherwise. This line also runs when data is null, using whatever the list held
                // before.
                dataBinding?.mySliderLayout?.visibility =
                    if (myChallengeList.isEmpty()) View.GONE else View.VISIBLE
            }
            Status.ERROR -> {
                Timber.d("populateMyChallenges: Error")
                //Not throwing 404 error on client side
                if (litterGalleryResponse.code != 404) {
                    CustomToast().error(litterGalleryResponse.message)
                }

            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(litterGalleryResponse, "Display Loader "))

            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * Follows the same flow as the global handler, for the participating slider. The extra step is
     * that an empty list hides the slider and a non-empty one shows it, which decides the final
     * visibility after populateParticipatingChallenges made it visible before the request.
     */
    private fun handleParticipatingChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {

                litterGalleryResponse.data?.let {
                    participatingChallengeList = it

                    dataBinding?.participatingSliderLayout?.loadData(
                        participatingChallengeList,
                        viewBookmarkIcon,
                        CreateButtonState.HIDDEN, false, object : LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            // Requires the same ChallengesActivity host as the global slider.
                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                (activity as ChallengesActivity).openChallengeDetail(
                                    item,
                                    isParticipationAllowed
                                )
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                dataBinding?.participatingSliderLayout?.let {
                                    setBookmarkAction(item, position, it)
                                }
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment,
                                                stringId.toInt(),
                                                item.partnerId,
                                                userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemNotificationClickListener {
                            override fun notificationsIconPressed(
                                item: ChallengeModel,
                                position: Int
                            ) {
                                activity?.let {
                                    NotificationListingActivity.startActivity(
                                        it,
                                        false,
                                        item.id
                                    )
                                }
                            }

                        }
                    )
                    // Visibility is decided on the freshly received list, not on the field, so an
                    // empty response always hides the slider.
                    if (it.isEmpty()) {
                        dataBinding?.participatingSliderLayout?.visibility = View.GONE
                    } else {
                        dataBinding?.participatingSliderLayout?.visibility = View.VISIBLE
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(litterGalleryResponse, "Display Loader "))

            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * Loads the nearby slider. An empty result hides View All and replaces the empty-state text
     * with the no-nearby message, while the slider itself stays visible.
     */
    private fun handleNearestChallengesResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {

                litterGalleryResponse.data?.let {
                    localChallengeList = it
                    dataBinding?.localSliderLayout?.loadData(
                        localChallengeList,
                        viewBookmarkIcon,
                        CreateButtonState.HIDDEN, false, object : LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                (activity as ChallengesActivity).openChallengeDetail(
                                    item,
                                    isParticipationAllowed
                                )
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                dataBinding?.localSliderLayout?.let {
                                    setBookmarkAction(item, position, it)
                                }
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment,
                                                stringId.toInt(),
                                                item.partnerId,
                                                userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemNotificationClickListener {
                            override fun notificationsIconPressed(
                                item: ChallengeModel,
                                position: Int
                            ) {
                                activity?.let {
                                    NotificationListingActivity.startActivity(
                                        it,
                                        false,
                                        item.id
                                    )
                                }
                            }

                        }
                    )
                    // Only the empty case changes View All and the text here; a later non-empty
                    // response does not restore them in this handler.
                    if (it.isEmpty()) {
                        dataBinding?.localSliderLayout?.showViewAll(false)
                        dataBinding?.localSliderLayout?.setNoDataText(getString(R.string.no_near_by_local_challenges_message))
                    }
                }
            }
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(litterGalleryResponse, "Display Loader "))

            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * Loads saved challenges into the save slider, passing false as the bookmark-icon argument
     * where the other sliders pass viewBookmarkIcon. No empty-list handling happens here; the
     * slider's visibility comes from populateSavedChallenges.
     */
    private fun handleSavedResponse(litterGalleryResponse: Resource<List<ChallengeModel>>) {
        when (litterGalleryResponse.status) {
            Status.SUCCESS -> {

                litterGalleryResponse.data?.let { challengeList ->
                    savedChallengeList = challengeList
                    dataBinding?.saveSliderLayout?.loadData(
                        savedChallengeList,
                        false,
                        CreateButtonState.HIDDEN, false, object : LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                (activity as ChallengesActivity).openChallengeDetail(
                                    item,
                                    isParticipationAllowed
                                )

                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment, stringId.toInt(),
                                                item.partnerId, userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemClickListener {
                            override fun connectedProfilePressed(
                                item: ParentChallenge,
                                position: Int
                            ) {
                                item.userType?.let {
                                    openProfileView(
                                        this@ChallengesFragment,
                                        item.creatorId.toInt(),
                                        item.partnerId.toInt(),
                                        it
                                    )
                                }
                            }

                            override fun displayItemPressed(item: ChallengeModel, position: Int) {
                                dataBinding?.saveSliderLayout?.let {
                                    setBookmarkAction(item, position, it)
                                }
                            }

                            override fun profilePressed(item: ChallengeModel, position: Int) {
                                item.user?.let {
                                    it.id?.let { stringId ->
                                        it.userType?.let { userType ->
                                            openProfileView(
                                                this@ChallengesFragment,
                                                stringId.toInt(),
                                                item.partnerId,
                                                userType
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        object :
                            LitterChallengeItemNotificationClickListener {
                            override fun notificationsIconPressed(
                                item: ChallengeModel,
                                position: Int
                            ) {
                                activity?.let {
                                    NotificationListingActivity.startActivity(
                                        it,
                                        false,
                                        item.id
                                    )
                                }
                            }

                        }
                    )
                }
            }
            Status.ERROR -> {
                CustomToast().error(litterGalleryResponse.message)
            }
            Status.LOADING -> {
                Timber.d(GeneralHelpers.appendLoading(litterGalleryResponse, "Display Loader "))

            }
            Status.HOST_ERROR -> {
                CustomToast().error(litterGalleryResponse.message)

            }
            else -> {
                Timber.d("Gallery Litter Get had error")
            }
        }
    }

    /**
     * On SUCCESS, replaces the access token only when the server sends one. If role permissions
     * are returned, it stops the timer service, any ongoing segment and the location service. It
     * then sets fetchUserProfileOnAppLaunch and isOpenedForFirstTime to true, stores the
     * permissions and fires userRoleChangedLiveData. Finally it shows a congratulation sheet
     * worded from joinChallengeResponse.
     */
    private fun handleUserRoleSwitchResponse(roleSwitchResponse: Resource<SwitchUserRoleResponse>) {

        when (roleSwitchResponse.status) {
            Status.SUCCESS -> {
                hideProgressDialog()
                roleSwitchResponse.data?.data?.let {
                    // The Elvis operator keeps the current token when the response carries none.
                    GarvoviaManager.appManager.accessToken =
                        it.token ?: GarvoviaManager.appManager.accessToken
                    // Everything below, including the congratulation sheet, runs only when
                    // rolePermissions is non-null; a success without permissions only updates the
                    // token.
                    it.rolePermissions?.let { permissions ->
                        context?.let {
                            // The three stops need a context, so a detached fragment skips them
                            // but still stores the permissions.
                            startStopTimerService(it, TimerServiceAction.STOP)
                            stopOnGoingSegmentIfAnyInDB()
                            FetchUserLocationService.stopService(it)
                        }
                        GarvoviaManager.appManager.fetchUserProfileOnAppLaunch = true
                        GarvoviaManager.appManager.isOpenedForFirstTime = true
                        insertRolePermissionsInDB(permissions)
                        // Assigning value rather than posting requires the main thread, which
                        // holds here because LiveData observers are called on it.
                        AppEvents.userRoleChangedLiveData.value = Event(true)

                        val challengeName = joinChallengeResponse?.challengeName
                        val roleName = joinChallengeResponse?.roleName
                        // Example: challengeName "A" and roleName "B" give heading
                        // congrat_join_guest and the text "A", a blank line, the
                        // congrats_role_updated string, a newline, then "B". With only the name,
                        // the heading is congrat_join_guest and the text is "A". With only the
                        // role, the heading is congrats_role_updated and the text is "B". With
                        // neither, no sheet is shown.
                        if (challengeName.isNullOrEmpty().not()
                            && roleName.isNullOrEmpty().not()
                        ) {
                            val sb = StringBuilder()
                            sb.append(challengeName ?: "").append("\n\n")
                                .append(getString(R.string.congrats_role_updated))
                                .append("\n")
                            sb.append(roleName ?: "")
                            // descRegularText is non-null in every call here, so resource id 0 is
                            // never read and the sheet uses its plain bold-text branch.
                            showBottomSheetDialogSingleButton(
                                headingTextResId = R.string.congrat_join_guest,
                                descRegularText = sb.toString(),
                                descRegularTextResId = 0,
                                descBoldTextResId = null,
                                buttonTextResId = R.string.okay
                            )
                        } else if (challengeName.isNullOrEmpty().not()) {
                            showBottomSheetDialogSingleButton(
                                headingTextResId = R.string.congrat_join_guest,
                                descRegularText = challengeName ?: "",
                                descRegularTextResId = 0,
                                descBoldTextResId = null,
                                buttonTextResId = R.string.okay
                            )
                        } else if (roleName.isNullOrEmpty().not()) {
                            showBottomSheetDialogSingleButton(
                                headingTextResId = R.string.congrats_role_updated,
                                descRegularText = roleName ?: "",
                                descRegularTextResId = 0,
                                descBoldTextResId = null,
                                buttonTextResId = R.string.okay
                            )
                        }

                    }

                }
            }

            Status.ERROR -> {
                hideProgressDialog()
                CustomToast().error(roleSwitchResponse.message)
            }

            Status.LOADING -> {
                // The progress dialog is shown only while the resource flags loading; SUCCESS,
                // ERROR and HOST_ERROR each hide it.
                if (roleSwitchResponse.loading) showProgressDialog()
            }

            Status.HOST_ERROR -> {
                hideProgressDialog()
                CustomToast().error(roleSwitchResponse.message)
            }
            else -> {
            }
        }
    }

    /**
     * Holds the last successful join result, which handleUserRoleSwitchResponse reads later to
     * word the congratulation sheet; it keeps its value after that.
     */
    private var joinChallengeResponse: JoinChallengeResponse? = null

    /**
     * Sends a join-by-code request and reacts through the repository's shared
     * joinChallengeLiveData. With no network, it only shows the error and disables the button.
     * Observers from an earlier attempt are removed first so repeated taps do not stack handlers.
     * The current value is remembered because LiveData replays it to a new observer immediately,
     * and the identity check skips that replay so an earlier result is not handled again. The
     * request is fired only after the observer is attached.
     */
    private fun joinChallenge(
        challengeCode: String,
        binding: LayoutBottomSheetDialogJoinCreateChallengeCodeBinding
    ) {

        // Without a connection the request is never sent, and the disabled button stays disabled
        // until the next valid edit.
        if (!checkNetworkStatus()) {
            binding.edtChallengeCode?.setErrorMessage(getString(R.string.networkError))
            binding.btnAction?.isEnabled = false
            return
        }
        challengesRepo.joinChallengeLiveData.removeObservers(viewLifecycleOwner)
        val previousResponse = challengesRepo.joinChallengeLiveData.value
        challengesRepo.joinChallengeLiveData.observe(viewLifecycleOwner, { response ->
            response?.takeIf { it !== previousResponse }?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The payload is cast to JoinChallengeMainResponse; a payload of any other
                        // type throws ClassCastException at this line.
                        val data = it.data as JoinChallengeMainResponse?
                        data?.data?.let { joinResponse ->
                            joinChallengeResponse = joinResponse
                            // The analytics event is sent, the error is cleared and the sheet is
                            // dismissed before any navigation or role switch starts.
                            sendJoinChallengeViaCodeFirebaseEvent(challengeCode)
                            binding.edtChallengeCode?.setErrorMessage("")
                            bottomSheetDialogJoinChallenge.dismiss()
                            val challengeId = joinResponse.challengeId
                            val roleId = joinResponse.roleId

                            // When both ids are present, only the role is switched and the
                            // challenge is not opened here. With only a challenge id, its detail
                            // opens and the repository is told the join completed. With only a
                            // role id, the role is switched. With neither, the sheet closes and
                            // nothing else happens. Both ids are strings, so non-numeric text
                            // makes toLong or toInt throw NumberFormatException.
                            if (challengeId.isNullOrEmpty().not() && roleId.isNullOrEmpty()
                                    .not()
                            ) {
                                // If both are not null switch role
                                switchUserRoleServerCall(roleId!!.toLong())

                            } else if (challengeId.isNullOrEmpty().not()) {
                                openChallengeActivity(challengeId!!.toInt())
                                challengesRepo.challengeJoinedSuccessfully()

                            } else if (roleId.isNullOrEmpty().not()) {
                                // For role change API call
                                switchUserRoleServerCall(roleId!!.toLong())
                            }
                        }

                    }
                    Status.ERROR -> {
                        // A 406 gets a fixed upgrade-account message; other failures show the
                        // server message, or unknownError when that is null. The button stays
                        // disabled until the text watcher re-enables it on the next valid edit.
                        if (it.code == 406) {
                            binding.edtChallengeCode?.setErrorMessage(
                                getString(R.string.upgrade_account_error_on_claim)
                            )

                        } else
                            binding.edtChallengeCode?.setErrorMessage(
                                it.message ?: getString(R.string.unknownError)
                            )
                        binding.btnAction?.isEnabled = false
                        hideProgressDialog()
                    }
                    Status.LOADING -> {
                        Timber.d(GeneralHelpers.appendLoading(it, "Display Loader "))
                        // Progress follows the loading flag, so a LOADING resource whose loading
                        // is false hides the dialog.
                        if (it.loading) showProgressDialog() else hideProgressDialog()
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
        challengesRepo.joinChallengeViaCode(challengeCode = challengeCode)
    }

    /**
     * Opens ChallengeDetailActivity with the id under EXTRA_CHALLENGE_ID and profile_clickable set
     * to true.
     */
    private fun openChallengeActivity(challengeId: Int) {
        Intent(context, ChallengeDetailActivity::class.java).apply {
            putExtra("EXTRA_CHALLENGE_ID", challengeId)
            putExtra("profile_clickable", true)

            startActivity(this)
        }
    }

    /**
     * Last location taken from the location broadcast. It is null until one arrives, and while it
     * is null onResume starts a location fetch instead of loading nearby challenges. It is public
     * so refreshChallenges can read it.
     */
    var userCurrentLocation: LocationModel? = null

    /**
     * Does nothing without the featured-view permission. Otherwise it shows the slider, detaches
     * the old LiveData's observers before fetchGlobalChallenges overwrites the field, then
     * observes the new one. In the reverse order the old observer would stay attached and become
     * unreachable. It is called without coordinates when no location is known.
     */
    fun populateGlobalChallenges(lat: Double? = null, lng: Double? = null) {// global
        if (viewFeaturedChallenges) {
            dataBinding?.globalSliderLayout?.visibility = View.VISIBLE
            liveDataForGlobalChallenge?.removeObservers(viewLifecycleOwner)
            fetchGlobalChallenges(lat, lng)
            liveDataForGlobalChallenge?.observe(viewLifecycleOwner, {
                handleGlobalChallengesResponse(it)
            })
        }
    }

    /**
     * The slider is hidden before the request and is shown again by handleMyResponse when the
     * list is not empty.
     */
    internal fun populateMyChallenges() {
        //hide while load
        dataBinding?.mySliderLayout?.visibility = View.GONE
        // Uses the same detach-before-replace order as the other populate methods, so only the
        // newest request reaches handleMyResponse.
        liveDataForMyLocalCreatedChallenge?.removeObservers(viewLifecycleOwner)
        liveDataForMyLocalCreatedChallenge = challengesRepo.getLoggedInUsersCreatedChallengeList(
            isExpired = false
        )
        liveDataForMyLocalCreatedChallenge?.observe(viewLifecycleOwner, {
            handleMyResponse(it)
        })
    }

    /**
     * Guarded by the local-view permission; both callers reach it only with a known location.
     */
    private fun populateNearestChallenges(lat: Double, lng: Double) {
        if (viewLocalChallenges) {
            liveDataForNearByLocalChallenge?.removeObservers(viewLifecycleOwner)
            fetchNearestChallenges(lat, lng)
            liveDataForNearByLocalChallenge?.observe(viewLifecycleOwner, {
                handleNearestChallengesResponse(it)
            })
        }
    }

    /**
     * Checks VIEW_PARTICIPATING_CHALLENGE directly instead of a cached flag, and shows the slider
     * before the request; the handler hides it again when the result is empty.
     */
    private fun populateParticipatingChallenges() {
        if (userHasPermission(PermissionType.VIEW_PARTICIPATING_CHALLENGE)) {
            dataBinding?.participatingSliderLayout?.visibility = View.VISIBLE
            liveDataForParticipatingChallenge?.removeObservers(viewLifecycleOwner)
            fetchParticipatingChallenges()
            liveDataForParticipatingChallenge?.observe(viewLifecycleOwner, {
                handleParticipatingChallengesResponse(it)
            })
        }
    }

    /**
     * Shows or hides the save slider according to viewSavedChallenges. When allowed, it observes a
     * fresh repository LiveData for up to 100 published saved challenges, and this LiveData is not
     * kept in a field.
     */
    internal fun populateSavedChallenges() {
        if (viewSavedChallenges) {
            dataBinding?.saveSliderLayout?.visibility = View.VISIBLE
            val observable = challengesRepo.getSavedChallengeList(
                isPublished = true,
                limit = 100
            )
            observable.observe(viewLifecycleOwner, {
                handleSavedResponse(it)
            })
        } else {
            dataBinding?.saveSliderLayout?.visibility = View.GONE
        }
    }

    /**
     * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and unregistering is attempted from three lifecycle
     * callbacks.
     */
    private var isLocationReceiverRegistered = false

    /**
     * Registers for the location_action broadcast that LocationReceiver handles; the flag is set
     * first so any later unregister call goes ahead.
     */
    private fun registerLocationBroadcast() {
        isLocationReceiverRegistered = true
        context?.registerReceiver(locationReceiver, IntentFilter("location_action"))
    }

    private fun unregisterLocationBroadcast() {
        if (isLocationReceiverRegistered) {
            isLocationReceiverRegistered = false
            context?.unregisterReceiver(locationReceiver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLocationBroadcast()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterLocationBroadcast()
    }

    /**
     * Unregistering in onPause pairs with registering in onResume, so location results are handled
     * only while the screen is in front; the later onDestroyView and onDestroy calls find the flag
     * false and skip.
     */
    override fun onPause() {
        super.onPause()
        unregisterLocationBroadcast()
    }

    /**
     * Re-registers the location receiver and reloads the my, participating and saved lists. With a
     * stored location, the global and nearby lists load for it. With permission but no location, a
     * fetch is started and the broadcast later triggers both loads. Without permission, the nearby
     * slider shows the share-location prompt and global challenges load without coordinates.
     */
    override fun onResume() {
        super.onResume()
        registerLocationBroadcast()
        populateMyChallenges()
        populateParticipatingChallenges()
        populateSavedChallenges()
        val isLocationPermissionGranted =
            PermissionHandler().checkLocationPermission()
        if (userCurrentLocation != null) {
            // The non-null assertions follow the null check directly; the field is written only by
            // the receiver, which runs on the main thread, so it cannot change in between.
            populateGlobalChallenges(userCurrentLocation!!.lat, userCurrentLocation!!.lng)
            populateNearestChallenges(userCurrentLocation!!.lat, userCurrentLocation!!.lng)
        } else if (isLocationPermissionGranted) {
            // No list loads here; LocationReceiver populates global and nearby once the fetch
            // broadcasts its result.
            context?.let {
                FetchUserLocationService.startFetchRequest(
                    it,
                    false,
                    false
                )
            }
        } else {
            dataBinding?.localSliderLayout?.binding?.locationBtn?.visibility = View.GONE
            // showSlider is false here, because this branch runs only when location permission is
            // missing.
            dataBinding?.localSliderLayout?.updateActionView(
                showSlider = isLocationPermissionGranted
            )
            // The no-data action opens ShareLocationDisclosureActivity, set up in onViewCreated.
            dataBinding?.localSliderLayout?.binding?.noDataAction?.visibility = View.VISIBLE
            dataBinding?.localSliderLayout?.binding?.noDataDesc?.setText(
                resources.getString(
                    R.string.local_no_challenges
                )
            )
            populateGlobalChallenges()
        }
    }

    /**
     * Saves the nested scroll offsets as [x, y] under SCROLL_POSITION; nothing is saved when the
     * binding or scroll view is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dataBinding?.nestedscroll?.apply {
            val array = IntArray(2).apply {
                this[0] = scrollX
                this[1] = scrollY
            }
            outState.putIntArray("SCROLL_POSITION", array)
        }
    }


    /**
     * checkRolePermissions runs first so slider visibility is set before any listener or load. It
     * then wires pull-to-refresh, the View All and info buttons, both create actions and the
     * join-by-code sheet. The first data load happens in onResume, which always follows this call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkRolePermissions()
        registerLocationBroadcast()
        dataBinding?.nestedscroll?.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val isVisible = (scrollY.toDouble() / 260).compareTo(1) == 0
        }

        dataBinding?.pullToRefresh?.setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(R.dimen.refresher_offset),
            resources.getDimensionPixelSize(R.dimen.refresher_offset_end)
        )
        dataBinding?.pullToRefresh?.setColorSchemeResources(R.color.primaryBlue)
        // Refresh runs as a main-dispatcher coroutine, so refreshChallenges can suspend before
        // clearing the spinner without blocking the thread.
        dataBinding?.pullToRefresh?.setOnRefreshListener {
            launch {
                refreshChallenges()
            }
        }


        dataBinding?.globalSliderLayout?.binding?.tvSliderDesc?.text =
            getString(R.string.global_description)
        dataBinding?.localSliderLayout?.binding?.tvSliderDesc?.text =
            getString(R.string.local_description)


        dataBinding?.globalSliderLayout?.binding?.viewAll?.setOnClickListener {
            val intent = Intent(this.activity, GlobalListActivity::class.java)
            this.activity?.startActivity(intent)
        }

        dataBinding?.localSliderLayout?.binding?.viewAll?.setOnClickListener {
            val intent = Intent(this.activity, LocalListActivity::class.java)
            this.activity?.startActivity(intent)
        }

        dataBinding?.participatingSliderLayout?.binding?.viewAll?.setOnClickListener {
            val intent = Intent(this.activity, ParticipationListActivity::class.java)
            this.activity?.startActivity(intent)
        }


        dataBinding?.learnMoreJoinChallenge?.setOnClickListener {
            val intent = Intent(this.activity, AboutChallengeActivity::class.java)
            this.activity?.startActivity(intent)
        }

        dataBinding?.globalSliderLayout?.binding?.imgInfoView?.setOnClickListener {
            val intent = Intent(this.activity, AboutChallengeActivity::class.java)
            this.activity?.startActivity(intent)
        }

        dataBinding?.localSliderLayout?.binding?.imgInfoView?.setOnClickListener {
            val intent = Intent(this.activity, AboutChallengeActivity::class.java)
            this.activity?.startActivity(intent)
        }

        // The slider's own create button opens the builder with myChallengeCount as the
        // challengeCount extra.
        dataBinding?.mySliderLayout?.binding?.createChallengeBtn?.apply {
            this.setOnClickListener {
                val intent = Intent(this@ChallengesFragment.activity, CreateChallengeActivity::class.java)
                intent.putExtra("challengeCount", myChallengeCount)
                this@ChallengesFragment.activity?.startActivity(intent)
            }
        }


        // Shown only in the no-permission state set by onResume; it leads to the location
        // disclosure screen.
        dataBinding?.localSliderLayout?.binding?.noDataAction?.setOnClickListener {
            context?.let {
                startActivity(Intent(it, ShareLocationDisclosureActivity::class.java))
            }
        }

        //Whenever create challenge event triggers from other screen increase the count
        CreateChallengeState.challengeCreatedMessage.observe(
            viewLifecycleOwner,
            {
                // Only events whose content has not been handled yet are counted, which keeps a
                // value replayed to a new observer from being counted twice.
                if (it.contentIfNotHandled != null) {
                    myChallengeCount++
                }
            }
        )

        dataBinding?.toolbar?.setNavigationOnClickListener {
            this.activity?.onBackPressed()
        }

        // LIMIT_REACHED shows the upgrade toast instead of opening CreateChallengeActivity; any
        // other state opens it with the current count.
        dataBinding?.txtCreate?.setOnClickListener {
            context?.apply {
                if (createChallengeButtonState == CreateButtonState.LIMIT_REACHED)
                    CustomToast().error(getString(R.string.upgrade_account_msg))
                else
                    this.startActivity(
                        Intent(
                            this,
                            CreateChallengeActivity::class.java
                        ).also {
                            it.putExtra("challengeCount", myChallengeCount)
                        }
                    )
            }

        }
        setupJoinChallengeUI()
    }

    /**
     * Each tap builds a fresh binding and bottom sheet and stores the sheet in
     * bottomSheetDialogJoinChallenge for joinChallenge to dismiss. Input is forced to upper case.
     * Every edit re-validates the code to enable the button and clears the error, and the action
     * button validates once more before calling joinChallenge or showing invalid_code.
     */
    private fun setupJoinChallengeUI() {
        dataBinding?.txtJoinChallengeDesc?.let {
            it.applySpan(R.string.join_challenge_desc)
        }

        dataBinding?.btnJoinChallengeViaCode?.setOnClickListener {
            context?.apply {
                val bindingJoinChallenge =
                    LayoutBottomSheetDialogJoinCreateChallengeCodeBinding.inflate(
                        layoutInflater
                    )
                bottomSheetDialogJoinChallenge = BottomSheetDialog(
                    this,
                    R.style.BaseBottomSheetDialog
                )

                bottomSheetDialogJoinChallenge.apply {
                    setContentView(bindingJoinChallenge.root)
                    // Applied after setting the content view, so it acts on the sheet that now
                    // holds the join layout.
                    makeBottomSheetDialogToShowFullLayout(this)
                    bindingJoinChallenge.txtHeading.text = getString(R.string.enter_code_to_join)
                    show()
                }



                bindingJoinChallenge.edtChallengeCode?.inputField?.hint = getString(R.string.type_code_here)
                bindingJoinChallenge.edtChallengeCode?.inputField?.apply {
                    // The += appends AllCaps to any filters already on the field rather than
                    // replacing them.
                    filters += InputFilter.AllCaps()
                }
                bindingJoinChallenge.edtChallengeCode?.inputField?.addTextChangedListener(object :
                    TextWatcher {
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        bindingJoinChallenge.btnAction?.let {
                            // Enables the button only when validateChallengeCode accepts the text;
                            // this is also what re-enables it after a failed join or a network
                            // error disabled it.
                            it.isEnabled = validateChallengeCode(p0.toString())
                            bindingJoinChallenge.edtChallengeCode.setErrorMessage("")
                        }
                    }

                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {

                    }

                    override fun afterTextChanged(p0: Editable?) {
                    }

                })
                bindingJoinChallenge.btnAction.setOnClickListener {
                    // The text is read again on click, so the code sent is exactly what
                    // validateChallengeCode checks on the next line.
                    val code = bindingJoinChallenge.edtChallengeCode.inputField.text.toString()
                    if (validateChallengeCode(code))
                        joinChallenge(code, bindingJoinChallenge)
                    else
                        bindingJoinChallenge
                            .edtChallengeCode.setErrorMessage(
                                resources.getString(
                                    R.string.invalid_code
                                )
                            )
                }
            }
        }
    }

    /**
     * Builds a one-button sheet from the action-buttons layout. A null descRegularText uses
     * descRegularTextResId with span formatting; otherwise the text is set directly in bold and
     * black at the tab_bar_text_selected size. The bold line appears only when its resource id is
     * given, Yes and No are hidden, and the single button dismisses the sheet. Nothing happens
     * when the fragment has no context.
     */
    private fun showBottomSheetDialogSingleButton(
        @StringRes headingTextResId: Int,
        descRegularText: String?,
        @StringRes descRegularTextResId: Int,
        @StringRes descBoldTextResId: Int?,
        @StringRes buttonTextResId: Int
    ) {
        context?.let {
            val binding =
                LayoutBottomSheetDialogWithActionButtonsBinding.inflate(layoutInflater)
            val bottomSheetDialog =
                BottomSheetDialog(
                    it,
                    R.style.BaseBottomSheetDialog
                )

            bottomSheetDialog.setContentView(binding.root)

            binding.txtHeading.applySpan(headingTextResId)
            if (descRegularText == null) {
                binding.txtDescRegular.applySpan(descRegularTextResId)
            } else {
                binding.txtDescRegular.apply {
                    text = descRegularText
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.tab_bar_text_selected)
                    )
                    typeface = ResourcesCompat.getFont(it, R.font.proxima_nova_bold)
                    setTextColor(ContextCompat.getColor(it, R.color.black))
                }
            }
            descBoldTextResId?.let {
                binding.txtDescBold.visibility = View.VISIBLE
                binding.txtDescBold.applySpan(descBoldTextResId)
            }
            binding.btnSubmit.apply {
                text = getString(buttonTextResId)
                visibility = View.VISIBLE
                setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
            }


            binding.btnYes.visibility = View.GONE
            binding.btnNo.visibility = View.GONE

            if (!bottomSheetDialog.isShowing) {
                bottomSheetDialog.show()
            }
        }
    }

    /**
     * Detaches observers from the previous role-switch LiveData before replacing it, so only the
     * newest request drives handleUserRoleSwitchResponse.
     */
    private fun switchUserRoleServerCall(roleId: Long) {
        liveDataReceiverForRoleSwitch?.removeObservers(viewLifecycleOwner)
        liveDataReceiverForRoleSwitch = profileRepo.switchUserRole(roleId)
        liveDataReceiverForRoleSwitch?.observe(viewLifecycleOwner, {
            handleUserRoleSwitchResponse(it)
        })
    }

    /**
     * Restores the offsets saved by onSaveInstanceState. scrollTo is posted so it runs after the
     * pending layout, when the scroll view's content has been measured.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val scrollPosition = savedInstanceState?.getIntArray("SCROLL_POSITION")
        scrollPosition?.let { position ->
            dataBinding?.nestedscroll?.apply {
                post {
                    this.scrollTo(position[0], position[1])
                }
            }
        }
    }

    /**
     * Handles location_action broadcasts. The location service is stopped unless a segment is
     * running. When result is true and a location is present, it stores the location, shows the
     * address on the nearby slider and loads the global and nearby lists for it. When result is
     * false, it loads global challenges without coordinates and shows the high-accuracy error when
     * location_found is false.
     */
    inner class LocationReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // A broadcast without extras is ignored completely, including the service stop.
            intent?.extras?.let { dataBundle ->
                context?.apply {
                    if (!isAnySegmentInRunningState())
                        FetchUserLocationService.stopService(this)
                }
                val result = dataBundle.getBoolean("result")
                val isLocationTrusted =
                    dataBundle.getBoolean("location_found")
                if (result) {
                    // If the location extra is missing, userCurrentLocation becomes null and this
                    // broadcast loads nothing.
                    userCurrentLocation =
                        dataBundle.getParcelable("location")

                    userCurrentLocation?.let {
                        dataBinding?.localSliderLayout?.binding?.locationBtn?.visibility = View.VISIBLE
                        // A missing addressFetch extra shows an empty label rather than null.
                        dataBinding?.localSliderLayout?.binding?.locationBtn?.text =
                            dataBundle.getString("addressFetch") ?: ""
                        dataBinding?.localSliderLayout?.updateActionView(
                            showSlider = true
                        )

                        populateGlobalChallenges(it.lat, it.lng)
                        populateNearestChallenges(it.lat, it.lng)
                    }
                } else {
                    populateGlobalChallenges()

                    if (!isLocationTrusted)
                        CustomToast().error(getString(R.string.high_accuracy_error))
                }
            }
        }
    }

    /**
     * A single instance is created with the fragment, so the same receiver object is registered
     * and unregistered each time.
     */
    private val locationReceiver = LocationReceiver()
    /**
     * Toggles by the item's current isBookmark: false calls bookmarkChallenge and true calls
     * unBookmarkChallenge. During LOADING the row's bookmark is disabled. On SUCCESS the model
     * flag is flipped, the row is re-enabled and the state is written to the local database. On
     * ERROR or HOST_ERROR a toast shows and the row is re-enabled with the flag unchanged. The
     * fragment itself is the lifecycle owner.
     */
    private fun setBookmarkAction(
        challenge: ChallengeModel,
        position: Int = 0,
        slider: GarvoviaChallengesSlider
    ) {
        if (!challenge.isBookmark) {
            challengesRepo.bookmarkChallenge(challenge.id).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The shared ChallengeModel is changed in place, so the rebind from
                        // enableBookmark shows the new state for that row.
                        challenge.isBookmark = true
                        enableBookmark(true, position, slider)
                        saveChallengeBookmarkToDB(challenge.id, true)
                    }

                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, position, slider)

                    }
                    Status.LOADING -> {
                        Timber.d(GeneralHelpers.appendLoading(it, "Display Loader "))
                        enableBookmark(false, position, slider)
                    }
                    Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, position, slider)
                    }
                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        } else {
            challengesRepo.unBookmarkChallenge(challenge.id).observe(this) {
                when (it.status) {
                    Status.SUCCESS -> {
                        challenge.isBookmark = false
                        enableBookmark(true, position, slider)
                        saveChallengeBookmarkToDB(challenge.id, false)
                    }

                    Status.ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, position, slider)
                    }
                    Status.LOADING -> {
                        Timber.d(GeneralHelpers.appendLoading(it, "Display Loader "))
                        enableBookmark(false, position, slider)
                    }
                    Status.HOST_ERROR -> {
                        CustomToast().error(it.message)
                        hideProgressDialog()
                        enableBookmark(true, position, slider)
                    }
                    else -> {
                        Timber.d("Line Delete had error")
                    }
                }
            }
        }
    }


    /**
     * Logs the join as an anonymous or regular event according to the role stored in the database.
     * Any exception is printed and swallowed, so a logging failure does not interrupt the join
     * success path.
     */
    private fun sendJoinChallengeViaCodeFirebaseEvent(challengeCode: String) {
        try {
            if (getUserRoleTypeFromDB() == UserRole.ANONYMOUS.roleType) {
                AppEventLogs.sendJoinChallengeViaCodeAnonymousUserEvent(
                    userID = getLoggedInUserIDFromDB(),
                    challengeCode = challengeCode
                )
            } else {
                AppEventLogs.sendJoinChallengeViaCodeRegularUserEvent(
                    userID = getLoggedInUserIDFromDB(),
                    challengeCode = challengeCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
